package com.fensanix.sdk.model

import android.content.Context

/**
 * What Jivo.init receives: the application context, the widget id and the chat host (base URL
 * of the chat's REST calls and socket).
 */
data class SdkContext(
    val appContext: Context,
    val widgetId: String,
    val host: String
)
