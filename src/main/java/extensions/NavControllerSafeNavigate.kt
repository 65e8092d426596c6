package extensions

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController

/**
 * Navigates to a destination of the graph; a destination the graph does not hold is skipped
 * instead of failing, so a screen opened from arguments never crashes its host.
 */
fun NavController.safeNavigate(@IdRes resId: Int, args: Bundle? = null) {
    if (graph.findNode(resId) != null) navigate(resId, args)
}
