/*
 * Credit check payload of CheckCreditResponse; each field is null when its key is absent.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

@Serializable
data class CheckCreditData(
    val isCreditHold: Boolean? = null,
    val isProspect: Boolean? = null,
    val validationMessage: String? = null
)
