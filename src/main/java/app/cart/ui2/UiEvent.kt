package app.cart.ui2

import listdetails.PredefinedError

/** A one-off event of the list details screen, held in ListDetailsState.uiEvent until the screen clears it. */
interface UiEvent

/** Show an error: a known kind ([errorType]) before the server's [errorMessage], else the generic text. */
data class ShowError(val errorMessage: String? = null, val errorType: PredefinedError? = null) : UiEvent

/** [count] units were copied to the list named [targetListName]. */
data class ShowItemsCopiedMessage(val count: Int, val targetListName: String) : UiEvent

/** [count] units were moved to the list named [targetListName]. */
data class ShowItemsMovedMessage(val count: Int, val targetListName: String) : UiEvent
