/*
 * Resets the view model's stored account details when run after logout.
 */
package com.elteren.teldevik.ui.home

internal class AccountCacheClearer(
        private val model: HomeViewModel
) {

    suspend fun run() {
        model.accountRepositoryV2.resetAccountDetails()
    }
}
