/*
 * Each getter returns a drawable resource id read from R on every access.
 */
package resources

/** Icons of the inline error and info messages. */
object Drawables {
    val errorIcon: Int get() = R.drawable.ic_error_small
    val infoIcon: Int get() = R.drawable.ic_info_small
}
