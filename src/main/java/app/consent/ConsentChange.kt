/*
 * Pairs a previous and a current consent state and serializes both as nested JSON objects under
 * the keys "previous" and "current".
 */
package app.consent

import org.json.JSONObject

class ConsentChange(val previous: ConsentState, val current: ConsentState) {
    fun toJSONObject() =
        JSONObject()
            .put("previous", previous.toJSONObject())
            .put("current", current.toJSONObject())
}
