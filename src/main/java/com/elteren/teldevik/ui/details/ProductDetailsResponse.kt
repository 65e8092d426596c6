/*
 * Jackson model for a product-details reply: BaseResponse fields plus a non-null ProductDetails
 * payload under "result", with BundleComponent nested to describe one item within a bundle, and
 * unknown JSON fields skipped.
 */
package com.elteren.teldevik.ui.details

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ProductDetailsResponse(@JsonProperty("result") val result: ProductDetails) : BaseResponse() {

    /**
     * One bundle line item; the JSON key "lineNum" maps to lineNumber. Only unitMeasureCode and
     * iconImgURL are nullable, and unitMeasureCode alone defaults to null when absent, while every
     * other field is declared non-null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class BundleComponent(@JsonProperty("itemCode") val itemCode: String,
                               @JsonProperty("itemName") val itemName: String,
                               @JsonProperty("itemType") val itemType: String,
                               @JsonProperty("quantity") val quantity: Int,
                               @JsonProperty("freeStock") val freeStock: Int,
                               @JsonProperty("unitMeasureCode") val unitMeasureCode: String? = null,
                               @JsonProperty("itemDescription") val itemDescription: String,
                               @JsonProperty("status") val status: String,
                               @JsonProperty("lineNum") val lineNumber: Int,
                               @JsonProperty("iconImgURL") val iconImgURL: String?,
                               @JsonProperty("matrixGroupItemCode") val matrixGroupItemCode: String
    )
}
