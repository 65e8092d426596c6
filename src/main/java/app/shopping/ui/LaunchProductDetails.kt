/*
 * ProductEvents case holding an item code and an optional preselected matrix item code, whose
 * toString uses LaunchProductDetailsScreen.
 */
package app.shopping.ui

data class LaunchProductDetails(
    val itemCode: String,
    val preselectedMatrixItemCode: String?,
) : ProductEvents() {
    override fun toString(): String =
        "LaunchProductDetailsScreen(itemCode=$itemCode, preselectedMatrixItemCode=$preselectedMatrixItemCode)"
}
