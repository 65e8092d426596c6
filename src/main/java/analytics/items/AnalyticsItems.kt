/*
 * Builds the Bundles of an analytics event's item list. AnalyticsItem writes each property
 * straight into its own Bundle as it is set. The list helpers make one fresh item per element, run
 * the caller's fill on it and collect the bundles into an array. toPairArray instead numbers the
 * elements from one, so a list of two gives option_1 and option_2.
 */
package analytics.items

import android.os.Bundle

/**
 * One entry of an analytics event's "items" list (the e-commerce item bundle: item_id,
 * item_name, item_list_name, quantity, ...). Keys left unset are left out of the bundle.
 */
class AnalyticsItem {
    /**
     * toBundle returns this bundle as it is, so a setter used after toBundle still changes the
     * bundle already handed out.
     */
    private val bundle = Bundle()

    var itemId: String? = null
        set(value) { field = value; bundle.putString("item_id", value) }
    var itemName: String? = null
        set(value) { field = value; bundle.putString("item_name", value) }
    var itemListName: String? = null
        set(value) { field = value; bundle.putString("item_list_name", value) }
    /**
     * A null quantity writes nothing, so an earlier quantity stays in the bundle. The value is
     * stored as a Long.
     */
    var quantity: Int? = null
        set(value) { field = value; value?.let { bundle.putLong("quantity", it.toLong()) } }
    /** Codes the item stands with (the products an accessory was recommended for). */
    var items: List<*>? = null
        set(value) { field = value; value?.let { bundle.putStringArrayList("items", ArrayList(it.map { v -> v.toString() })) } }

    fun itemName(value: String?) = apply { itemName = value }
    fun itemDescription(value: String?) = apply { bundle.putString("item_description", value) }
    fun itemCategory(value: String?) = apply { bundle.putString("item_category", value) }
    fun price(value: Double) = apply { bundle.putDouble("price", value) }
    fun quantity(value: Int) = apply { quantity = value }

    fun toBundle(): Bundle = bundle
}

/** One item bundle for each element, filled by [fill]. */
fun <T> buildAnalyticsItems(elements: List<T>, fill: (AnalyticsItem, T) -> Unit): Array<Bundle> =
    elements.map { element -> AnalyticsItem().also { fill(it, element) }.toBundle() }.toTypedArray()

/** The same, with the item as the receiver of [fill]. */
fun <T> List<T>.toItemArray(fill: AnalyticsItem.(T) -> Unit): Array<Bundle> =
    map { element -> AnalyticsItem().apply { fill(element) }.toBundle() }.toTypedArray()

/** One pair per element for an event bundle, keyed "option_1", "option_2", ... with [value] of it. */
fun <T> List<T>.toPairArray(value: (T) -> Any?): Array<Pair<String, Any?>> =
    mapIndexed { index, element -> "option_${index + 1}" to value(element) }.toTypedArray()
