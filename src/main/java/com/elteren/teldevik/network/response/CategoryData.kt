/*
 * Holds one category record parsed by Jackson; every property has a default, so a field missing
 * from the JSON keeps that default, and only the medium and large image URLs can be null.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Unknown JSON keys are skipped when reading, and null image URLs are left out when writing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CategoryData(
        var counter: Int = 0,
        var categoryCode: String = "",
        var parentCategory: String = "",
        var parentCategoryDescription: String = "",
        var description: String = "",
        var iconImgURL: String = "",
        var mediumImgURL: String? = null,
        var largeImgURL: String? = null,
        var hasItem: Boolean = false,
        var hasChild: Boolean = false,
        var sortOrder: Int = 0,
        var categoryAttributes: List<CategoryAttribute> = emptyList()
)
