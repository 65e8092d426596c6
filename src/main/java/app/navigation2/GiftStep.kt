package app.navigation2

/** A one-off event of the choose-gift screen, held in ChooseGiftState.event until the screen has shown it. */
interface GiftStep
