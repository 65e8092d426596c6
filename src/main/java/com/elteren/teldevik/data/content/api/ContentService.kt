/*
 * Declares one suspending Retrofit GET that fetches topic content by name; a null topic name
 * leaves the TopicName query parameter out.
 */
package com.elteren.teldevik.data.content.api

import com.elteren.teldevik.data.content.api.response.GetTopicContentResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface ContentService {

    @GET("ContentService/voltexmobileapi/content/topics")
    suspend fun getTopicContent(@Query("TopicName") topicName: String?): GetTopicContentResponse
}
