/*
 * Serializable page of offers plus its pager; fields missing from JSON default to null.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

@Serializable
data class GetOffersResponseData(
    val pager: Pager? = null,
    val offers: List<Offer>? = null
)
