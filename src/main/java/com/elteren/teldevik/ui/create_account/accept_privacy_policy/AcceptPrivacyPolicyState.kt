/*
 * Holds the policy request's status plus the HTML text and base URL that the fragment needs before
 * loading.
 */
package com.elteren.teldevik.ui.create_account.accept_privacy_policy

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

data class AcceptPrivacyPolicyState(
    val getTopicRequest: Async<Pair<String, String>> = Uninitialized,
    val privacyPolicyData: String? = null,
    val baseURL: String? = null,
) : MvRxState
