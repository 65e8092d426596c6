/*
 * Shows the privacy-policy topic screen's data: the companion factory builds the view model from
 * services held by the app singleton, and the init block logs a view event and then starts
 * loading. The policy HTML and a base web URL are fetched together and paired, and the pair is
 * written into state only on success. Every other request status only updates `getTopicRequest`.
 * `logPrivacyAgreed` is meant to be called by the UI when the user agrees, and reuses parameters
 * recorded for sign-up start.
 */
package com.elteren.teldevik.ui.create_account.accept_privacy_policy

import android.os.Bundle
import androidx.core.os.bundleOf
import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.logEventWith
import analytics.EventMapper
import app.base.BaseMvRxViewModel
import com.teldevik.core.entities.Topic
import baseurl.BaseUrlProvider as VoltexUrlProvider
import app.topic.TopicContent
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.RequestTransformers
import kotlinx.coroutines.rx2.asObservable

class AcceptPrivacyPolicyViewModel(
    initialState: AcceptPrivacyPolicyState,
    getTopicUseCase: TopicContent,
    teldevikUrlProvider: VoltexUrlProvider,
    private val analyticsManager: Analytics
) : BaseMvRxViewModel<AcceptPrivacyPolicyState>(initialState) {

    companion object : MavericksViewModelFactory<AcceptPrivacyPolicyViewModel, AcceptPrivacyPolicyState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: AcceptPrivacyPolicyState
        ): AcceptPrivacyPolicyViewModel {
            // The session repository is wrapped in `TopicContent`, so topic content is read
            // through that repository.
            val topicInteractor = TeldevikApp.getInstance().getRepositoryProvider().sessionRepository
            val getTopicUseCase = TopicContent(topicInteractor)
            val teldevikUrlProvider = TeldevikApp.getInstance().teldevikUrlProvider
            val analyticsManager = TeldevikApp.getInstance().analyticsManager
            return AcceptPrivacyPolicyViewModel(
                state, getTopicUseCase, teldevikUrlProvider, analyticsManager
            )
        }
    }

    init {
        analyticsManager.logEvent(
            AnalyticsEvent.VIEW_TOPIC,
            bundleOf(
                AnalyticsEvent.VIEW_TOPIC.value to Topic.ACCEPT_PRIVACY_POLICY.topicName
            )
        )

        // `zipWith` emits a pair only after both the topic source and the base URL flow have
        // produced a value, and an error from either one ends the stream. `execute` turns that
        // error into a `Fail` state.
        getTopicUseCase
            .getTopicContent(Topic.ACCEPT_PRIVACY_POLICY.topicName).toObservable()
            .zipWith(teldevikUrlProvider.baseUrl().asObservable()) { topicData: String, baseWebUrl: String ->
                topicData to baseWebUrl
            }
            .compose(RequestTransformers.defaultSchedulers())
            .execute { it ->
            // Previously loaded content is kept unless the request succeeded
            if (it is Success) {
                // `first` of the pair is the policy HTML and `second` is the base URL; both are
                // read from the same `Success` value.
                copy(
                    getTopicRequest = it,
                    privacyPolicyData = it.invoke()?.first,
                    baseURL = it.invoke()?.second
                )
            } else {
                copy(getTopicRequest = it)
            }
        }
    }

    fun logPrivacyAgreed() {
        // The lambda runs with an `EventMapper` as receiver, so `this` is passed on to resolve the
        // event parameters.
        analyticsManager.logEventWith(AnalyticsEvent.PRIVACY_AND_SECURITY_AGREED) {
            buildSignUpEventParams(this)
        }
    }

    /**
     * Both values are looked up under `SIGN_UP_INITIATED` rather than the agreement event. The
     * agreement event therefore carries the same `source` and `item_description` that were
     * recorded when sign-up began.
     */
    private fun buildSignUpEventParams(eventMapper: EventMapper): Bundle {
        return bundleOf(
            "source"
                    to eventMapper.resolveParams(
                AnalyticsEvent.SIGN_UP_INITIATED, "source"
            ),
            "item_description"
                    to eventMapper.resolveParams(
                AnalyticsEvent.SIGN_UP_INITIATED,
                "item_description"
            )
        )
    }
}
