/*
 * Declares the cart endpoints as a Retrofit interface. Each suspend method makes one HTTP call
 * under the CartService path and returns a parsed response model, so it must be called from a
 * coroutine. Plain cart lines are identified by item code and unit measure; kit lines also need a
 * CartID when they are deleted or updated. Scalar inputs go out as query parameters, while lists
 * and structured inputs go out as JSON bodies, so the Retrofit instance needs a converter for
 * these serializable types.
 */
package com.elteren.teldevik.data.cart.remote.api

import com.elteren.teldevik.data.cart.remote.api.request.AddItemsToCartRequestBody
import com.elteren.teldevik.data.cart.remote.api.request.KitItemRequest
import com.elteren.teldevik.data.cart.remote.api.request.SaveCartToFavouriteListRequestBody
import com.elteren.teldevik.data.cart.remote.api.response.AddKitToCartResponse
import com.elteren.teldevik.data.cart.remote.api.response.GetCartCountResponse
import com.elteren.teldevik.data.cart.remote.api.response.GetCartItemsResponse
import com.elteren.teldevik.data.cart.remote.api.response.SimpleResponse
import com.elteren.teldevik.data.cart.remote.api.response.UpdateCartItemResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface CartService {

    /**
     * Adds a single line with every field in the query string. IsReward is sent only by this
     * overload, not by the batch one.
     */
    @POST("CartService/voltexmobileapi/cart/cartitem")
    suspend fun addToCart(
        @Query("ItemCode") itemCode: String,
        @Query("Quantity") quantity: Int,
        @Query("UnitMeasure") unitMeasure: String,
        @Query("Price") price: Double,
        @Query("IsReward") isReward: Boolean
    ): SimpleResponse

    /**
     * Batch overload: the same fields except IsReward travel as a JSON array in the body, one
     * element per line.
     */
    @POST("CartService/voltexmobileapi/cart/cartitems")
    suspend fun addToCart(
        @Body items: List<AddItemsToCartRequestBody>
    ): SimpleResponse

    /**
     * The parent kit's fields go in the query string and its chosen components go in the body, so
     * one request describes the whole kit.
     */
    @POST("CartService/voltexmobileapi/cart/cartitemkit")
    suspend fun addKitToCart(
        @Query("ItemCode") itemCode: String,
        @Query("Quantity") quantity: Int,
        @Query("UnitMeasure") unitMeasure: String,
        @Query("Price") price: Double,
        @Body kitItems: List<KitItemRequest>
    ): AddKitToCartResponse

    @DELETE("CartService/voltexmobileapi/cart/cartitem")
    suspend fun deleteFromCart(
        @Query("ItemCode") itemCode: String,
        @Query("UnitMeasure") unitMeasure: String
    ): SimpleResponse

    /**
     * Unlike deleteFromCart, a kit line is addressed by CartID as well as item code and unit
     * measure.
     */
    @DELETE("CartService/voltexmobileapi/cart/cartitemkit")
    suspend fun deleteKitFromCart(
        @Query("ItemCode") itemCode: String,
        @Query("UnitMeasure") unitMeasure: String,
        @Query("CartID") cartId: String
    ): SimpleResponse

    @GET("CartService/voltexmobileapi/cart/cartcount")
    suspend fun getCartCount(): GetCartCountResponse

    @GET("CartService/voltexmobileapi/cart/cartitemv5")
    suspend fun getCartItems(
        @Query("ShowGiftItems") showGiftItems: Boolean,
        @Query("City") city: String,
        @Query("State") state: String,
        @Query("PostalCode") postalCode: String
    ): GetCartItemsResponse

    @POST("CartService/voltexmobileapi/cart/clearshoppingcart")
    suspend fun clearCart(): SimpleResponse

    @PUT("CartService/voltexmobileapi/cart/reorder")
    suspend fun reorder(
        @Query("SalesOrderCode") salesOrderCode: String
    ): SimpleResponse

    @POST("CartService/voltexmobileapi/cart/cartfavouritesitem")
    suspend fun saveCartToFavouriteList(
        @Body requestBody: SaveCartToFavouriteListRequestBody
    ): SimpleResponse

    @PUT("CartService/voltexmobileapi/cart/cartitemv2")
    suspend fun updateCartItem(
        @Query("ItemCode") itemCode: String,
        @Query("Quantity") quantity: Int,
        @Query("UnitMeasure") unitMeasure: String
    ): UpdateCartItemResponse

    @PUT("CartService/voltexmobileapi/cart/cartitemkit")
    suspend fun updateKitCartItem(
        @Query("ItemCode") itemCode: String,
        @Query("Quantity") quantity: Int,
        @Query("UnitMeasure") unitMeasure: String,
        @Query("CartID") cartId: String
    ): SimpleResponse
}
