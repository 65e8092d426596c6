/*
 * Loads a page of gifts and wraps each one as an AddableGift, setting its starting add-to-cart
 * flags from the points balance.
 */
package gifts

import com.teldevik.core.entities.AddableGift
import com.teldevik.core.entities.Gift
import app.config2.Page
import app.interactors.AlternativeItemInteractor
import io.reactivex.Single

class AddableGiftLoader(private val productRepository: AlternativeItemInteractor) {

    fun loadAddableGifts(pageNumber: Int, availablePoints: Int): Single<Page> {
        return productRepository.getItemsPage(pageNumber)
                .map { it.toAddableGifts(availablePoints) }
    }

    private fun Page.toAddableGifts(availablePoints: Int): Page {

        fun hasEnoughPoints(gift: Gift, quantity: Int): Boolean {
            val totalPoints = quantity * gift.points
            return availablePoints - totalPoints >= 0
        }

        // Gifts without attributes start enabled, show stock and count as fully selected, and are
        // activated only if one unit fits the balance. Gifts with attributes start with every flag
        // off.
        fun Gift.toAddableGift() =
                AddableGift(
                        gift = this,
                        isAddToCartActivated = itemAttributes.isNullOrEmpty() && hasEnoughPoints(this, 1),
                        isAddToCartEnabled = itemAttributes.isNullOrEmpty(),
                        isShowStockStatus = itemAttributes.isNullOrEmpty(),
                        areAllAttributesSelected = itemAttributes.isNullOrEmpty()
                )

        // Each list element must be a Gift or the cast throws. Other page fields are kept by the
        // copy.
        return this.copy(list = list.map { gift -> (gift as Gift).toAddableGift() })
    }

}
