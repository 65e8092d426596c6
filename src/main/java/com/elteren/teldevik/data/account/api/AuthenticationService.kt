package com.elteren.teldevik.data.account.api

import com.elteren.teldevik.data.account.api.request.LoginRequest
import com.elteren.teldevik.common.networking.models.response.LoginResponseV2

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthenticationService {

    /**
     * Not a suspend function, unlike the account calls; the result comes back wrapped in an Observable.
     */
    @POST("/authentication/login/v1")
    fun login(@Body requestBody: LoginRequest): Observable<LoginResponseV2>
}
