/*
 * A MessageEvent carrying the invoice code and the amount of credits applied, both required.
 */
package app.state

data class SuccessEvent(val invoiceCode: String, val creditsApplied: Double) : MessageEvent {
    override fun toString(): String = "ShowSuccessMessageThenExit(invoiceCode=$invoiceCode, creditsApplied=$creditsApplied)"
}
