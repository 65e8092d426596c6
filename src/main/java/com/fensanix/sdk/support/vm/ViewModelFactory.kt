/*
 * Adapts an injected Provider to ViewModelProvider.Factory: every create call returns
 * provider.get() cast to the requested type, whatever modelClass is passed in.
 */
package com.fensanix.sdk.support.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/** Makes the view model of one screen from its graph's provider. */
class ViewModelFactory<T : ViewModel>(private val viewModelProvider: Provider<T>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = viewModelProvider.get() as VM
}
