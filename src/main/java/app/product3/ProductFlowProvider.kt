package app.product3

import app.mapper.toModel
import app.product.ProductRepository
import app.result2.Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Streams the repository's product result as a [Flow], mapping the data of a successful result.
 */
class ProductFlowProvider(private val productRepository: ProductRepository) {

    suspend fun loadProducts(category: String, sort: String, changeCategory: Boolean): Flow<Result2<*>> {
        return flow {
            // The fetch runs only when the flow is collected, and again for every collector;
            // calling this function loads nothing.
            val res = productRepository.fetchProducts(category, sort, changeCategory)
            val result = when (res) {
                is Result2.Success -> Result2.Success(res.data?.toModel())
                is Result2.Error -> res
            }
            emit(result)
        }
    }
}
