/*
 * Holds one snackbar request, made of a literal string or a string resource id plus a type that
 * defaults to SUCCESS. The companion builds the error and success variants.
 */
package app.snackbar

import androidx.annotation.StringRes

class SnackbarState {
    private val stringHolder: ClearOnReadDelegate<String> = ClearOnReadDelegate()
    private val stringResHolder: ClearOnReadDelegate<Int> = ClearOnReadDelegate()

    /**
     * Reading string or stringRes returns the value and clears it, so a second read gives null.
     */
    var string by stringHolder
    var stringRes by stringResHolder
    var type: SnackbarType = SnackbarType.SUCCESS

    companion object {
        fun error(text: String): SnackbarState = SnackbarState().apply {
            string = text
            type = SnackbarType.ERROR
        }

        fun errorFromRes(@StringRes text: Int) = SnackbarState().apply {
            stringRes = text
            type = SnackbarType.ERROR
        }

        fun successFromRes(@StringRes text: Int) = SnackbarState().apply {
            stringRes = text
            type = SnackbarType.SUCCESS
        }
    }
}
