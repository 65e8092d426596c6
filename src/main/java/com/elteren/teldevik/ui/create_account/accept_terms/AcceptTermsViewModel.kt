/*
 * Drives the accept-terms screen. When it is created, it logs a view event, then zips the terms
 * topic content with the base web URL and writes the result into AcceptTermsState. Loading and
 * failure only update getTopicRequest, while success also fills in the text and URL fields. The
 * companion factory takes its dependencies from the app singleton. logTermsAndConditionsAgreed is
 * called separately, when the user agrees.
 */
package com.elteren.teldevik.ui.create_account.accept_terms

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.logEventWith
import androidx.core.os.bundleOf
import app.base.BaseMvRxViewModel
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.RequestTransformers
import com.teldevik.core.entities.Topic
import io.reactivex.Observable
import kotlinx.coroutines.rx2.asObservable
import app.topic.TopicContent
import baseurl.BaseUrlProvider as VoltexUrlProvider
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext

class AcceptTermsViewModel(
    initialState: AcceptTermsState,
    getTopicUseCase: TopicContent,
    teldevikUrlProvider: VoltexUrlProvider,
    private val analyticsManager: Analytics
) : BaseMvRxViewModel<AcceptTermsState>(initialState) {

    init {
        // This is logged once per view model instance, before the content request starts.
        analyticsManager.logEvent(
            AnalyticsEvent.VIEW_TOPIC, bundleOf(AnalyticsEvent.VIEW_TOPIC.value to Topic.ACCEPT_TERMS_AND_CONDITIONS.topicName)
        )

        // Loads the terms content together with the base web URL used to render it
        Observable.zip(
            getTopicUseCase.getTopicContent(Topic.ACCEPT_TERMS_AND_CONDITIONS.topicName).toObservable(),
            teldevikUrlProvider.observeBaseWebUrl().asObservable()
        ) { topicData: String, baseWebUrl: String ->
            Pair(topicData, baseWebUrl)
        }
            .compose(RequestTransformers.defaultSchedulers())
            .execute {
                // zip pairs emissions by position, so a Success carries one topic text matched
                // with one base URL. The fields are copied only on Success, so Loading or Fail
                // states leave any earlier text and URL in place.
                if (it is Success) {
                    copy(termsAndConditionsData = it()?.first, baseURL = it()?.second, getTopicRequest = it)
                } else {
                    copy(getTopicRequest = it)
                }
            }
    }

    /**
     * Mavericks calls create with the state to start from, and the dependencies are built from the
     * TeldevikApp singleton.
     */
    companion object : MavericksViewModelFactory<AcceptTermsViewModel, AcceptTermsState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: AcceptTermsState
        ): AcceptTermsViewModel {
            return AcceptTermsViewModel(
                state,
                getTopicUseCase = TopicContent(TeldevikApp.getInstance().getRepositoryProvider().sessionRepository),
                teldevikUrlProvider = TeldevikApp.getInstance().teldevikUrlProvider,
                analyticsManager = TeldevikApp.getInstance().analyticsManager
            )
        }
    }

    /**
     * Puts the source and item_description values that resolveParams returns for SIGN_UP_INITIATED
     * onto the agreement event.
     */
    fun logTermsAndConditionsAgreed() {
        analyticsManager.logEventWith(AnalyticsEvent.TERMS_AND_CONDITIONS_AGREED) {
            bundleOf(
                "source" to resolveParams(AnalyticsEvent.SIGN_UP_INITIATED, "source"),
                "item_description" to resolveParams(AnalyticsEvent.SIGN_UP_INITIATED, "item_description")
            )
        }
    }
}
