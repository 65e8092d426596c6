/*
 * Holds the product details screen state and derives HTML pages for the description and specs,
 * plus the rewards-terms link. The HTML getters are recomputed on each access and yield null
 * unless the text is non-blank and a base web URL is set.
 */
package productdetails2

import app.catalog.ProductDetails
import app.loyalty3.RewardsPage

data class ProductDetailsUiState(
    val loading: Boolean = false,
    val cartCount: Int? = null,
    val productDetails: ProductDetails? = null,
    val itemCode: String? = null,
    val itemCounter: String? = null,
    val isReward: Boolean = false,
    val baseWebUrl: String? = null,
    val isLoggedIn: Boolean = false,
) {
    val detailsHtml: String?
        get() = productDetails?.productDetailDescription
            ?.takeIf { it.isNotBlank() }
            ?.let { baseWebUrl?.let { baseUrl -> wrapInHtml(it, baseUrl) } }

    val specsHtml: String?
        get() = productDetails?.technicalDescription
            ?.takeIf { it.isNotBlank() }
            ?.let { baseWebUrl?.let { baseUrl -> wrapInHtml(it, baseUrl) } }

    /**
     * Appends the RewardsTerms path directly to baseWebUrl; null when no base URL is set.
     */
    val rewardsTermsUrl: String?
        get() = baseWebUrl?.let {
            "$it${RewardsPage.RewardsTerms.url}"
        }

    /**
     * Inserts content unescaped into a full page whose styles make images fit the screen width.
     */
    private fun wrapInHtml(content: String, baseUrl: String): String {
        return "<html><head>" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" +
            "<link href=\"https://fonts.googleapis.com/css?family=Lato:300,300i,400,400i,500,700,700i,900\" rel=\"stylesheet\" />" +
            "<link rel=\"stylesheet\" href=\"https://maxcdn.bootstrapcdn.com/font-awesome/4.7.0/css/font-awesome.min.css\" />" +
            "<link rel=\"stylesheet\" href=\"$baseUrl/skins/Skin_3/css/SpecsStyle.css\" />" +
            "<style>html{font-family:'Lato', sans-serif; height: auto; width: 100%}body{margin: 0 12px;}body img {max-width: 100%; height: auto;}</style>" +
            "</head><body>$content</body></html>"
    }

    companion object {
        /**
         * Every call to empty() returns this one shared instance, whose fields are all val.
         */
        private val EMPTY = ProductDetailsUiState()

        fun empty(): ProductDetailsUiState = EMPTY
    }
}
