package app.repository

import datasource.ItemDataSource
import com.teldevik.core.entities.SimpleResult
import com.elteren.teldevik.data.cart.remote.api.CartService
import com.elteren.teldevik.data.cart.remote.api.response.SimpleResponse
import com.elteren.teldevik.data.cart.remote.api.response.UpdateCartItemResponse
import gh.g_2
import zg.r_2

class CartRepositoryImpl(
    private val cartService: CartService
) : ItemDataSource {
    
    /**
     * The result is true only when response.result is exactly true, so null counts as failure. A
     * null message becomes "".
     */
    private fun toSimpleResult(response: SimpleResponse): SimpleResult {
        return SimpleResult(
            result = response.result == true,
            message = response.message ?: ""
        )
    }
    
    /**
     * This uses the same rule as toSimpleResult but is kept separate because the response type is
     * different.
     */
    private fun toUpdateResult(response: UpdateCartItemResponse): SimpleResult {
        return SimpleResult(
            result = response.result == true,
            message = response.message ?: ""
        )
    }
    
    // The suspending service call is wrapped in a single with the default context
    override fun updateCartItem(itemCode: String, quantity: Int, unitMeasure: String): r_2<SimpleResult> =
        g_2.c {
            cartService.updateCartItem(itemCode, quantity, unitMeasure)
        }.q { response -> toUpdateResult(response) }
    
    /**
     * Price and isReward are passed to the service as given, and the reply is mapped with the same
     * rule as toSimpleResult.
     */
    override fun addToCart(itemCode: String, quantity: Int, unitMeasure: String, price: Double, isReward: Boolean): r_2<SimpleResult> =
        g_2.c {
            cartService.addToCart(itemCode, quantity, unitMeasure, price, isReward)
        }.q { response -> toSimpleResult(response) }
}
