/*
 * Binds the generic BaseResponseV2 wrapper to a MarkAsCompleteData payload for serialization.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

@Serializable
class MarkAsCompleteResponse : BaseResponseV2<MarkAsCompleteData>()
