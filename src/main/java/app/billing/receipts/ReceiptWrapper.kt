/*
 * Receipt plus per-row flags for expansion and the footer placeholder.
 */
package app.billing.receipts

import com.elteren.teldevik.ui.account.billing.Receipt

data class ReceiptWrapper(
    val receipt: Receipt,
    val isExpanded: Boolean = false,
    val isLoadingView: Boolean = false
)
