/*
 * Serializes the current identity as a nested JSON object under the key "current".
 */
package app.onesignal.user

import org.json.JSONObject

internal class UserState(val current: UserIdentity) {
    fun toJSONObject(): JSONObject = JSONObject()
        .put("current", current.toJSONObject())
}
