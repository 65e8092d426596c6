/*
 * Declares a Retrofit endpoint whose suspending GET call returns the account details response.
 */
package com.elteren.teldevik.common.networking.api

import com.elteren.teldevik.data.account.api.response.AccountDetailsResponseV2
import retrofit2.http.GET

interface AccountService {

    @GET("AccountService/account/getAccount/v1")
    suspend fun getAccountDetails(): AccountDetailsResponseV2

}
