/*
 * Holds one answer and an optional comment, both nullable and serializable.
 */
package com.elteren.teldevik.data.ixnoria.api.request

import kotlinx.serialization.Serializable

@Serializable
data class Answer(
    val answer: String?,
    val comment: String?
)
