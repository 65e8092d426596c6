package app.shared

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavOptions

/**
 * Central builders for the navigation animations and the deep-link entry points into the main
 * graph, so every caller uses the same graph and transitions.
 */
object NavigationHelper {
    
    /**
     * Create NavOptions with consistent slide animations for forward/pop navigation
     */
    fun slideAnimations(): NavOptions {
        // Pop animations mirror the forward ones, so going back slides the opposite way to going
        // forward.
        return NavOptions.Builder()
            .setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .setPopEnterAnim(R.anim.slide_in_left)
            .setPopExitAnim(R.anim.slide_out_right)
            .build()
    }
    
    /**
     * Create NavOptions with the secondary set of transition animations
     */
    fun fadeAnimations(): NavOptions {
        // Uses the same four animation resources as the NavController.navigate extension, so both
        // paths transition alike.
        return NavOptions.Builder()
            .setEnterAnim(R.anim.no_animation)
            .setExitAnim(R.anim.no_animation_slow)
            .setPopEnterAnim(R.anim.no_animation_slow)
            .setPopExitAnim(R.anim.no_animation_exit)
            .build()
    }
    
    /**
     * Builds a pending intent that opens destination [requestCode] of the main graph in the host activity
     */
    fun buildPendingIntent(
        context: Context,
        requestCode: Int,
        hostActivityClass: Class<out Activity>,
        args: Bundle?
    ): PendingIntent {
        // Whatever the parameter name, requestCode is passed as the destination id in the main
        // graph, not as a PendingIntent request code.
        return NavDeepLinkBuilder(context)
            .setComponentName(hostActivityClass)
            .setGraph(R.navigation.main)
            .setDestination(requestCode)
            .setArguments(args)
            .createPendingIntent()
    }
    
    /**
     * Builds a task stack that opens destination [requestCode] of the main graph in the host activity
     */
    fun buildTaskStack(
        context: Context,
        requestCode: Int,
        hostActivityClass: Class<out Activity>,
        args: Bundle? = null
    ): TaskStackBuilder {
        // Same destination setup as buildPendingIntent, but returns the synthetic back stack so
        // the caller can change it before launching.
        return NavDeepLinkBuilder(context)
            .setComponentName(hostActivityClass)
            .setGraph(R.navigation.main)
            .setDestination(requestCode)
            .setArguments(args)
            .createTaskStackBuilder()
    }
}
