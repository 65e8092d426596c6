/*
 * Carries the login payload (access token, expiry, user identity and account flags), decoded from
 * JSON by kotlinx.serialization.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key missing from the JSON decodes as null instead of failing.
 */
@Serializable
data class LoginDataV2(
    val accessToken: String?= null,
    val contactCode: String?= null,
    val entityCode: String?= null,
    val expiresIn: String?= null,
    val firstName: String?= null,
    val isCreditHold: Boolean?  = null,
    val isMetroADL: Boolean?= null,
    val isOrderOnly: Boolean?= null,
    val priceLevel: String?= null,
    val tokenType: String?= null,
    val userName: String?   = null,
)
