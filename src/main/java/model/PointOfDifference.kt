/*
 * An enum of three fixed cards, each bundling a topic key with string and drawable resource ids;
 * getAll returns them in declaration order: DELIVERY, RANGE, SUPPORT.
 */
package model

import com.elteren.teldevik.R

/**
 * A card of the home screen's points-of-difference row: its label and icon, and the CMS topic
 * ([title]) with the summary ([description]) that a tap opens.
 */
enum class PointOfDifference(
    val title: String,
    private val textRes: Int,
    private val iconRes: Int,
    val description: Int,
) {
    DELIVERY("delivery", R.string.pod_delivery, R.drawable.ic_pod_delivery, R.string.pod_delivery_description),
    RANGE("range", R.string.pod_range, R.drawable.ic_pod_range, R.string.pod_range_description),
    SUPPORT("support", R.string.pod_support, R.drawable.ic_pod_support, R.string.pod_support_description);

    /**
     * The label and icon ids stay private and are read only through these getters.
     */
    fun getTextRes(): Int = textRes

    fun getIconRes(): Int = iconRes

    companion object {
        fun getAll(): List<PointOfDifference> = entries
    }
}
