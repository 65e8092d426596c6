/*
 * Builds and shows AlertDialogs right away on the given activity. Three of them go through
 * confirm(), which pairs the confirm button with a cancel button that only closes. The fourth is
 * an OK-only notice.
 */
package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.elteren.teldevik.R

/** The settings screen's confirmation and message dialogs; each callback runs on the confirm button. */
object DialogHelper {
    /**
     * The confirm label comes from delete_account_confirm; onConfirm runs only on that button,
     * never on cancel, back or an outside tap.
     */
    fun showDeleteAccountDialog(activity: Activity, onConfirm: () -> Unit) =
        confirm(activity, R.string.delete_account_title, R.string.delete_account_message, R.string.delete_account_confirm, onConfirm)

    fun showLogoutDialog(activity: Activity, onConfirm: () -> Unit) =
        confirm(activity, R.string.logout_title, R.string.logout_message, R.string.logout_confirm, onConfirm)

    /** Shown when the delete request failed; confirming sends it again. */
    fun showRefreshDialog(activity: Activity, onRetry: () -> Unit) =
        confirm(activity, R.string.delete_account_failed_title, R.string.delete_account_failed_message, R.string.retry, onRetry)

    /** Shown once the delete request was accepted. */
    fun showMessageDialog(activity: Activity) {
        // OK has no listener, so tapping it only dismisses the dialog.
        AlertDialog.Builder(activity)
            .setTitle(R.string.delete_account_requested_title)
            .setMessage(R.string.delete_account_requested_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * title, message and confirm are string resource ids. The positive listener ignores its dialog
     * and which arguments and just calls onConfirm; cancel passes a null listener, so it only
     * closes.
     */
    private fun confirm(activity: Activity, title: Int, message: Int, confirm: Int, onConfirm: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(confirm) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
