/*
 * Wraps each Retrofit call's outcome as either a Success holding the body or an Error holding a
 * code and a message. CallAdapterFactory lets interface methods return ApiResponse directly: its
 * adapter runs the call synchronously through Factory.create at the moment the method is invoked.
 * Factory folds HTTP failures, empty bodies, bodies whose isOk is false and thrown exceptions into
 * Error, so callers only need a type check.
 */
package com.fensanix.sdk.network.response

import com.fensanix.sdk.model.pojo.response.Response
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * The answer of one chat API call, made on the caller's thread: the body, or an error with the
 * HTTP code and the server's message.
 */
sealed class ApiResponse<out T> {
    data class Success<T>(val data: T) : ApiResponse<T>()
    data class Error(val code: Int, val message: String) : ApiResponse<Nothing>()

    /** Turns a finished call into an answer; a body whose "ok" is false is an error too. */
    class Factory(private val moshi: Moshi) {
        /**
         * call.execute() blocks the calling thread until the response arrives, so API methods
         * returning ApiResponse must be invoked off the main thread.
         */
        fun <T> create(call: Call<T>): ApiResponse<T> = try {
            val response = call.execute()
            val body = response.body()
            when {
                // The order of checks matters: a non-2xx status wins first and uses the error
                // body's text. Only a 2xx response with no body reaches "empty body".
                !response.isSuccessful -> Error(response.code(), response.errorBody()?.string().orEmpty())
                body == null -> Error(response.code(), "empty body")
                // The server's errors are joined with ", ". For example, ["a", "b"] becomes "a,
                // b", and a null list gives "".
                body is Response && !body.isOk -> Error(response.code(), body.errorList?.joinToString().orEmpty())
                else -> Success(body)
            }
        } catch (e: Exception) {
            // Network and parsing exceptions get code -1, which no HTTP status can take. The
            // message falls back to the exception's toString when there is none.
            Error(-1, e.message ?: e.toString())
        }
    }

    /** Lets Retrofit interfaces return [ApiResponse] directly. */
    class CallAdapterFactory(private val factory: Factory) : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // Returning null for any other return type lets Retrofit try its other adapters.
            if (getRawType(returnType) != ApiResponse::class.java) return null
            // The type argument of ApiResponse becomes the response type, so the Moshi converter
            // decodes T rather than ApiResponse.
            val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
            return object : CallAdapter<Any, ApiResponse<Any>> {
                override fun responseType(): Type = bodyType
                override fun adapt(call: Call<Any>): ApiResponse<Any> = factory.create(call)
            }
        }
    }
}
