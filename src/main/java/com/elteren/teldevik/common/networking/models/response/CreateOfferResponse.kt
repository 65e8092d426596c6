/*
 * Serializable response type binding BaseResponseV2 to CreateOfferResponseData as its type
 * argument.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

@Serializable
class CreateOfferResponse : BaseResponseV2<CreateOfferResponseData>()
