/*
 * Jackson-mapped reply holding recommended accessories under the JSON key "result". Unknown fields
 * are ignored when reading, and null properties are left out when writing.
 */
package com.elteren.teldevik.ui.cart

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponseSmall
import com.elteren.teldevik.network.response.RecommendedAccessory

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class RecommendedAccessoriesResponse(
  @JsonProperty(
    value = "result",
  ) val result: List<RecommendedAccessory>
) : BaseResponseSmall()
