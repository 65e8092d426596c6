/*
 * Fetches account details with a suspending GET from a different path than AccountService,
 * returning the same AccountDetailsResponseV2.
 */
package com.elteren.teldevik.data.account.api

import com.elteren.teldevik.data.account.api.response.AccountDetailsResponseV2

import retrofit2.http.GET

interface AccountServiceV2 {
    @GET("AccountService/account/getAccount/v1")
    suspend fun getAccountDetails(): AccountDetailsResponseV2
}
