/*
 * Maps display labels to item types; fromLabel ignores case, so "matrix group" gives MatrixGroup,
 * and an unknown label gives null.
 */
package app.catalog

enum class ItemType (val label: String) {
    Stock("Stock"),
    MatrixGroup("Matrix Group"),
    Kit("Kit"),
    Bundle("Bundle"),
    MatrixItem("Matrix Item");

    companion object {
        fun fromLabel(type: String) = entries.firstOrNull { it.label.equals(type, true) }
    }
}
