/*
 * Declares Retrofit suspend endpoints for managing named favourites lists and the items in them,
 * all under one cart service path. Whole lists are created, deleted and renamed by name in the
 * ListName query parameter, while item operations address a list by its ID through FavouritesID,
 * FavID, OldFavID or NewFavID. Each call suspends until the response body is converted to its
 * declared type, and a non-2xx status is thrown as an HttpException. Bulk operations send JSON
 * arrays of the request item records.
 */
package com.elteren.teldevik.data.lists.api

import com.elteren.teldevik.data.lists.api.request.CopyOrMoveRequestItem
import com.elteren.teldevik.data.lists.api.request.DeleteListItemsRequestBody
import com.elteren.teldevik.data.lists.api.response.CreateListResponse
import com.elteren.teldevik.data.lists.api.response.GenericListResponse
import com.elteren.teldevik.data.lists.api.response.GetListDetailsResponse
import com.elteren.teldevik.data.lists.api.response.GetMyListsResponse
import com.elteren.teldevik.data.lists.api.response.UpdateListItemResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ListService {
    @GET("CartService/voltexmobileapi/cart/favouriteslistv2")
    suspend fun getMyLists(): GetMyListsResponse

    /**
     * The new list's name travels as a query parameter, not in a request body.
     */
    @POST(value = "CartService/voltexmobileapi/cart/favourites")
    suspend fun createList(@Query("ListName") name: String): CreateListResponse

    @DELETE(value = "CartService/voltexmobileapi/cart/favourites")
    suspend fun deleteList(@Query("ListName") name: String): GenericListResponse

    /**
     * Both names are query parameters, and the list to rename is found by its current name rather
     * than by an ID.
     */
    @PUT(value = "CartService/voltexmobileapi/cart/favourites")
    suspend fun editListName(
        @Query("ListName") oldListName: String,
        @Query("NewListName") newListName: String,
    ): GenericListResponse

    @GET(value = "CartService/voltexmobileapi/cart/favouriteslistitems")
    suspend fun getListDetails(@Query("FavouritesID") listId: String): GetListDetailsResponse

    @POST(value = "CartService/voltexmobileapi/cart/favouritesitem")
    suspend fun addListItem(
        @Query("ItemCode") itemCode: String,
        @Query("Quantity") quantity: Int,
        @Query("FavID") listId: String,
    ): GenericListResponse

    /**
     * Uses a separate v2 path from addListItem, with the same three query parameters, and decodes
     * into its own response type.
     */
    @PUT(value = "CartService/voltexmobileapi/cart/favouritesitemv2")
    suspend fun updateListItem(
        @Query("ItemCode") itemCode: String,
        @Query("Quantity") quantity: Int,
        @Query("FavID") listId: String,
    ): UpdateListItemResponse

    /**
     * Removes a single item by its code; deleteListItems removes several codes in one request.
     */
    @DELETE(value = "CartService/voltexmobileapi/cart/favouritesitem")
    suspend fun deleteListItem(
        @Query("ItemCode") itemCode: String,
        @Query("FavID") listId: String,
    ): GenericListResponse

    @HTTP(
        method = "DELETE", path = "CartService/voltexmobileapi/cart/favouritesitems",
        hasBody = true
    )
    suspend fun deleteListItems(
        @Body deleteListItemsRequestBody: List<DeleteListItemsRequestBody>,
        @Query("FavID") listId: String,
    ): GenericListResponse

    /**
     * One PUT serves both operations: IsCopy chooses between copying and moving the listed items
     * from the source list to the destination list, and the body gives each item code with its
     * quantity.
     */
    @PUT(value = "CartService/voltexmobileapi/cart/bulkmovefavourites")
    suspend fun copyOrMoveListItems(
        @Query("OldFavID") sourceListId: String,
        @Query("NewFavID") destListId: String,
        @Query("IsCopy") isCopy: Boolean,
        @Body copyOrMoveRequestItem: List<CopyOrMoveRequestItem>,
    ): GenericListResponse
}
