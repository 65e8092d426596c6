/*
 * Replaces every {survey_id} and {response_uuid} placeholder with the given values, without
 * encoding them.
 */
package survey.util

object TemplateUrlBuilder {

    fun buildSurveyUrl(
        templateUrl: String,
        surveyId: String,
        responseUuid: String,
    ): String = templateUrl
        .replace("{survey_id}", surveyId)
        .replace("{response_uuid}", responseUuid)
}
