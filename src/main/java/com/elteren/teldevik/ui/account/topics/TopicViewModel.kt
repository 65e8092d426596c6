/*
 * Drives the topic screen. On creation it reads the initial state once and either sets
 * NoTopicEvent or loads the topic together with the current country details, storing each stage
 * through ApplyTopicResult. The Mavericks factory companion builds that state from the hosting
 * TopicFragment and creates each use case from the app's repository provider.
 */
package com.elteren.teldevik.ui.account.topics

import analytics.LogScreenLaunchUseCase
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.teldevik.core.entities.AnalyticsScreen
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.RequestTransformers
import country.GetCurrentCountryDetailsUseCase
import io.reactivex.Single
import links.LaunchLinkDestinationUseCase
import navigation.ActivityIntentLauncher
import navigation.ExternalLinkHandler
import topics.GetTopicUseCase
import viewmodels.BaseViewModel

class TopicViewModel(
    initialState: TopicState,
    logScreenLaunchUseCase: LogScreenLaunchUseCase,
    getTopicUseCase: GetTopicUseCase,
    getCurrentCountryDetailsUseCase: GetCurrentCountryDetailsUseCase,
    private val launchLinkDestinationUseCase: LaunchLinkDestinationUseCase
) : BaseViewModel<TopicState>(initialState) {
    init {
        withState {
            // Empty names, such as a missing intent extra, and the literal "special" skip both
            // analytics and loading; only NoTopicEvent is set.
            if (it.topicName.isEmpty() || it.topicName == "special") {
                setState(ResetEventUpdate::reduce)
                return@withState
            }
            logScreenLaunchUseCase.execute(AnalyticsScreen.TOPIC_PAGES)
            // zip waits for both singles and combines them as (baseWebURL, topicData). If either
            // one fails, the whole request fails. execute stores Loading first, then Success or
            // Fail.
            Single.zip(
                getTopicUseCase.execute(it.topicName),
                getCurrentCountryDetailsUseCase.execute(),
                TopicWithBaseUrl::buildPair
            )
                .compose(RequestTransformers.defaultSingleSchedulers())
                .execute { ApplyTopicResult.reduce(this, it) }
        }
    }

    fun clearEvent() {
        setState(ClearEventUpdate::reduce)
    }

    /**
     * Delegates to the use case built in create, which has an external-link handler and an intent
     * launcher bound to the hosting activity.
     */
    fun openLink(uri: String) {
        launchLinkDestinationUseCase.execute(uri)
    }

    companion object : MavericksViewModelFactory<TopicViewModel, TopicState> {
        override fun initialState(viewModelContext: ViewModelContext): TopicState? {
            // The cast assumes a fragment-scoped view model and fails for an activity context. A
            // null topicName becomes an empty string, which init treats as no topic.
            val topicFragment = (viewModelContext as FragmentViewModelContext).fragment<TopicFragment>()
            return TopicState(
                topicName = topicFragment.topicName ?: "",
                title = topicFragment.screenName
            )
        }

        override fun create(viewModelContext: ViewModelContext, state: TopicState): TopicViewModel {
            // New use-case instances are built on every call, and ActivityIntentLauncher receives
            // the activity from this context.
            return TopicViewModel(    logScreenLaunchUseCase = LogScreenLaunchUseCase(TeldevikApp.getInstance().getRepositoryProvider().getAnalyticsRepository()),
            getTopicUseCase = GetTopicUseCase(TeldevikApp.getInstance().getRepositoryProvider().getContentRepository(), TeldevikApp.getInstance().getRepositoryProvider().getAnalyticsRepository()),
            getCurrentCountryDetailsUseCase = GetCurrentCountryDetailsUseCase(TeldevikApp.getInstance()
                .getRepositoryProvider()
                .getCountryRepository()),
            launchLinkDestinationUseCase = LaunchLinkDestinationUseCase(
                ExternalLinkHandler(),
                ActivityIntentLauncher(viewModelContext.activity),
                TeldevikApp.getInstance()
                    .getRepositoryProvider()
                    .getCountryRepository()
            ),initialState = state)
        }
    }
}
