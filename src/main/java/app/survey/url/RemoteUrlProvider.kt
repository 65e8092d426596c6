/*
 * Supplies the survey base URLs, letting a value read through OverrideReader under a per-URL key
 * replace the built-in default.
 */
package app.survey.url

import android.content.Context
import app.survey.common.Logger
import app.survey.common.OverrideReader

class RemoteUrlProvider(
    private val context: Context,
    private val logger: Logger,
) : UrlProvider {

    private fun resolveUrl(
        key: String,
        defaultUrl: String,
    ): String {
        val overriddenUrl = OverrideReader.read(key, context)

        // A non-null override is logged together with its key and returned; null falls back to
        // defaultUrl without logging.
        return overriddenUrl?.also { url ->
            logger.log("Url overridden: $url / $key")
        } ?: defaultUrl
    }

    override fun getRespondentBaseUrl(): String {
        return resolveUrl(
            key = "com.talsano.surveys.respondentBaseUrl",
            defaultUrl = "https://respondent.talsano.com/",
        )
    }

    override fun getSurveyBaseUrl(): String {
        return resolveUrl(
            key = "com.talsano.surveys.surveyBaseUrl",
            defaultUrl = "https://survey.talsano.com/",
        )
    }
}
