/*
 * Serializable response type binding BaseResponseV2 to CheckExistingPostData as its type argument.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

@Serializable
class CheckExistingPostResponse : BaseResponseV2<CheckExistingPostData>()
