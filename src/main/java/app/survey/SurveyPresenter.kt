/*
 * Connects an Android screen's lifecycle to the Talsano survey SDK. attach stores the screen and
 * registers this object as a lifecycle observer. From then on, onStart enters the screen in the
 * SDK, and onStop leaves it and drops any event listener. trackEvent registers an adapter that
 * turns the SDK's display and close callbacks into MessageEvent values for the caller, then fires
 * the event.
 */
package app.survey

import analytics.ScreenName
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.talsano.surveys.Talsano
import events.SurveyClosedByUserEvent
import events.SurveyClosedEvent
import events.SurveyDisplayedEvent
import events.SurveyEventAdapter

class SurveyPresenter : SurveyLauncher, DefaultLifecycleObserver {
    /**
     * Set only by attach and read by onStart and onStop; it is initialised before either callback
     * can run, since those fire only after attach adds the observer.
     */
    private lateinit var surveyScreen: ScreenName
    /**
     * The one adapter currently registered with Talsano, or null when none is.
     */
    private var eventListener: SurveyEventAdapter? = null

    /**
     * Each call registers a new adapter and replaces the stored one. An earlier adapter that
     * hideSurvey never removed is unregistered first, so its listener does not fire again.
     */
    override fun trackEvent(
        event: SurveyEvent,
        eventProperties: Map<String, Any>,
        listener: (MessageEvent) -> Unit,
    ) {
        // Both close callbacks map to SURVEY_CLOSED, so the listener cannot tell a user-closed
        // survey from one closed some other way.
        val eventAdapter = object : SurveyEventAdapter() {
            override fun onSurveyDisplayed(event: SurveyDisplayedEvent) {
                listener.invoke(MessageEvent.SURVEY_DISPLAYED)
            }

            override fun onSurveyClosedByUser(event: SurveyClosedByUserEvent) {
                listener.invoke(MessageEvent.SURVEY_CLOSED)
            }

            override fun onSurveyClosed(event: SurveyClosedEvent) {
                listener.invoke(MessageEvent.SURVEY_CLOSED)
            }
        }
        eventListener?.let { Talsano.removeEventListener(it) }
        Talsano.addEventListener(eventAdapter)
        eventListener = eventAdapter

        // The event fires only after the adapter is registered, so any callback the SDK raises for
        // it reaches the adapter.
        Talsano.invokeEvent(event.eventName, eventProperties)
    }

    override fun attach(
        surveyScreen: ScreenName,
        lifecycle: Lifecycle,
    ) {
        this.surveyScreen = surveyScreen
        // If the lifecycle is already started, the androidx lifecycle brings the new observer up
        // to date and onStart runs right away.
        lifecycle.addObserver(this)
    }

    fun showSurvey(surveyScreen: ScreenName) {
        Talsano.enterScreen(surveyScreen.title)
    }

    fun hideSurvey(surveyScreen: ScreenName) {
        Talsano.leaveScreen(surveyScreen.title)
        // Leaving the screen also unregisters the listener added by trackEvent
        eventListener?.let { Talsano.removeEventListener(it) }
        eventListener = null
    }

    override fun onStart(owner: LifecycleOwner) {
        showSurvey(surveyScreen)
    }

    /**
     * Because onStop drops the listener, callbacks stop after the screen stops, and trackEvent
     * must be called again after a restart to receive them.
     */
    override fun onStop(owner: LifecycleOwner) {
        hideSurvey(surveyScreen)
    }
}
