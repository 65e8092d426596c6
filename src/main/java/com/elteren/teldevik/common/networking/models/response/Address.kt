package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

/** The helper's or requestor's address on an offer. */
@Serializable
data class Address(
    val street: String? = null,
    val suburb: String? = null,
    val city: String? = null,
    val state: String? = null,
)
