/*
 * Holds the credits tab's Mavericks state: the latest call, the rows gathered across pages, and
 * page and maxPage, which CreditsListViewModel compares before asking for another page.
 */
package com.elteren.teldevik.ui.account.credits

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.elteren.teldevik.ui.account.credits.modal.PojoCredit
import credits.list.CreditHistoryWrapper

/**
 * Credit notes loaded so far for the credits tab; page is the last page received, zero before any load.
 */
data class CreditsListState(
    val request: Async<PojoCredit> = Uninitialized,
    val credits: List<CreditHistoryWrapper> = emptyList(),
    val maxPage: Int = NO_PAGE,
    val page: Int = 0
) : MvRxState {

    companion object {
        /** No page count known yet, so paging is not limited until a reply gives one. */
        const val NO_PAGE = -1
    }
}
