/*
 * Wraps the activity's support fragment manager so Java callers can show a dialog fragment under a
 * tag through JvmStatic, then check or dismiss it by that same tag.
 */
package dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** Shows, finds and dismisses an activity's dialog fragments by tag. */
object ActivityTransitions {
    @JvmStatic
    fun showDialog(activity: FragmentActivity, dialog: DialogFragment, tag: String) {
        dialog.show(activity.supportFragmentManager, tag)
    }

    /**
     * True for any fragment holding the tag, not only a dialog.
     */
    @JvmStatic
    fun isDialogShown(activity: FragmentActivity, tag: String): Boolean =
        activity.supportFragmentManager.findFragmentByTag(tag) != null

    /**
     * Does nothing when no fragment has the tag or it is not a DialogFragment.
     */
    @JvmStatic
    fun dismissDialog(activity: FragmentActivity, tag: String) {
        (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismiss()
    }
}
