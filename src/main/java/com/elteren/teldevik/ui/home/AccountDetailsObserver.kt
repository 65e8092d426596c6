/*
 * Handles each account details value from the account flow. It always asks for top products for
 * the account's price level. Only for a signed-in user does it go on: it logs a missing entity
 * code, sets the analytics user id when a code exists, and passes the details to the view model
 * for survey traits.
 */
package com.elteren.teldevik.ui.home

import com.elteren.teldevik.data.account.model.AccountDetails
import kotlinx.coroutines.flow.FlowCollector
import app.shared.SessionManager

internal class AccountDetailsObserver(
    private val model: HomeViewModel
) : FlowCollector<AccountDetails> {

    override suspend fun emit(value: AccountDetails) {
        onAccountDetailsLoaded(value)
    }

    private fun onAccountDetailsLoaded(
        accountDetails: AccountDetails
    ) {

        val priceLevel =
            accountDetails.priceLevel

        // A null price level is sent as an empty string, so guests still load top products.
        model.fetchTopProducts(priceLevel ?: "")

        if (SessionManager.hasAuthToken()) {

            if (
                accountDetails.entityCode
                    .isNullOrEmpty()
            ) {

                model.analyticsManager.logError(
                    Exception(
                        "HomeViewModel getAccountDetails: Null or Empty entity code for logged in user"
                    )
                )
            }

            accountDetails.entityCode
                ?.takeIf { it.isNotEmpty() }
                ?.let(model.analyticsManager::setUserId)

            model.onAccountDetails(accountDetails)
        }
    }
}
