/*
 * Jackson model of one category with its title and slug; the slug is the value that requests and
 * the selection state use.
 */
package com.elteren.teldevik.ui.hub.service

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class HubCategory(
    @JsonProperty("title") val title: String,
    @JsonProperty("slug") val slug: String
)
