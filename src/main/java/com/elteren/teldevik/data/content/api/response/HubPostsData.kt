/*
 * Holds a post list with next, lastPage, headTitle and totalPosts, and each field defaults to null
 * when absent from input.
 */
package com.elteren.teldevik.data.content.api.response

import kotlinx.serialization.Serializable

@Serializable
data class HubPostsData(
    val next: Int? = null,
    val lastPage: Int? = null,
    val headTitle: String? = null,
    val posts: List<Post>? = null,
    val totalPosts: Int? = null
)
