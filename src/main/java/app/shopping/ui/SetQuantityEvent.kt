/*
 * ProductEvents case holding a new quantity, with showError defaulting to false.
 */
package app.shopping.ui

data class SetQuantityEvent(
    val newQuantity: Int,
    val showError: Boolean = false,
) : ProductEvents() {
    override fun toString(): String = "SetQuantity(newQuantity=$newQuantity, showError=$showError)"
}
