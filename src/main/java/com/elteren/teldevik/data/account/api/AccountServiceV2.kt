package com.elteren.teldevik.data.account.api

import com.elteren.teldevik.data.account.api.response.AccountDetailsResponseV2

import di.f_2

/**
 * Same method name as AccountService, but it returns the V2 response type.
 */
interface AccountServiceV2 {
    @f_2("AccountService/account/getAccount/v1")
    suspend fun getAccountDetails(): AccountDetailsResponseV2
}
