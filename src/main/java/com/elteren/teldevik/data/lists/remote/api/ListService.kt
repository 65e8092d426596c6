/*
 * Declares the Retrofit calls for favourites lists: one fetches the existing lists and one creates
 * a list. Both suspend, so callers must run them inside coroutines.
 */
package com.elteren.teldevik.data.lists.remote.api

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import com.elteren.teldevik.data.lists.remote.api.response.CreateListResponse
import com.elteren.teldevik.data.lists.remote.api.response.GetMyListsResponse

interface ListService {

    @GET("CartService/voltexmobileapi/cart/favouriteslistv2")
    suspend fun getMyLists(): GetMyListsResponse

    /**
     * The new list's name is sent as a ListName query parameter rather than in a request body.
     */
    @POST("CartService/voltexmobileapi/cart/favourites")
    suspend fun createList(
        @Query("ListName") name: String
    ): CreateListResponse
}
