/*
 * Holds one category attribute's filter code, description and value.
 */
package com.teldevik.core.entities

data class CategoryAttribute(
    val categoryCode: String,
    val attributeSourceFilterCode: String,
    val sourceFilterCodeDescription: String,
    val attributeSourceFilterValue: String
)
