/*
 * Sealed base type, so its subclasses must share this package and module.
 */
package invoice

sealed class InvoiceScreenState
