/*
 * Describes the JSON body of a gift-listing reply so that Jackson can read it into typed Kotlin
 * objects. The top-level result holds a Page, which pairs a header with a list of Gift entries,
 * and each Gift may carry GiftItemAttribute variants. Every class ignores JSON keys it does not
 * declare, so extra server fields do not stop reading. Each class also leaves out null fields when
 * written back to JSON. The JsonProperty names, not the Kotlin property names, decide which keys
 * are matched, as with giftItems feeding gifts.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.elteren.teldevik.network.BaseResponse

/**
 * Root of the reply: the whole payload sits under the result key and is read as one Page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class GiftsResponse(
        @JsonProperty("result")
        val result: GiftsResponse.Page
) : BaseResponse() {

    /**
     * One page of gifts: the giftItems array fills gifts in the same order as the array.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class Page(
            @JsonProperty("pageHeader")
            val pageHeader: PageHeader,
            @JsonProperty("giftItems")
            val gifts: List<Gift>
    )

    /**
     * One offered gift. giftMessage and itemAttributes are its only nullable fields, and
     * itemAttributes defaults to an empty list when a Gift is built in Kotlin without it.
     * restrictedQuantity is text here, while the same key is an Int in GiftItemAttribute.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class Gift(
            @JsonProperty("itemCode")
            val itemCode: String,

            @JsonProperty("itemName")
            val itemName: String,
            @JsonProperty("itemDescription")
            val itemDescription: String,
            @JsonProperty("iconImgURL")
            val iconImgURL: String,
            @JsonProperty("freeStock")
            val freeStock: Int,


            @JsonProperty("status")
            val status: String,

            @JsonProperty("giftValue")
            val giftValue: Int,

            @JsonProperty("totalCartCount")
            val totalCartCount: Int,

            @JsonProperty("restrictedQuantity")
            val restrictedQuantity: String,

            @JsonProperty("giftMessage")
            val giftMessage: String?,


            @JsonProperty("giftItemAttributes")
            val itemAttributes: List<GiftItemAttribute>? = listOf()
            
        
    )


    /**
     * One variant of a gift, described by two attribute code, value and description triples, with
     * its own image URLs and stock numbers. Unlike in Gift, every field here is non-null,
     * including giftMessage.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class GiftItemAttribute(
            @JsonProperty("giftValue")
            val giftValue: Int,

            @JsonProperty("matrixItemCode")
            val matrixItemCode: String,

            @JsonProperty("matrixItemName")
            val matrixItemName: String,

            @JsonProperty("matrixItemDescription")
            val matrixItemDescription: String,

            @JsonProperty("giftMessage")
            val giftMessage: String,

            @JsonProperty("attributeCode1")
            val attributeCode1: String,

            @JsonProperty("attributeValue1")
            val attributeValue1: String,

            @JsonProperty("attributeValue1Description")
            val attributeValue1Description: String,

            @JsonProperty("attributeCode2")
            val attributeCode2: String,

            @JsonProperty("attributeValue2")
            val attributeValue2: String,

            @JsonProperty("attributeValue2Description")
            val attributeValue2Description: String,

            @JsonProperty("iconImgURL")
            val iconImgURL: String,

            @JsonProperty("mediumImgURL")
            val mediumImgURL: String,

            @JsonProperty("restrictedQuantity")
            val restrictedQuantity: Int,

            @JsonProperty("freeStock ")
            val freeStock: Int


    )
}
