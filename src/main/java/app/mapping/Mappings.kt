/*
 * Converts domain results into UI models: an error result becomes a snackbar state, and a saved
 * list becomes a favorites-list model.
 */
package app.mapping

import app.favorites.FavoritesList
import app.mylist.MyList
import app.result2.Result2
import app.snackbar.SnackbarState
import com.elteren.teldevik.R

fun Result2.Error.toResult(): SnackbarState {
    // The explicit message wins over the throwable's message. If neither is set, the generic error
    // string resource is used.
    return when {
        message != null -> SnackbarState.error(message!!)
        throwable?.message != null -> SnackbarState.error(throwable?.message!!)
        else -> SnackbarState.errorFromRes(R.string.generic_error)
    }
}

fun MyList.toCartItemModel(
    isPriceHidden: Boolean,
    consultationFee: Double
): FavoritesList {
    // itemTotal becomes originalTotal, and consultationFee is passed through unchanged as
    // markupMultiplier.
    return FavoritesList(
        id = id,
        name = name,
        originalTotal = itemTotal,
        count = itemCount,
        isPriceHidden = isPriceHidden,
        markupMultiplier = consultationFee
    )
}
