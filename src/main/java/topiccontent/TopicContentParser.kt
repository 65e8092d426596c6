package topiccontent

/**
 * A topic page as the topic screen shows it: the CMS HTML of the topic and the site's base URL its
 * relative links and images resolve against.
 */
data class TopicContentParser(
    val htmlContent: String,
    val baseUrl: String,
)
