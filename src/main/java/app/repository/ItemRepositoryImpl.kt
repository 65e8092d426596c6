/*
 * Implements AlternativeItemDataSource by making requests through the shared
 * NetworkRequest.service object and turning each response into core entities. Each public method
 * makes one request and maps the result with a private converter. Gift and image converters hand
 * each element to CartMapper. The class holds no state of its own.
 */
package app.repository

import app.config2.Page
import app.datasources.AlternativeItemDataSource
import app.mapping2.CartMapper
import com.teldevik.core.entities.AlternativeItem
import com.teldevik.core.entities.Gift
import com.teldevik.core.entities.ProductImage
import com.elteren.teldevik.network.response.AlternativeItemsResponse
import com.elteren.teldevik.network.response.GiftsResponse
import com.elteren.teldevik.network.response.ImageDetailResponse
import com.elteren.teldevik.network.retrofit.NetworkRequest
import io.reactivex.Single

class ItemRepositoryImpl : AlternativeItemDataSource {
    override fun getAlternativeItems(itemCode: String): Single<List<AlternativeItem>> {
        return NetworkRequest.service.getAlternativeItems(itemCode)
            .map { toAlternativeItems(it) }
    }

    override fun fetchItemImages(itemCode: String): Single<List<ProductImage>> {
        // The image call returns an Observable; in RxJava 2, fromObservable gives a Single that
        // fails if that source is empty or emits more than one response.
        return Single.fromObservable(
            NetworkRequest.service.getItemImages(itemCode)
                .map { toImageDetails(it) }
        )
    }

    override fun fetchGifts(page: Int): Single<Page> {
        // The page size is fixed at 10, and the caller's page number is passed on unchanged.
        return NetworkRequest.service.getGifts(10, page)
            .map { toGiftPage(it) }
    }

    private fun toAlternativeItems(res: AlternativeItemsResponse): List<AlternativeItem> {
        return res.result.map {
            AlternativeItem(
                itemCode = it.itemCode,
                itemName = it.itemName,
                itemDescription = it.itemDescription,
                freeStock = it.freeStock,
                iconImgURL = it.iconImgURL,
                mediumImgURL = it.mediumImgURL,
                matrixGroupItemCode = it.matrixGroupItemCode,
            )
        }
    }

    /**
     * Gifts are mapped in response order, and the paging numbers are copied straight from the
     * response's pageHeader.
     */
    private fun toGiftPage(res: GiftsResponse): Page {
        return Page(
            list = res.result.gifts.map(CartMapper::toGift),
            pageNumber = res.result.pageHeader.current,
            maxPages = res.result.pageHeader.allPages,
        )
    }

    private fun toImageDetails(res: ImageDetailResponse): List<ProductImage> {
        // The result is converted with toList() before each element is mapped to a ProductImage.
        return res.result.toList().map(CartMapper::toProductImage)
    }
}
