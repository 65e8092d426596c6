/*
 * A sealed hierarchy of one-off events: success carries the invoice and its remaining balance, and
 * an error carries a message or a reason.
 */
package model

/** One-off outcomes of applying credit notes to an invoice (ApplyCreditsViewModel → ApplyCreditsFragment). */
sealed class ApplyCreditsEvent

/** The credits were applied; [remainingInvoiceBalance] is the amount the view model reports with it. */
data class SuccessEvent(val invoiceCode: String, val remainingInvoiceBalance: Double) : ApplyCreditsEvent()

/** Applying failed: the backend's [message], or a local [reason]; with neither, a generic error is shown. */
data class ErrorEvent(val message: String? = null, val reason: ErrorReason? = null) : ApplyCreditsEvent()

/**
 * Local causes of failure; the only one is applying with no credit notes chosen.
 */
enum class ErrorReason {
    NO_CREDITS_SELECTED
}
