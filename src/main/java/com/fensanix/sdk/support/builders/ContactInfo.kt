package com.fensanix.sdk.support.builders

/**
 * The client's contact details handed to the chat.
 */
data class ContactInfo(
    val name: String = "",
    val email: String = "",
    val phone: String = "",
    val description: String = ""
)
