package app.navigation2

/**
 * A [GiftOption] signalling that there are not enough gift points.
 */
data class NotEnoughGiftPoints(val addingGift: Boolean = false) : GiftOption
