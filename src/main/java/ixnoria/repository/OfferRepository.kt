/*
 * Loads an offer and turns it into the ChatInfo shown to the current user. The counterpart's name
 * and address are picked by comparing the stored user code with the offer's requestor code.
 * Missing text fields become empty strings and a missing quantity becomes 0. Missing success data
 * yields Success(null), while API errors and thrown errors become Result2.Error.
 */
package ixnoria.repository

import app.feed.ChatInfo
import app.mapper.formatAddressLine
import app.result.ApiError
import app.result.DataResult
import app.result.ErrorResult
import app.result2.Result2
import app.ixnoria.IxnoRiaRepository
import com.elteren.teldevik.common.preferences.PreferencesManager
import com.elteren.teldevik.common.networking.models.response.GetOfferResponse

class OfferRepository(
    private val ixnoRiaDataSource: IxnoRiaRepository,
    private val preferencesManager: PreferencesManager,
) {
    suspend fun getOffer(offerId: String): Result2<ChatInfo?> {
        val result = ixnoRiaDataSource.getOffer(offerId)
        return when (result) {
            is DataResult -> {
                val response = result.data as GetOfferResponse
                val data = response.operationSuccess?.data

                val chatInfo = data?.let {
                    val userContactCode = preferencesManager.getString("user_contact_code")
                    // If the current user is the requestor, the helper's name is shown; any other
                    // code, including null, falls through to the requestor's name.
                    val recipientName = when (userContactCode) {
                        data.requestorContactCode -> data.helperContactName
                        else -> data.requestorContactName
                    }

                    // Uses the same test as the name, so the name and address always describe the
                    // same party.
                    val address = when (userContactCode) {
                        data.requestorContactCode -> data.helperAddress
                        else -> data.requestorAddress
                    }

                    ChatInfo(
                        recipientName = recipientName.orEmpty(),
                        displayAddress = address?.formatAddressLine().orEmpty(),
                        itemName = data.itemName.orEmpty(),
                        itemDescription = data.itemDescription.orEmpty(),
                        imgUrl = data.iconImgURL.orEmpty(),
                        quantity = data.requestedQuantity ?: 0,
                    )
                }

                Result2.Success(chatInfo)
            }

            is ApiError -> Result2.Error(
                message = result.message,
                traceId = result.traceId,
                identifier = result.identifier,
            )

            is ErrorResult -> Result2.Error(throwable = result.error)
        }
    }
}
