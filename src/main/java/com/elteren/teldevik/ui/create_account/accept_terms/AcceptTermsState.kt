/*
 * Holds the terms screen's text, base web URL and the status of the request that loads both.
 */
package com.elteren.teldevik.ui.create_account.accept_terms

import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized

data class AcceptTermsState(
    val termsAndConditionsData: String? = null,
    val baseURL: String? = null,
    val getTopicRequest: Async<Pair<String, String>> = Uninitialized
) : MvRxState
