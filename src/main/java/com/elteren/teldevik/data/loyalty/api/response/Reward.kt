/*
 * Describes one reward entry for kotlinx serialization; all eleven fields are nullable with null
 * defaults, so keys absent from the input decode as null.
 */
package com.elteren.teldevik.data.loyalty.api.response

import kotlinx.serialization.Serializable

@Serializable
data class Reward(
    val id: Int? = null,
    val imageUrl: String? = null,
    val itemCode: String? = null,
    val spendAmount: Double? = null,
    val status: String? = null,
    val title: String? = null,
    val message: String? = null,
    val linkUrl: String? = null,
    val label: String? = null,
    val shopUrl: String? = null,
    val rewardValue: Double? = null
)
