/*
 * Applies the given animation resources to the activity's next transition; Android honours them
 * only when called right after startActivity or finish.
 */
package transitions

import android.app.Activity

/**
 * The animation between two activities: the one coming in and the one going out.
 */
object ActivityTransitions {
    @JvmStatic
    fun applyTransition(activity: Activity, enterAnim: Int, exitAnim: Int) {
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(enterAnim, exitAnim)
    }
}
