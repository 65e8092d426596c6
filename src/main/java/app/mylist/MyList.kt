/*
 * Summary record of a named list with its item count and total.
 */
package app.mylist

data class MyList(
    val id: Int,
    val name: String,
    val itemCount: Int,
    val itemTotal: Double
)
