/*
 * Holds the onboarding screen's state and forwards its two user actions. At creation it merges the
 * terms and policy URL flows from the provider into the exposed StateFlow. enableSharing writes
 * the sharing opt-in to the data store in a coroutine, and openLink hands a link straight to the
 * launcher.
 */
package onboarding

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixnoria.IxnoRiaDataStore
import baseurl.BaseUrlProvider
import deeplink.LinkLauncher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class IxnoRiaViewModel(
    private val ixnoRiaDataStore: IxnoRiaDataStore,
    teldevikUrlProvider: BaseUrlProvider,
    private val teldevikLinkLauncher: LinkLauncher,
) : ViewModel() {
    // Failures of launched work are ignored.
    private val errorHandler = CoroutineExceptionHandler { _, _ -> }

    private val mutableState = MutableStateFlow(OnboardingState.initial())
    val state: StateFlow<OnboardingState> = mutableState

    init {
        // combine emits only after both flows have emitted at least once, then again whenever
        // either one emits. update applies withUrls to the latest state, so other fields are kept.
        // Collection runs in viewModelScope and stops when the ViewModel is cleared.
        teldevikUrlProvider.termsUrl()
            .combine(teldevikUrlProvider.policyUrl()) { termsUrl, policyUrl ->
                mutableState.update { prev ->
                    prev.withUrls(
                        termsUrl = termsUrl,
                        policyUrl = policyUrl,
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    fun enableSharing() {
        // This returns before the write completes, and callers get no signal of success or
        // failure.
        viewModelScope.launch(errorHandler) {
            ixnoRiaDataStore.setShouldShare(shouldShare = true)
        }
    }

    fun openLink(activity: Activity, link: String) {
        teldevikLinkLauncher.openLink(activity, link = link)
    }
}
