/*
 * Three separate lookups: two take an item code and return lists, and fetchGifts returns one Page
 * for the page number given.
 */
package app.datasources

import app.config2.Page
import com.teldevik.core.entities.AlternativeItem
import com.teldevik.core.entities.ProductImage
import io.reactivex.Single

/**
 * Items offered instead of an item out of stock, an item's images and the gift pages.
 */
interface AlternativeItemDataSource {
    fun getAlternativeItems(itemCode: String): Single<List<AlternativeItem>>
    fun fetchItemImages(itemCode: String): Single<List<ProductImage>>
    fun fetchGifts(page: Int): Single<Page>
}
