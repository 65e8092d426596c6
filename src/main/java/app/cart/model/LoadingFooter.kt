/*
 * A list row for the loading footer, with a mutable spinnerOnly flag that defaults to false.
 */
package app.cart.model

data class LoadingFooter(
    var spinnerOnly: Boolean = false
) : ListRow
