/*
 * Holds one page of untyped list items with its page number and the page count.
 */
package app.config2

data class Page(
    val list: List<*>,
    val pageNumber: Int,
    val maxPages: Int
)
