package com.fensanix.sdk.model.pojo.socket

import com.squareup.moshi.JsonClass

/**
 * One frame of the chat socket. Only the type is required; the rest defaults to null.
 */
@JsonClass(generateAdapter = true)
data class SocketMessage(
    val type: String,
    val data: String? = null,
    val id: String? = null,
    val context: String? = null,
    val to: String? = null,
    val from: String? = null,
    val parent: String? = null
)
