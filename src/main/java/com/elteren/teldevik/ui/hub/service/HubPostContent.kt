/*
 * Jackson model of a single post's full content; it reads JSON publishedAt into publishDate and
 * skips fields it does not declare.
 */
package com.elteren.teldevik.ui.hub.service

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class HubPostContent(
    @JsonProperty("title") val title: String,
    @JsonProperty("content") val content: String,
    @JsonProperty("slug") val slug: String,
    @JsonProperty("publishedAt") val publishDate: String
)
