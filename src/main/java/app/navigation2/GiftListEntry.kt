package app.navigation2

import com.teldevik.core.entities.AddableGift

/** A row of the gift list: a gift, or the loading row at its end. */
interface GiftListEntry

/** A gift row. */
data class GiftListItem(val gift: AddableGift) : GiftListEntry
