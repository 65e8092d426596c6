package com.elteren.teldevik.data.loyalty.api.response

import kotlinx.serialization.Serializable

/** One offer running for the customer: what it is and how far their spend is towards it. */
@Serializable
data class MyOffers(
    val itemName: String? = null,
    val itemDescription: String? = null,
    val spendAmount: Double? = null,
    val currentAmount: Double? = null,
)
