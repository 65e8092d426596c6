/*
 * Exposes a suspending cart service as RxJava Singles: each call runs one service method inside
 * rxSingle and maps its response to a SimpleResult. The class keeps no state beyond the service.
 */
package app.repository

import app.datasources.ItemDataSource
import com.teldevik.core.entities.SimpleResult
import com.elteren.teldevik.data.cart.remote.api.CartService
import com.elteren.teldevik.data.cart.remote.api.response.SimpleResponse
import com.elteren.teldevik.data.cart.remote.api.response.UpdateCartItemResponse
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

class CartRepositoryImpl(
    private val cartService: CartService
) : ItemDataSource {
    
    /**
     * A null result counts as failure just like false, and a null message becomes empty: result =
     * null, message = null gives isSuccess false, message "".
     */
    private fun toSimpleResult(response: SimpleResponse): SimpleResult {
        return SimpleResult(
            isSuccess = response.result == true,
            message = response.message ?: ""
        )
    }
    
    /**
     * Same rule as toSimpleResult, applied to the update response type.
     */
    private fun toUpdateResult(response: UpdateCartItemResponse): SimpleResult {
        return SimpleResult(
            isSuccess = response.result == true,
            message = response.message ?: ""
        )
    }
    
    // The suspending service call is wrapped in a single with the default context
    override fun updateCartItem(itemCode: String, quantity: Int, unitMeasure: String): Single<SimpleResult> =
        rxSingle {
            cartService.updateCartItem(itemCode, quantity, unitMeasure)
        }.map { response -> toUpdateResult(response) }
    
    /**
     * If the suspending call throws, rxSingle emits that error and the map step never runs.
     */
    override fun addToCart(itemCode: String, quantity: Int, unitMeasure: String, price: Double, isReward: Boolean): Single<SimpleResult> =
        rxSingle {
            cartService.addToCart(itemCode, quantity, unitMeasure, price, isReward)
        }.map { response -> toSimpleResult(response) }
}
