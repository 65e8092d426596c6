package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

/** The `success` part of a v2 response: the payload and an optional message for the user. */
@Serializable
data class OperationSuccess<T>(
    val data: T? = null,
    val message: String? = null,
)
