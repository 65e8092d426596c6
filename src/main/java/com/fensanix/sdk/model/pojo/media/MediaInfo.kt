package com.fensanix.sdk.model.pojo.media

import com.fensanix.sdk.model.pojo.response.Response
import com.squareup.moshi.Json

/**
 * What the media API tells about a file sent in the chat: its name, size and a link to load it.
 */
class MediaInfo(
    @Json(name = "name") val name: String = "",
    @Json(name = "size") val size: Long = 0,
    @Json(name = "url") val url: String = "",
    @Json(name = "ok") override val isOk: Boolean = false,
    @Json(name = "error_list") override val errorList: List<String>? = null
) : Response()
