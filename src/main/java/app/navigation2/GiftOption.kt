package app.navigation2

/** Why a gift could not be added or set to the quantity asked for; the screen tells the user. */
interface GiftOption
