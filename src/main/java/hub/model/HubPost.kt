package hub.model

/** One blog post as the hub lists it. */
data class HubPost(
    val title: String,
    val summary: String,
    val slug: String,
    val imageUrl: String?,
    val date: String,
)
