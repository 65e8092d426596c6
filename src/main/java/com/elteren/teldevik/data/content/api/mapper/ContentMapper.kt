/*
 * Stateless mapping: each function reads one reply's data, returns null if it is missing, and
 * otherwise maps every entry, turning missing strings into empty ones.
 */
package com.elteren.teldevik.data.content.api.mapper

import com.elteren.teldevik.data.content.api.response.HubCategoriesResponse
import com.elteren.teldevik.data.content.api.response.HubPostContentResponse
import com.elteren.teldevik.data.content.api.response.HubPostsResponse
import hub.model.Category
import hub.model.HubPost
import hub.model.PostContent

/** Turns the blog service's replies into the hub's models; null where the reply has no data. */
object ContentMapper {
    /**
     * The label takes slug as is, without the orEmpty the title gets.
     */
    fun toCategories(response: HubCategoriesResponse): List<Category>? =
        response.data?.map { Category(title = it.title.orEmpty(), label = it.slug) }

    /**
     * Null if either data or posts is missing; an empty posts list gives an empty list.
     */
    fun toPosts(response: HubPostsResponse): List<HubPost>? =
        response.data?.posts?.map {
            // imageUrl keeps featuredImage unchanged, the only field here not defaulted to empty
            // text.
            HubPost(
                title = it.title.orEmpty(),
                summary = it.summary.orEmpty(),
                slug = it.slug.orEmpty(),
                imageUrl = it.featuredImage,
                date = it.publishedAt.orEmpty(),
            )
        }

    /**
     * Null when data or its post is missing; otherwise one PostContent with every text field
     * defaulted to empty.
     */
    fun toPostContent(response: HubPostContentResponse): PostContent? =
        response.data?.post?.let { PostContent(title = it.title.orEmpty(), slug = it.slug.orEmpty(), html = it.content.orEmpty(), summary = it.summary.orEmpty()) }
}
