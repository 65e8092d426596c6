/*
 * Jackson model for one video in a category listing, holding its code and title; unknown JSON
 * fields are ignored.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CategoryVideo(@JsonProperty("videoCode") val videoCode: String,
                         @JsonProperty("videoTitle") val videoTitle: String)
