package hub.model

/** One blog post's page: its title, slug (for sharing), summary and body HTML. */
data class PostContent(
    val title: String,
    val slug: String,
    val html: String,
    val summary: String = "",
)
