/*
 * Serializable singleton with no fields, so it encodes as an empty JSON object.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

@Serializable
data object MarkAsCompleteData
