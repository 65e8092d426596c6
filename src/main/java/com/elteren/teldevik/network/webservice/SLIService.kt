/*
 * Declares Retrofit GET calls that take the full request URL at call time and emit the parsed body
 * as an RxJava Observable.
 */
package com.elteren.teldevik.network.webservice

import com.elteren.teldevik.network.response.SuggestionResponse
import com.elteren.teldevik.ui.browse.modal.PojoGreatAccessories
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface SLIService {
    @GET
    fun getSearchSuggestions(@Url url: String,@Query("w") searchKey: String, @Query("ts") type: String, @Query("SLIcode") SLIcode: String,
                             @Query("SLIPriceLevel") SLIPriceLevel: String): Observable<SuggestionResponse>

    @GET
    fun getGreatAccessories(@Url url: String): Observable<PojoGreatAccessories>

}
