/*
 * Holds one recommended entry's identity and display fields behind getter functions. The adapter
 * uses code for identity and name, description and thumbnail for display. Data class equality
 * compares all six fields.
 */
package home.recommended

data class HomeRecommendedItem(
    private val name: String,
    private val thumbnail: String,
    private val code: String,
    private val description: String,
    private val type: HomeRecommendedItemType,
    private val matrixGroupItemCode: String?
) {
    fun getCode(): String = code
    fun getDescription(): String = description
    fun getMatrixGroupItemCode(): String? = matrixGroupItemCode
    fun getName(): String = name
    fun getThumbnail(): String = thumbnail
    fun getType(): HomeRecommendedItemType = type
}
