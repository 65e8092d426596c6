/*
 * The two outcomes a survey event's listener can receive.
 */
package app.survey

/**
 * What SurveyPresenter.trackEvent reports back about the survey an event brought up.
 */
enum class MessageEvent {
    SURVEY_DISPLAYED,
    SURVEY_CLOSED,
}
