/*
 * Chooses among saving, one-off use and updating for the form's main button.
 */
package address

/** What the add-address form's main button does. */
enum class AddressMode {
    SAVE_ADDRESS,
    USE_ONE_OFF_ADDRESS,
    UPDATE
}
