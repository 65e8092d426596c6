/*
 * Serializable response fixing BaseResponseV2's payload type to GetOffersResponseData, which
 * resolves from this same package.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

@Serializable
class GetOffersResponse : BaseResponseV2<GetOffersResponseData>()
