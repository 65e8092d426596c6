/*
 * Immutable category record that links to its parent by code and description, with an optional
 * country and attributes that default to none.
 */
package com.teldevik.core.entities

data class Category(
    val counter: Int,
    val categoryCode: String,
    val description: String,
    val parentCategoryCode: String,
    val parentCategoryDesc: String,
    val iconURL: String,
    val sortOrder: Int,
    val hasChildCategories: Boolean,
    val country: Country? = null,
    val categoryAttributes: List<CategoryAttribute> = emptyList(),
)
