package com.fensanix.sdk.model.pojo

/**
 * One entry of custom data shown to the agent: a text, a title, a link and its text.
 */
data class CustomData(
    val content: String,
    val title: String,
    val link: String,
    val key: String
)
