package com.elteren.teldevik.data.account.api

import com.elteren.teldevik.data.account.api.response.AccountDetailsResponse

import di.f_2

interface AccountService {
    /**
     * Unlike the login path, this path has no leading slash.
     */
    @f_2("AccountService/voltexmobileapi/account/accountv2")
    suspend fun getAccountDetails(): AccountDetailsResponse
}
