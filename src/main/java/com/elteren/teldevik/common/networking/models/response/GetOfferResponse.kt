package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

/**
 * This subclass fixes the generic payload type as GetOfferResponseData, so it can be decoded.
 */
@Serializable
class GetOfferResponse(
    errors: List<OperationError>? = null,
    success: OperationSuccess<GetOfferResponseData>? = null
) : BaseResponseV2<GetOfferResponseData>(errors, success)
