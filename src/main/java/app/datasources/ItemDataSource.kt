/*
 * Declares the cart item calls. Each returns a Single that emits one SimpleResult or an error.
 */
package app.datasources

import com.teldevik.core.entities.SimpleResult
import io.reactivex.Single

/**
 * Adding an item to the cart and changing its quantity.
 */
interface ItemDataSource {
    fun updateCartItem(itemCode: String, quantity: Int, unitMeasure: String): Single<SimpleResult>
    fun addToCart(itemCode: String, quantity: Int, unitMeasure: String, price: Double, isReward: Boolean): Single<SimpleResult>
}
