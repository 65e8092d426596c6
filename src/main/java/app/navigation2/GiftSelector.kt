package app.navigation2

/** The loading row shown at the end of the gift list while the next page loads ([EmptySelector]). */
interface GiftSelector : GiftListEntry
