/*
 * Contract that supplies two base URL strings, one for each survey API.
 */
package app.survey.url

/**
 * Base URLs of the survey service: the respondent API that takes answers, and the survey API that
 * hands out the workspace's surveys.
 */
interface UrlProvider {
    fun getRespondentBaseUrl(): String

    fun getSurveyBaseUrl(): String
}
