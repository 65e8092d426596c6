/*
 * Labels each featured home item with one of two fixed sources.
 */
package home.recommended

/** Where a featured item on the home screen comes from. */
enum class HomeRecommendedItemType {
    FREQUENTLY_ORDERED,
    GREAT_ACCESSORY,
}
