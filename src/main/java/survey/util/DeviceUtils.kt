/*
 * Accessibility helpers: a touch-exploration check, a view tag that holds a toggle state, and
 * delegates that change the role a screen reader announces or expose expand and collapse actions.
 * SimulatedClickDelegate adds an action only after setSimulatedClickTag has tagged the view, and
 * both actions just click it.
 */
package survey.util

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import survey.submission.ViewIds

object DeviceUtils {

    fun isTouchExplorationEnabled(context: Context): Boolean {
        // The as? cast gives null when the service is absent, and the comparison with true then
        // returns false.
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        return accessibilityManager?.isTouchExplorationEnabled == true
    }

    fun setSimulatedClickTag(view: View, value: Boolean) {
        view.setTag(ViewIds.simulatedClickTag, value)
    }

    class SimulatedClickDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // A true tag advertises collapse and a false tag advertises expand; an untagged view
            // gets neither action.
            val isClickable = host.getTag(ViewIds.simulatedClickTag) as? Boolean
            if (isClickable != null) info.addAction(if (isClickable) AccessibilityNodeInfoCompat.ACTION_COLLAPSE else AccessibilityNodeInfoCompat.ACTION_EXPAND)
        }

        override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
            when (action) {
                AccessibilityNodeInfoCompat.ACTION_EXPAND,
                AccessibilityNodeInfoCompat.ACTION_COLLAPSE -> {
                    // Both actions go through the view's normal click handling; the tag is not
                    // changed here, so the advertised action only flips if the tag is updated
                    // elsewhere.
                    host.performClick()
                    return true
                }
            }
            return super.performAccessibilityAction(host, action, args)
        }
    }

    class ButtonRoleDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Only the reported class name changes, so a screen reader announces the view as a
            // button whatever its real type.
            info.setClassName("android.widget.Button")
        }
    }

    class ProgressBarRoleDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // As with the button delegate, only the announced role changes, not the view's
            // behaviour.
            info.setClassName("android.widget.ProgressBar")
        }
    }
}
