package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

/**
 * Binds the payload to GetOffersResponseData, and absent errors or success decode as null.
 */
@Serializable
class GetOffersResponse(
    errors: List<OperationError>? = null,
    success: OperationSuccess<GetOffersResponseData>? = null
) : BaseResponseV2<GetOffersResponseData>(errors, success)
