/*
 * Wraps one-time setup of the Talsano survey SDK and the upload of user traits. The workspace key
 * is set before init, and the configuration is applied after it. sendUserTraits flattens the
 * traits class into key-value pairs under snake_case keys and adds a fixed platform entry.
 */
package app.survey

import config.SurveyConfig
import android.content.Context
import app.model.KeyValue
import com.talsano.surveys.Talsano

object SurveySdk {
    data class UserTraits(
        val areaOfSpecialty: String,
        val contactCode: String,
        val country: String,
        val customerCode: String,
        val firstName: String,
        val isTestAccount:Boolean,
        val numberOfEmployees: Int,
        val state: String,
        val userId: String,
        val webRole: String
    )

    fun initialize(context: Context, workspaceKey: String) {
        Talsano.setWorkspaceKey(workspaceKey)

        Talsano.init(context)

        /**
         * Passes a SurveyConfig built with no arguments, so the defaults of its constructor apply.
         */
        Talsano.setConfig(
            SurveyConfig(

            )
        )
    }

    /**
     * The values mix strings, an Int and a Boolean; the platform entry is always "Android" and
     * does not come from the traits.
     */
    fun sendUserTraits(userTraits: UserTraits) {
        Talsano.setUserTraits(listOf(
            KeyValue("contact_code", userTraits.contactCode),
            KeyValue("country", userTraits.country),
            KeyValue("customer_code", userTraits.customerCode),
            KeyValue("first_name", userTraits.firstName),
            KeyValue("employee_count", userTraits.numberOfEmployees),
            KeyValue("platform", "Android"),
            KeyValue("role", userTraits.webRole),
            KeyValue("specialty", userTraits.areaOfSpecialty),
            KeyValue("state", userTraits.state),
            KeyValue("test_account", userTraits.isTestAccount),
            KeyValue("user_id", userTraits.userId)
        ))
    }
}
