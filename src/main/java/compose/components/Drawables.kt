/*
 * Hands out the cart icon's resource id to shared components.
 */
package compose.components

/** Drawables of the shared Compose components. */
object Drawables {
    val cartIcon: Int get() = R.drawable.ic_cart
}
