/*
 * Copies each cart count it collects into the home state, but only while a session token exists,
 * so counts are dropped for guests.
 */
package com.elteren.teldevik.ui.home

import kotlinx.coroutines.flow.FlowCollector
import app.shared.SessionManager

internal class CartCountObserver(
        private val model: HomeViewModel
) : FlowCollector<Int> {

    override suspend fun emit(count: Int) {
        if (SessionManager.hasAuthToken()) {
            model.updateState { withCartCount(count) }
        }
    }

    private fun HomeState.withCartCount(count: Int): HomeState {
        return copy(currentCartCount = count)
    }
}
