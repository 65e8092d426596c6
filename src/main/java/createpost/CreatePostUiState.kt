/*
 * Immutable state for the create-post screen, holding the chosen product, the address, the
 * quantity, the notes, the loading flag and pending messages or events. Messages come both as text
 * and as string resource ids.
 */
package createpost

import androidx.annotation.StringRes
import app.feed.StockRequestAddress
import app.ixnoria.StockProduct

internal data class CreatePostUiState(
    val selectedProduct: StockProduct? = null,
    val errorMessage: String? = null,
    val inlineMessage: String? = null,
    val isLoading: Boolean = false,
    val stockRequestAddress: StockRequestAddress? = null,
    val showDefaultLabel: Boolean = false,
    @StringRes val defaultErrorMessageRes: Int? = null,
    @StringRes val defaultInlineMessageRes: Int? = null,
    val quantity: Int? = 1,
    val notes: String? = null,
    val event: CreatePostResult? = null,
    @StringRes val toastMessageRes: Int? = null,
    val hasExistingRequest: Boolean? = null,
) {
    companion object {
        /**
         * Shared default with quantity 1, booleans false and all other fields null. Being a data
         * class, it can be copied into new states without being changed.
         */
        val EMPTY = CreatePostUiState()
    }
}
