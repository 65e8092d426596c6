/*
 * Plugs Moshi into Retrofit as the JSON converter for response bodies and request bodies. Each
 * converter builds its Moshi adapter once, for the declared Java type, when Retrofit first asks
 * for it; the returned lambda then reuses that adapter on every call.
 */
package com.fensanix.sdk.network.converter

import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/** Reads and writes the chat API's JSON bodies with the SDK's Moshi. */
class MoshiConverterFactory(private val moshi: Moshi) : Converter.Factory() {
    /**
     * Claims every response type. The body is closed by use after decoding, and fromJson may yield
     * null, which ApiResponse.Factory reports as an "empty body" error.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        val adapter = moshi.adapter<Any>(type)
        return Converter<ResponseBody, Any> { body -> body.use { adapter.fromJson(it.source()) } }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Returning null makes Retrofit look for another converter, so a parameter that is already
        // a RequestBody is not wrapped as JSON.
        if (type == RequestBody::class.java) return null
        val adapter = moshi.adapter<Any>(type)
        // Every other body is serialised by Moshi and sent with the application/json media type.
        return Converter<Any, RequestBody> { value -> adapter.toJson(value).toRequestBody("application/json".toMediaType()) }
    }
}
