/*
 * Validates adding a gift to the cart against the point balance, quantity limits and stock, then
 * records it and recalculates every gift's state. execute runs three local checks in order and
 * emits the first failure as a single AddGiftError. When all pass it builds an AddGiftResult
 * first, then calls addItem on the interactor and emits the result only after that call answers.
 */
package gifts

import com.teldevik.core.entities.AddableGift
import com.teldevik.core.entities.SimpleResult
import app.config2.DomainError
import app.config2.Outcome
import app.config2.Outcome.Failure
import app.config2.Outcome.Success
import gifts.AddGiftUseCase.AddGiftError.GIFT_OUT_OF_STOCK
import gifts.AddGiftUseCase.AddGiftError.GROUP_RESTRICTED_QUANTITY_EXCEEDED
import gifts.AddGiftUseCase.AddGiftError.ITEM_RESTRICTED_QUANTITY_EXCEEDED
import gifts.AddGiftUseCase.AddGiftError.NOT_ENOUGH_GIFT_POINTS
import app.interactors.ItemUnitInteractor
import io.reactivex.Observable

class AddGiftUseCase(
        private val cartRepository: ItemUnitInteractor
) {

    /**
     * giftsQuantity maps item codes to quantities already added. Neither it nor allGifts is
     * changed: the map is copied and each gift is replaced by a copy.
     */
    fun execute(
            giftToAdd: AddableGift,
            quantity: Int,
            availablePoints: Int,
            giftsQuantity: Map<String, Int>,
            allGifts: List<AddableGift>
    ): Observable<Outcome<*, *>> {

        fun hasEnoughPoints(addableGift: AddableGift, quantity: Int, availablePoints: Int): Boolean {
            // The full quantity is charged: 3 units at 50 points need 150, so 200 passes, 120
            // fails and exactly 150 passes.
            val totalPoints = quantity * addableGift.gift.points
            return availablePoints - totalPoints >= 0
        }

        fun exceedsRestrictedQuantity(addableGift: AddableGift, quantity: Int, restrictedQuantities: Map<String, Int>): Boolean {
            val restrictedItems = addableGift.gift.itemAttributes?.map { it.matrixItemCode }.orEmpty()

            // Totals the cart quantities of the gift's attribute variants, and no attributes give
            // zero. If the gift's own code is among them, its current quantity counts too.
            val restrictedItemsAddedQuantityTotal: Int =
                    restrictedQuantities
                            .filter { restrictedItems.contains(it.key) }
                            .map { it.value }
                            .sum()

            val itemWithAttributes: Boolean = addableGift.hasAttributes
            val groupRestrictedQuantity: Int = addableGift.originalGift.restrictedQuantity
            val itemRestrictedQuantity: Int = addableGift.gift.restrictedQuantity

            val itemIsRestricted: Boolean = itemWithAttributes || itemRestrictedQuantity > 0

            // Without attributes, only a positive item limit applies. With attributes, a positive
            // group limit wins: with limit 5 and 3 variants added, 2 more (5) is allowed but 3
            // more (6) is not. With no group limit the item limit applies, and with neither
            // nothing is exceeded.
            return itemIsRestricted && when {
                !itemWithAttributes && itemRestrictedQuantity > 0 -> quantity > itemRestrictedQuantity
                (groupRestrictedQuantity > 0 || itemRestrictedQuantity > 0) -> when {
                    groupRestrictedQuantity <= 0 && itemRestrictedQuantity > 0 -> quantity > itemRestrictedQuantity
                    groupRestrictedQuantity > 0 -> (restrictedItemsAddedQuantityTotal + quantity) > groupRestrictedQuantity
                    else -> false
                }
                else -> false
            }
        }

        // Only phasing-out gifts are held to freeStock.
        fun isOutOfStock(addableGift: AddableGift, quantity: Int) =
                addableGift.gift.isPhasingOut && quantity > addableGift.gift.freeStock

        // Order matters: a request failing several checks reports only the first, in the order
        // points, then limits, then stock.
        return when {
            !hasEnoughPoints(giftToAdd, quantity, availablePoints) ->
                Observable.just(Failure(NOT_ENOUGH_GIFT_POINTS))
            exceedsRestrictedQuantity(giftToAdd, quantity, giftsQuantity) -> {
                // The group error is chosen exactly when the group-limit branch above decided the
                // result.
                Observable.just(Failure(
                        if (giftToAdd.hasAttributes && giftToAdd.originalGift.restrictedQuantity > 0)
                            GROUP_RESTRICTED_QUANTITY_EXCEEDED
                        else
                            ITEM_RESTRICTED_QUANTITY_EXCEEDED
                ))
            }
            isOutOfStock(giftToAdd, quantity) -> Observable.just(Failure(GIFT_OUT_OF_STOCK))
            else -> {
                val remainingPoints = availablePoints - (quantity * giftToAdd.gift.points)
                // Replaces any earlier entry for this code, so the checks below see the cart after
                // the add.
                val updatedRestrictedQuantities = giftsQuantity.toMutableMap().apply {
                    put(giftToAdd.gift.itemCode, quantity)
                }
                val updatedGifts = allGifts.map { gift ->
                    val isThisItem = gift.gift.itemCode == giftToAdd.gift.itemCode
                    val giftQuantity = if (isThisItem) quantity else gift.quantity
                    // Gifts holding units stay activated. An empty one is activated only if all
                    // its attributes are selected and one more unit fits the remaining points and
                    // limits. For example, a 50-point gift with 40 points left is off.
                    val isAddable = if (giftQuantity <= 0) {
                        when {
                            gift.areAllAttributesSelected -> {
                                val newQuantity = giftQuantity + 1
                                hasEnoughPoints(gift, newQuantity, remainingPoints) &&
                                        !exceedsRestrictedQuantity(gift, newQuantity, updatedRestrictedQuantities)
                            }
                            else -> false
                        }
                    } else {
                        true
                    }
                    gift.copy(quantity = giftQuantity, isAddToCartActivated = isAddable)
                }
                val result = AddGiftResult(remainingPoints, updatedGifts)

                // An empty response counts as success; only successful responses emit the result
                cartRepository.addItem(giftToAdd.gift.itemCode, quantity, price = 0.0)
                        .toObservable()
                        .defaultIfEmpty(SimpleResult(isSuccess = true))
                        .filter { it.isSuccess }
                        .map<Outcome<*, *>> { Success(result) }
            }
        }
    }

    enum class AddGiftError : DomainError {
        GIFT_OUT_OF_STOCK,
        NOT_ENOUGH_GIFT_POINTS,
        GROUP_RESTRICTED_QUANTITY_EXCEEDED,
        ITEM_RESTRICTED_QUANTITY_EXCEEDED
    }

    /**
     * newGiftPoints is the balance left after the add.
     */
    data class AddGiftResult(
            val newGiftPoints: Int,
            val updatedGifts: List<AddableGift>
    ) {
        override fun toString() = "Result(newGiftPoints=$newGiftPoints, updatedGifts=$updatedGifts)"
    }
}
