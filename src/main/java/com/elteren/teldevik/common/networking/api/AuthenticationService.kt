/*
 * Declares the Retrofit login endpoint, which posts a login request and returns an unexecuted
 * Call.
 */
package com.elteren.teldevik.common.networking.api

import com.elteren.teldevik.data.account.api.request.LoginRequest
import com.elteren.teldevik.common.networking.models.response.LoginResponseV2
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthenticationService {

    /**
     * The leading slash makes Retrofit resolve this path from the host root and ignore any path in
     * the base URL.
     */
    @POST("/authentication/login/v1")
    fun login(@Body requestBody: LoginRequest) : Call<LoginResponseV2>

}
