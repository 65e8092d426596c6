/*
 * Binds ProductRepository to ProductRepositoryImpl by returning the given instance; @JvmStatic
 * lets Java code call provide as a static method.
 */
package productdi

import app.product.ProductRepository
import app.product.ProductRepositoryImpl

/** Hands out the one [ProductRepositoryImpl] wherever a [ProductRepository] is asked for. */
object ProductRepositoryProvider {
    @JvmStatic
    fun provide(productRepositoryImpl: ProductRepositoryImpl): ProductRepository = productRepositoryImpl
}
