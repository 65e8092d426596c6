/*
 * Jackson model for one account summary row, reading "Age" as text and "Amount" as a Double,
 * ignoring unknown fields and omitting nulls when written.
 */
package com.elteren.teldevik.ui.browse

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponseSmall

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class AccountSummaryResult(
  @JsonProperty("Age") val age: String, @JsonProperty("Amount") val amount: Double
) : BaseResponseSmall()
