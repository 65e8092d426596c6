/*
 * Jackson model for a response whose "Result" JSON array becomes a list of account summary rows,
 * skipping unknown fields and omitting nulls when written.
 */
package com.elteren.teldevik.ui.browse

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponseSmall

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class AccountSummaryResponse(
  @JsonProperty("Result") val results: List<AccountSummaryResult>
) : BaseResponseSmall()
