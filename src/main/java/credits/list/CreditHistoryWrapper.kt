/*
 * Pairs a credit history entry with its row's expanded and loading-footer flags.
 */
package credits.list

import com.elteren.teldevik.ui.account.credits.modal.CreditHistory

data class CreditHistoryWrapper(
    val history: CreditHistory,
    val isExpanded: Boolean = false,
    val isLoadingView: Boolean = false
)
