package navigation

import app.navigation2.GiftOption
import app.navigation2.GiftStep
import com.teldevik.core.entities.AddableGift

/** Leaving the gift screen with gifts in the cart. */
data object GiftsInCart : GiftStep

/** Leaving the gift screen without any gift in the cart. */
data object NoGiftsInCart : GiftStep

/** Continue pressed while a gift has an option chosen but was not added. */
data object PendingAttributeSelection : GiftStep

/** Continue pressed with nothing left half chosen. */
data object NoPendingAttributeSelection : GiftStep

/** An option of [addableGift] ([attributeCode]) is to be chosen; [giftsQuantity] holds the quantities in the cart by item code. */
data class ShowAttributeError(
    val addableGift: AddableGift,
    val attributeCode: String,
    val giftsQuantity: Map<String, Int>
) : GiftStep

/** The cart refused a gift change for [option]. */
data class ShowGiftOption(val option: GiftOption) : GiftStep

/** Adding was refused: at most [quantity] of this gift may be taken. */
data class AddRestrictedQuantity(val quantity: Int) : GiftOption

/** A quantity change was refused: at most [quantity] of this gift may be taken. */
data class UpdateRestrictedQuantity(val quantity: Int) : GiftOption

/** The row of [gift] is shown again as it was before a refused change. */
data class RevertItem(val gift: AddableGift)
