/*
 * Describes one attribute filter attached to a category.
 */
package app.category2

class CategoryAttributeKey(
    val categoryCode: String,
    val attributeSourceFilterCode: String,
    val sourceFilterCodeDescription: String,
    val attributeSourceFilterValue: String
) {
    /**
     * Built once at construction, e.g. "C1_F2_V3"; the description is not part of it.
     */
    var key: String = "${categoryCode}_${attributeSourceFilterCode}_${attributeSourceFilterValue}"
}
