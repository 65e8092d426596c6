package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

/** One entry of a v2 response's `errors`. */
@Serializable
data class OperationError(
    val code: String? = null,
    val message: String? = null,
    val detail: String? = null,
    val diagnostics: String? = null,
    val traceId: String? = null,
    val statusCode: Int? = null,
    val errorCode: String? = null,
)
