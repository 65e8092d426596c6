/*
 * ProductEvents case with an attribute code and untyped items, whose toString reports the name
 * LaunchMatrixAttributeSelectorBottomSheet.
 */
package app.shopping.ui

data class LaunchMatrixAttributeSelector(
    val attributeCode: String,
    val items: List<*>,
) : ProductEvents() {
    override fun toString(): String =
        "LaunchMatrixAttributeSelectorBottomSheet(attributeCode=$attributeCode, items=$items)"
}
