package app.product

import app.catalog.CategoryVideo
import app.catalog.MonthlySpecial
import app.catalog.ProductDetails
import app.resource.Resource
import app.result2.Result2
import catalog.Product

/** Product data for the screens, as [ProductRepositoryImpl] maps it from the backend. */
interface ProductRepository {
    suspend fun getMonthlySpecials(
        isRefresh: Boolean,
        region: String,
        locale: String,
    ): Resource<List<MonthlySpecial>>

    suspend fun getCategoryVideos(categoryId: String, locale: String, region: String): List<CategoryVideo>

    suspend fun getProductDetails(
        productId: String?,
        sku: String,
        includeDistributerStock: Boolean,
        includeProductImages: Boolean,
    ): Resource<ProductDetails?>

    /** The catalogue's products at [priceLevel], asked for by app [version]. */
    suspend fun getProducts(isRefresh: Boolean, version: String, priceLevel: String): Result2<List<Product>?>
}
