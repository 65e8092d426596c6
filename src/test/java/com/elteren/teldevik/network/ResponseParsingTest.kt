/*
 * Parses sample reply bodies the way the app's network layer does. Legacy replies are read by a
 * plain Jackson `ObjectMapper` into PascalCase response classes, then passed through the mappers
 * to the app's models. V2 replies are decoded with kotlinx.serialization; their payload sits under
 * `success.data`, and failures fill `errors` instead. The last test builds `ApiError` both from a
 * decoded error list and from a bare status code.
 */
package com.elteren.teldevik.network

import app.mapping2.CartMapper
import app.mapping2.CreditNoteMapper
import app.result.ApiError
import com.elteren.teldevik.common.networking.models.response.CancelPostResponse
import com.elteren.teldevik.common.networking.models.response.GetOffersResponse
import com.elteren.teldevik.network.response.CartItemsResponse
import com.elteren.teldevik.network.response.CreditNotesResponse
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Replies read as the backend sends them: legacy replies through Jackson (as Retrofit's
 * JacksonConverterFactory does), v2 replies through kotlinx.serialization.
 */
class ResponseParsingTest {

    /**
     * A default `ObjectMapper` fails on unknown properties unless the target class ignores them,
     * so the extra "Unknown" key in the first body checks that `CreditNotesResponse` does.
     */
    private val jackson = ObjectMapper()
    /**
     * Ignoring unknown keys lets v2 replies carry fields the response classes do not declare
     * without decoding failing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun legacyCreditNotesAreReadFromPascalCaseKeysAndMappedInOrder() {
        val body = """{"Message":"","RecordCount":2,"Unknown":true,"Result":[
            {"CreditCode":"CN-7","AvailableRate":12.5,"AmountRate":20.0,"AllocatedRate":5.0,"ReservedRate":2.5},
            {"CreditCode":"CN-3"}]}"""

        val response = jackson.readValue(body, CreditNotesResponse::class.java)
        val notes = CreditNoteMapper.toCreditNotes(response)

        assertEquals(2, response.RecordCount)
        // Notes keep the order of `Result` and are not sorted by code: CN-7 stays before CN-3.
        assertEquals(listOf("CN-7", "CN-3"), notes.map { it.creditCode })
        assertEquals(12.5, notes[0].availableRate, 0.0)
        assertEquals(2.5, notes[0].reservedRate, 0.0)
        // The second note only sends its code, so every rate it leaves out maps to 0.0.
        assertEquals(0.0, notes[1].amountRate, 0.0)
    }

    @Test
    fun legacyCartLineMapsToTheCartItemItsScreensRead() {
        val body = """{"Message":"","RecordCount":1,"Result":[{"ShoppingCartRecGUID":"g-1",
            "ItemCode":"CPP2","ItemName":"Outlet","Status":"A","ItemDescription":"Double outlet",
            "ItemType":"Stock","UnitMeasureCode":"EACH","IconImgURL":"icon.jpg","BackOrderDate":null,
            "ProductPrice":9.5,"ProductExtPrice":19.0,"SingleQuantityPrice":9.5,"ProductTax":1.9,
            "Quantity":2,"RestrictedQuantity":0,"FreeStock":40,"IsBO":false,"IsAltWhs":true,
            "IsGiftQualified":false,"BundleComponents":null,"MatrixGroupItemCode":null,
            "IsReward":false,"RewardType":null}]}"""

        val line = jackson.readValue(body, CartItemsResponse::class.java).Result.single()
        // The bundle code comes from the caller rather than from the line, so the mapped item
        // carries "B-1".
        val item = CartMapper.toCartItem(line, bundleCode = "B-1")

        assertEquals("g-1", item.cartItemID)
        assertEquals("icon.jpg", item.iconImageURL)
        assertEquals(2, item.quantity)
        assertEquals(19.0, item.productExtPrice, 0.0)
        assertEquals(true, item.isAltWarehouse)
        assertEquals("B-1", item.bundleCode)
        // `canBeAddedToList` is read from the parsed line itself, not from the mapped item.
        assertEquals(true, line.canBeAddedToList)
    }

    @Test
    fun v2ReplyCarriesItsPayloadUnderSuccessData() {
        val body = """{"errors":null,"success":{"message":"ok","data":{
            "pager":{"currentPage":1,"totalPage":3},
            "offers":[{"offerID":"o-1","quantity":4,"helperAddress":{"street":"1 Main St","suburb":"Ashby","state":"VIC"}}]}}}"""

        val response = json.decodeFromString(GetOffersResponse.serializer(), body)

        assertNull(response.errors)
        assertEquals("ok", response.success?.message)
        // `data` is read straight off the response, although the JSON nests it under `success`.
        assertEquals(3, response.data?.pager?.totalPage)
        val offer = response.data?.offers?.single()
        assertEquals("o-1", offer?.offerID)
        assertEquals("Ashby", offer?.helperAddress?.suburb)
    }

    @Test
    fun v2ErrorBodyBecomesAnApiErrorWithTheServersCode() {
        val errorBody = """{"errors":[{"code":"CancelledPost","message":"This post was cancelled",
            "detail":"post p-9","traceId":"t-42"}],"success":null}"""

        val response = json.decodeFromString(CancelPostResponse.serializer(), errorBody)
        // Built from a status of 400, no message, and the decoded error list; code, message and
        // trace id are read from that list's single entry.
        val error = ApiError(400, null, response.errors)

        // With `success` null in the body, `data` is null too.
        assertNull(response.data)
        assertEquals("CancelledPost", error.code)
        assertEquals("This post was cancelled", error.message)
        assertEquals("t-42", error.traceId)
        assertEquals(400, error.statusCode)
        // Given only a status code, the error's code is that status as text: 404 gives "404".
        assertEquals("404", ApiError(404).code)
    }
}
