/*
 * Holds the string resource id of the shared new badge.
 */
package loyalty.ui.common

import loyalty.R

/** Texts shared by the loyalty sections. */
object CoreStrings {
    val newBadgeText = R.string.new_badge
}
