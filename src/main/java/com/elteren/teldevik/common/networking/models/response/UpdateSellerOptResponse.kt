/*
 * Concrete serializable BaseResponseV2 typed with UpdateSellerOptResponseData; it adds no members.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

@Serializable
class UpdateSellerOptResponse : BaseResponseV2<UpdateSellerOptResponseData>()
