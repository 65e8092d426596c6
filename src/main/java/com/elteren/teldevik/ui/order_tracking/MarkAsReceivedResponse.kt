/*
 * Reads a reply carrying one Result flag beside BaseResponse's fields; unknown keys are ignored,
 * and null fields are omitted when serialised.
 */
package com.elteren.teldevik.ui.order_tracking

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
data class MarkAsReceivedResponse(

        @JsonProperty("Result")
        val result: Boolean

) : BaseResponse()
