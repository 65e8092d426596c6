package filters

import app.category2.CategoryAttributeKey

/** One attribute value of a category (from the local database), offered in the product list's filter bar. */
data class CategoryAttribute(
    val key: CategoryAttributeKey,
    val selected: Boolean = false
)
