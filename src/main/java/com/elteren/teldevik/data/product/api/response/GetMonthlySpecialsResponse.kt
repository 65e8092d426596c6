/*
 * Holds a decoded monthly-specials reply: a message, a record count and a list of specials, each
 * left null when absent.
 */
package com.elteren.teldevik.data.product.api.response

import kotlinx.serialization.Serializable

@Serializable
data class GetMonthlySpecialsResponse(
    val message: String? = null,
    val recordCount: Int? = null,
    val result: List<MonthlySpecialData>? = null
)
