package com.fensanix.sdk.model.pojo.config

import com.fensanix.sdk.model.pojo.response.Response
import com.squareup.moshi.Json

/**
 * The widget's config answer: whether file transfer is allowed, how the rating form looks and
 * which path the socket takes.
 */
class SdkConfig(
    @Json(name = "file_transfer") val fileTransfer: Boolean = false,
    @Json(name = "rate_type") val rateType: String = "",
    @Json(name = "socket_path") val socketPath: String = "",
    @Json(name = "ok") override val isOk: Boolean = false,
    @Json(name = "error_list") override val errorList: List<String>? = null
) : Response()
