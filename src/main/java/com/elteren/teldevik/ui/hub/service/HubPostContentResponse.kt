/*
 * Top layer of the post content reply, with unknown fields skipped; the post is reached as
 * data.post.
 */
package com.elteren.teldevik.ui.hub.service

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class HubPostContentResponse(@JsonProperty("data") val data: HubPostContentData)
