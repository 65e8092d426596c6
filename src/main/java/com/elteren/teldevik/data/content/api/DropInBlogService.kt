/*
 * Declares suspending Retrofit calls to a blog API for categories, paged posts and single posts;
 * every request adds the same fixed b query value.
 */
package com.elteren.teldevik.data.content.api

import com.elteren.teldevik.data.content.api.response.HubCategoriesResponse
import com.elteren.teldevik.data.content.api.response.HubPostContentResponse
import com.elteren.teldevik.data.content.api.response.HubPostsResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface DropInBlogService {
    @GET("/v1/json/categories/?b=DROPINBLOG_BLOG_ID")
    suspend fun getCategories(): HubCategoriesResponse

    @GET("/v1/json/?b=DROPINBLOG_BLOG_ID")
    suspend fun getPosts(@Query("page") pageNumber: Int, @Query("limit") limit: Int, @Query("category") categorySlug: String?): HubPostsResponse
    
    @GET("/v1/json/post/?b=DROPINBLOG_BLOG_ID")
    suspend fun getPost(@Query("post") postSlug: String?): HubPostContentResponse
}
