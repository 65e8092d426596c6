/*
 * Jackson reads one page of hub posts into this class, with the next and last page numbers and a
 * head title.
 */
package com.elteren.teldevik.ui.hub.service

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys are skipped, and null fields are left out when written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class HubPostsData(
    @JsonProperty("next") val nextPage: Int,
    @JsonProperty("lastPage") val lastPage: Int,

    @JsonProperty("headTitle") val title: String,
    @JsonProperty("posts") val posts: List<HubPost>,
)
