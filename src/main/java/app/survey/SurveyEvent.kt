/*
 * Contract for an event: each supplies the name string it is tracked by.
 */
package app.survey

/**
 * An app event that survey rules can target, sent to the survey SDK under [eventName].
 */
interface SurveyEvent {
    val eventName: String
}
