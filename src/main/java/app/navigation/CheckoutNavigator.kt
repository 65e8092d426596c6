/*
 * Adds a NavController extension that opens the cart fragment with no arguments. It uses up and
 * down slide animations that are set through two private builder extensions.
 */
package app.navigation

import androidx.navigation.AnimBuilder
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import com.elteren.teldevik.R

object CheckoutNavigator {
    fun NavController.navigateToCheckout() {
        val options =
            navOptions {
                configureNavOptions()
            }
        navigate(R.id.cartFragment, null, options)
    }

    private fun NavOptionsBuilder.configureNavOptions() {
        anim { configureAnimations() }
    }

    private fun AnimBuilder.configureAnimations() {
        enter = R.anim.slide_in_up
        exit = R.anim.slide_out_up
        popEnter = R.anim.slide_out_up
        popExit = R.anim.slide_in_down
    }
}
