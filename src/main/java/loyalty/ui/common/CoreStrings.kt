package loyalty.ui.common

import loyalty.R

/** The shared texts of the loyalty components. */
object CoreStrings {
    val newBadgeText = R.string.new_badge
}
