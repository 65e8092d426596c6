package itemlist

/** A category's description text from the category items reply, shown above the product list. */
data class WebDescription(val text: String)
