/*
 * Screen state for a paged receipt list: the last request, the receipts loaded so far, and the
 * paging position.
 */
package com.elteren.teldevik.ui.account.billing

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import app.billing.receipts.ReceiptWrapper

data class BillingListState(
        val request: Async<ReceiptListResponse> = Uninitialized,
        val receipts: List<ReceiptWrapper> = emptyList(),
        val maxPage: Int = NO_PAGE,
        val page: Int = 0) : MvRxState {

    companion object {
        /**
         * While maxPage holds this value, requestPage applies no upper page limit.
         */
        const val NO_PAGE = -1
    }
}
