// Stand-in for androidx.core:core-splashscreen (served, but its resources make Debian's aapt2 2.19
// crash while linking): installSplashScreen() and the keep-on-screen condition SplashActivity sets.
// There is no system splash window here; the condition is kept and can be asked.
package androidx.core.splashscreen

import android.app.Activity

class SplashScreen private constructor(val activity: Activity) {

    fun interface KeepOnScreenCondition {
        fun shouldKeepOnScreen(): Boolean
    }

    private var condition = KeepOnScreenCondition { false }

    fun setKeepOnScreenCondition(condition: KeepOnScreenCondition) {
        this.condition = condition
    }

    /** Whether the splash would still cover the activity's first frame. */
    fun isKeptOnScreen(): Boolean = condition.shouldKeepOnScreen()

    companion object {
        @JvmStatic
        fun Activity.installSplashScreen(): SplashScreen = SplashScreen(this)
    }
}
