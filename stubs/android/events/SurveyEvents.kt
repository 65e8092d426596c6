// Stand-in for the survey SDK's event listener API (the SDK is not served here): the listener base
// class and the three events the app's SurveyPresenter listens to.
package events

/** A survey was shown to the user. */
class SurveyDisplayedEvent(val surveyId: String)

/** The user closed the survey without finishing it. */
class SurveyClosedByUserEvent(val surveyId: String)

/** The survey was closed after its answers were sent. */
class SurveyClosedEvent(val surveyId: String)

/** Receives survey events; override the ones of interest. */
abstract class SurveyEventAdapter {
    open fun onSurveyDisplayed(event: SurveyDisplayedEvent) {}

    open fun onSurveyClosedByUser(event: SurveyClosedByUserEvent) {}

    open fun onSurveyClosed(event: SurveyClosedEvent) {}
}
