package analytics2

import android.os.Bundle

/**
 * Builds an array of Bundles from a list of items using the provided custom builder function.
 *
 * @receiver The list of items to be mapped to Bundles.
 * @param customBuilder A lambda function to customize each AnalyticsItemBuilder.
 * @return An array of Bundles representing the items.
 */
fun <T> List<T>.buildBundles(
    customBuilder: AnalyticsItemBuilder.(T) -> Unit
): Array<Bundle> {
    // A fresh builder per element keeps one item's settings from leaking into the next. The output
    // keeps the input order.
    return map { item ->
        AnalyticsItemBuilder().apply { customBuilder(item) }.build().toBundle()
    }.toTypedArray()
}

/**
 * Converts a list of items into an array of property pairs.
 *
 * @receiver The list of items to be converted.
 * @param propertyOf A lambda function to extract the string property from the item.
 * @return An array of property pairs (String, Boolean).
 */
fun <T> List<T>.toPropertyPairs(
    propertyOf: (T) -> String
): Array<Pair<String, Boolean>> {
    // Removes every character except ASCII letters, digits and spaces.
    val regex = Regex("[^A-Za-z0-9 ]")
    return mapNotNull { item ->
        val key = sanitizeKey(propertyOf(item), regex).trim()
        // Keys that sanitize to nothing are dropped, so the array can be shorter than the list.
        if (key.isNotEmpty()) key to true else null
    }.toTypedArray()
}

/**
 * Sanitizes the key by removing unwanted characters and formatting it as a valid analytics key.
 *
 * @param rawKey The raw key to be sanitized.
 * @param regex Matches the characters to remove.
 * @return The sanitized key.
 */
private fun sanitizeKey(rawKey: String, regex: Regex): String {
    // Example: "Cables & Wire!" becomes "Cables  Wire", then "Cables__Wire", then "cables__wire".
    return regex.replace(rawKey, "").replace(" ", "_").lowercase()
}
