package app.lanbera

/**
 * Every field defaults to an empty or idle value, so the default instance is the starting state.
 */
data class TopicUiState(
    val isLoading: Boolean = false,
    val title: String? = null,
    val content: String? = null,
    val baseUrl: String? = null,
    val errorMessage: String? = null,
) {
    // Wraps the content in an HTML page with the viewport and the bundled stylesheet
    val htmlContent: String?
        get() = content?.let {
            "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/product_desc.css\" /></head><body>" +
                it + "</body></html>"
        }

    companion object {
        val empty = TopicUiState()
    }
}
