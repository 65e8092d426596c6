/*
 * Holds one consent record and serializes its id, token and opt-in flag into a JSON object under
 * the matching key names.
 */
package app.consent

import org.json.JSONObject

class ConsentState(val id: String, val token: String, val optedIn: Boolean) {
    fun toJSONObject() =
        JSONObject()
            .put("id", id)
            .put("token", token)
            .put("optedIn", optedIn)
}
