/*
 * Immutable snapshot of the create-offer screen: the loaded stock request and its address, a
 * loading flag, quantity, mobile number, messages and a pending event. getDefault returns one
 * shared all-null, all-false instance.
 */
package ixnoria.offer

import app.feed.StockRequest
import app.feed.StockRequestAddress

data class CreateOfferUiState(

    val stockRequestAddress : StockRequestAddress?=null,
    val stockRequest:StockRequest?=null,
    val isLoading: Boolean = false,
    val quantity: Int? = null,
    val defaultErrorMessageRes: Int? = null,
    val toastMessage : String?=null,
    val mobileNumber: String? = null,
    val event: CreateOfferEvent? = null,

    val errorMessage : String?=null,
    val showDefaultLabel: Boolean= false



) {
    companion object {
        private val EMPTY = CreateOfferUiState()
        fun getDefault() = EMPTY
    }


}
