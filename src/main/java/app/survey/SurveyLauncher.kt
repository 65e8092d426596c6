/*
 * Contract for showing surveys. attach ties a screen name to a lifecycle so the survey can follow
 * it. trackEvent sends an event with its properties and reports the result through a callback
 * taking a MessageEvent.
 */
package app.survey

import analytics.ScreenName
import androidx.lifecycle.Lifecycle

/**
 * Shows a screen's in-app survey while the screen is started, and sends app events that may start
 * a survey; implemented by SurveyPresenter.
 */
interface SurveyLauncher {
    fun attach(surveyScreen: ScreenName, lifecycle: Lifecycle)

    fun trackEvent(
        event: SurveyEvent,
        eventProperties: Map<String, Any>,
        listener: (MessageEvent) -> Unit,
    )
}
