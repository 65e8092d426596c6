/*
 * Forwards item lookups to AlternativeItemDataSource.
 */
package app.interactors

import app.datasources.AlternativeItemDataSource

class AlternativeItemInteractor(private val dataSource: AlternativeItemDataSource) {
    fun getAlternativeItems(itemCode: String) = dataSource.getAlternativeItems(itemCode)

    /**
     * Pages come from fetchGifts, with the index passed unchanged.
     */
    fun getItemsPage(pageIndex: Int) = dataSource.fetchGifts(pageIndex)

    /**
     * Backed by fetchItemImages for the given item code.
     */
    fun getItemStock(itemCode: String) = dataSource.fetchItemImages(itemCode)
}
