/*
 * Holds a user's two identifiers and serializes them into a JSONObject under their property names.
 */
package app.onesignal.user

import org.json.JSONObject

internal class UserIdentity(val onesignalId: String, val externalId: String) {
    fun toJSONObject(): JSONObject = JSONObject()
        .put("onesignalId", onesignalId)
        .put("externalId", externalId)
}
