package com.elteren.teldevik.data.account.api

import com.elteren.teldevik.data.account.api.request.LoginRequest
import com.elteren.teldevik.data.account.api.response.LoginResponseV2

import di.a_2
import di.o_2

import zg.k_2

interface AuthenticationService {

    /**
     * Not a suspend function, unlike the account calls; the result comes back wrapped in k_2.
     */
    @o_2("/authentication/login/v1")
    fun login(@a_2 requestBody: LoginRequest): k_2<LoginResponseV2>
}
