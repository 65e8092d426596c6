/*
 * Serializable payload telling whether a post exists and its ID; absent fields stay null.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

@Serializable
data class CheckExistingPostData(
    val isExisting: Boolean? = null,
    val postID: String? = null
)
