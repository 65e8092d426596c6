/*
 * Serializable singleton with no properties, which kotlinx.serialization encodes as an empty JSON
 * object.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

@Serializable
data object UpdateSellerOptResponseData
