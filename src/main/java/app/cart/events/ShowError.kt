/*
 * Cart event for an error, given as free text, as a predefined error, or as neither, since both
 * default to null.
 */
package app.cart.events

data class ShowError(
    val errorMessage: String? = null,
    val predefinedError: PredefinedError? = null
) : CartAdapterItem
