/*
 * Validates changing the quantity of a gift already in the cart, charging or refunding only the
 * difference from its current quantity, then records it and recalculates every gift's state.
 * execute runs the points, limit and stock checks in order and emits the first failure as an
 * UpdateGiftError. Otherwise it builds an UpdateGiftResult and emits it after updateItem answers.
 */
package gifts

import com.teldevik.core.entities.AddableGift
import com.teldevik.core.entities.SimpleResult
import app.config2.DomainError
import app.config2.Outcome
import app.config2.Outcome.Failure
import app.config2.Outcome.Success
import gifts.UpdateGiftUseCase.UpdateGiftError.GIFT_OUT_OF_STOCK
import gifts.UpdateGiftUseCase.UpdateGiftError.GROUP_RESTRICTED_QUANTITY_EXCEEDED
import gifts.UpdateGiftUseCase.UpdateGiftError.ITEM_RESTRICTED_QUANTITY_EXCEEDED
import gifts.UpdateGiftUseCase.UpdateGiftError.NOT_ENOUGH_GIFT_POINTS
import app.interactors.ItemUnitInteractor
import io.reactivex.Observable

class UpdateGiftUseCase(
        private val cartRepository: ItemUnitInteractor
) {

    fun execute(
            giftToUpdate: AddableGift,
            quantity: Int,
            availablePoints: Int,
            giftsQuantity: Map<String, Int>,
            allGifts: List<AddableGift>
    ): Observable<Outcome<*, *>> {

        fun hasEnoughPoints(addableGift: AddableGift, quantity: Int, availablePoints: Int): Boolean {
            // Only the change is charged: going from 2 to 5 units at 10 points needs 30. Lowering
            // the quantity gives a negative cost, so it passes whenever the balance is not
            // negative.
            val diff = quantity - addableGift.quantity
            val totalPoints = diff * addableGift.gift.points
            return availablePoints - totalPoints >= 0
        }

        fun exceedsRestrictedQuantity(addableGift: AddableGift, quantity: Int, restrictedQuantities: Map<String, Int>): Boolean {
            // The gift's own code is left out of the variant total, so its current quantity is not
            // counted alongside the new quantity passed in. With limit 5, own 2 and siblings 2,
            // asking for 3 gives 5 and passes.
            val restrictedItems = addableGift.gift.itemAttributes?.map { it.matrixItemCode }
                    .orEmpty()
                    .filterNot { it == addableGift.gift.itemCode }

            val restrictedItemsAddedQuantityTotal: Int =
                    restrictedQuantities
                            .filter { restrictedItems.contains(it.key) }
                            .map { it.value }
                            .sum()

            val itemWithAttributes: Boolean = addableGift.hasAttributes
            val groupRestrictedQuantity: Int = addableGift.originalGift.restrictedQuantity
            val itemRestrictedQuantity: Int = addableGift.gift.restrictedQuantity

            val itemIsRestricted: Boolean = itemWithAttributes || itemRestrictedQuantity > 0

            // Same decision as for adding: the item limit without attributes, the group limit when
            // it is positive and there are attributes, otherwise the item limit, otherwise not
            // exceeded.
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

        // Stock is checked only for phasing-out gifts, against the full new quantity rather than
        // the change.
        fun isOutOfStock(addableGift: AddableGift, quantity: Int) =
                addableGift.gift.isPhasingOut && quantity > addableGift.gift.freeStock

        // Checked in this order, and only the first failure is reported.
        return when {
            !hasEnoughPoints(giftToUpdate, quantity, availablePoints) ->
                Observable.just(Failure(NOT_ENOUGH_GIFT_POINTS))
            exceedsRestrictedQuantity(giftToUpdate, quantity, giftsQuantity) -> {
                // The group error matches the branch that compared against the group limit.
                Observable.just(Failure(
                        if (giftToUpdate.hasAttributes && giftToUpdate.originalGift.restrictedQuantity > 0)
                            GROUP_RESTRICTED_QUANTITY_EXCEEDED
                        else
                            ITEM_RESTRICTED_QUANTITY_EXCEEDED
                ))
            }
            isOutOfStock(giftToUpdate, quantity) -> Observable.just(Failure(GIFT_OUT_OF_STOCK))
            else -> {
                // The balance minus the change in cost: with 100 points, going from 2 to 5 units
                // at 10 gives 70, while going from 2 to 1 refunds 10 and gives 110.
                val remainingPoints = availablePoints - ((quantity * giftToUpdate.gift.points) - (giftToUpdate.quantity * giftToUpdate.gift.points))
                val updatedRestrictedQuantities = giftsQuantity.toMutableMap().apply {
                    // Overwrites the old quantity, so the checks below see the updated cart.
                    put(giftToUpdate.gift.itemCode, quantity)
                }
                val updatedGifts = allGifts.map { gift ->
                    val isThisItem = gift.gift.itemCode == giftToUpdate.gift.itemCode
                    val giftQuantity = if (isThisItem) quantity else gift.quantity
                    // For other empty gifts the points check charges exactly one unit, because
                    // their stored quantity equals giftQuantity. For the updated gift it is
                    // measured against the quantity it had before this update.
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
                val result = UpdateGiftResult(remainingPoints, updatedGifts)

                // An empty response counts as success; only successful responses emit the result
                cartRepository.updateItem(giftToUpdate.gift.itemCode, quantity, price = 0.0)
                        .toObservable()
                        .defaultIfEmpty(SimpleResult(isSuccess = true))
                        .filter { it.isSuccess }
                        .map<Outcome<*, *>> { Success(result) }
            }
        }
    }

    /**
     * Failure reasons, one per check in execute, with two for the limit check.
     */
    enum class UpdateGiftError : DomainError {
        GIFT_OUT_OF_STOCK,
        NOT_ENOUGH_GIFT_POINTS,
        GROUP_RESTRICTED_QUANTITY_EXCEEDED,
        ITEM_RESTRICTED_QUANTITY_EXCEEDED
    }

    /**
     * newGiftPoints is the balance after the change, and it is higher than before when the
     * quantity was lowered.
     */
    data class UpdateGiftResult(
            val newGiftPoints: Int,
            val updatedGifts: List<AddableGift>
    ) {
        override fun toString() = "Result(newGiftPoints=$newGiftPoints, updatedGifts=$updatedGifts)"
    }
}
