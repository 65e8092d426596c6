/*
 * Groups the kit items of one group code with a sort order for that group.
 */
package app.catalog

data class Kit(
    val groupCode: String,
    val sortOrder: Int,
    val kitItemData: List<KitItem>
)
