/*
 * Each getter returns its drawable id from the app's R class, read on every access.
 */
package drawables

import com.elteren.teldevik.R

/** Drawables of the points-of-difference header and of a notification's picture while it loads. */
object DrawableRes {
    val logo: Int get() = R.drawable.pod_logo
    val imagePlaceholder: Int get() = R.drawable.notification_image_placeholder
}
