/*
 * Wraps one repository call in a cold flow: nothing is fetched until the flow is collected, each
 * collection fetches again, and it emits exactly one Result2.
 */
package app.product3

import app.catalog.ProductDetails
import app.product.ProductRepository
import app.resource.Resource
import app.result2.Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Streams the repository's product result as a [Flow], mapping the data of a successful result.
 */
class ProductFlowProvider(private val productRepository: ProductRepository) {

    suspend fun loadProducts(itemCode: String, itemCounter: String?, reward: Boolean): Flow<Result2<ProductDetails?>> {
        return flow {
            // A null counter is sent as an empty string.
            val res = productRepository.getProductDetails(itemCode, itemCounter.orEmpty(), reward, true)
            val result = when (res) {
                is Resource.Success -> Result2.Success(res.data)
                is Resource.Error -> Result2.Error(res.throwable, res.traceId, res.identifier, res.message)
            }
            emit(result)
        }
    }
}
