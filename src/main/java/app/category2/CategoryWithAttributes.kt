/*
 * Pairs a category with the attribute filter keys that apply to it.
 */
package app.category2

data class CategoryWithAttributes(
    var category: CategoryEntity,
    var attributes: List<CategoryAttributeKey>
)
