/*
 * A navigation extension that checks the target before it navigates.
 */
package util

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController

/**
 * Navigates only when [resId] can be reached from the current destination (one of its actions or
 * a destination of the graph), so a second tap during a transition, when the current destination
 * has already changed, is ignored instead of throwing.
 */
fun NavController.safeNavigate(@IdRes resId: Int, args: Bundle? = null) {
    // With no current destination, only the graph lookup counts. Either match alone is enough to
    // call navigate.
    val reachable = currentDestination?.getAction(resId) != null || graph.findNode(resId) != null
    if (reachable) {
        navigate(resId, args)
    }
}
