package hub.model

/**
 * A blog category: its title for the tab, and its label, the name the blog service filters posts
 * by (null for the page of all posts).
 */
data class Category(
    val title: String,
    val label: String?,
)
