/*
 * Pairs a verification code with a flag telling whether sending it succeeded.
 */
package com.teldevik.core.entities

data class OTP(
    val verifyCode: String,
    val wasSentSuccessfully: Boolean
)
