/*
 * Retrofit interface that fetches account details with a suspending GET and decodes the body into
 * AccountDetailsResponseV2.
 */
package com.elteren.teldevik.data.account.api

import com.elteren.teldevik.data.account.api.response.AccountDetailsResponseV2

import retrofit2.http.GET

interface AccountService {
    @GET("AccountService/voltexmobileapi/account/accountv2")
    suspend fun getAccountDetails(): AccountDetailsResponseV2
}
