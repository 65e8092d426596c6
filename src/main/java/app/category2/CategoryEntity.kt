/*
 * Holds one category record with its parent link, icon, sort order and country.
 */
package app.category2

data class CategoryEntity(
    val counter: Int,
    val categoryCode: String,
    val description: String,
    val parentCategoryCode: String,
    val parentCategoryDesc: String,
    val iconURL: String,
    val sortOrder: Int,
    val hasChildCategories: Boolean,
    val country: String
){
    /**
     * code and descriptionText are read-only aliases that return categoryCode and description.
     */
    val code: String
        get() = categoryCode
    val descriptionText: String
        get() = description
}
