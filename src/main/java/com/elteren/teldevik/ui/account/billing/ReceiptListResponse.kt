/*
 * The top-level receipt list reply: the Result object on top of BaseResponse, with unknown JSON
 * properties ignored.
 */
package com.elteren.teldevik.ui.account.billing

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReceiptListResponse(@JsonProperty("Result") val result: ReceiptListResult) :
    BaseResponse()
