/*
 * Jackson model of one post in a page listing. JSON publishedAt maps to publishDate, unknown
 * fields are skipped, and null properties are left out when written.
 */
package com.elteren.teldevik.ui.hub.service

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class HubPost(
    @JsonProperty("title") val title: String,
    @JsonProperty("summary") val summary: String,
    @JsonProperty("slug") val slug: String,
    @JsonProperty("featuredImage") val featuredImage: String,
    @JsonProperty("publishedAt") val publishDate: String,
    @JsonProperty("content") val content: String
)
