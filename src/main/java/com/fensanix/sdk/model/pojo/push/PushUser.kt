/*
 * Pairs a push identifier with a user string, mapped to the JSON keys push_id and user.
 */
package com.fensanix.sdk.model.pojo.push

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushUser(
        @Json(name = "push_id") val pushId: String,
        @Json(name = "user") val user: String
) {
    override fun toString(): String = "U(pushId=$pushId, user=$user)"
}
