/*
 * Serializable response fixing BaseResponseV2's payload type to GetOfferResponseData, taken from
 * the ixnoria API response package.
 */
package com.elteren.teldevik.common.networking.models.response

import com.elteren.teldevik.data.ixnoria.api.response.GetOfferResponseData
import kotlinx.serialization.Serializable

@Serializable
class GetOfferResponse : BaseResponseV2<GetOfferResponseData>()
