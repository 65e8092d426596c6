/*
 * Serializable login body: user name, password, device token and device ID are required, while the
 * model and version fields may be null.
 */
package com.elteren.teldevik.data.account.api.request

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val userName: String,
    val password: String,
    val deviceToken: String,
    val deviceID: String,
    val deviceModel: String?,
    val deviceVersion: String?,
    val appVersion: String?
)
