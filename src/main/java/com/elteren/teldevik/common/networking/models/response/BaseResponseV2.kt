/*
 * Subclasses fix T and inherit the serialization of both fields, each decoding as null when its
 * key is missing.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

/**
 * Envelope of the stock-sharing, loyalty and v2 account responses:
 * `{"errors": [{"code", "message", "detail", ...}], "success": {"data": ..., "message": ...}}`.
 * A reply carries one of the two; subclasses fix the type of `success.data`.
 */
@Serializable
open class BaseResponseV2<T>(
    val errors: List<OperationError>? = null,
    val success: OperationSuccess<T>? = null,
) {
    /**
     * Null when success is absent or carries no data, so a null here alone does not tell an error
     * from an empty success.
     */
    val data: T? get() = success?.data
    val operationSuccess: OperationSuccess<T>? get() = success
}
