/*
 * Screen state: the URL to show, the base URL request's progress, and whether the page has loaded.
 */
package com.elteren.teldevik.ui.wrapped

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class WrappedUIState(val wrappedURL: String? = null, val getBaseUrlRequest: Async<String> = Uninitialized, val isPageLoaded: Boolean = false) : MvRxState
