/*
 * Adds a NavController.navigate overload that always applies one fixed set of enter, exit and pop
 * animations, and can first pop the back stack up to a given destination.
 */
package app.shared

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.navOptions

/**
 * Extension functions for NavController to handle common navigation patterns
 */
fun NavController.navigate(
    resId: Int,
    args: Bundle? = null,
    popUpToId: Int? = null,
    inclusive: Boolean? = false
) {
    navigate(
        resId,
        args,
        navOptions {
            anim {
                enter = R.anim.no_animation
                exit = R.anim.no_animation_slow
                popEnter = R.anim.no_animation_slow
                popExit = R.anim.no_animation_exit
            }
            if (popUpToId != null) {
                popUpTo(popUpToId) {
                    // A null inclusive leaves the popUpTo default unchanged; false is set
                    // explicitly.
                    inclusive?.let { this.inclusive = it }
                }
            }
        }
    )
}
