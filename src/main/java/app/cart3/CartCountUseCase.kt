/*
 * Fetches the cart item count from the repository on the IO dispatcher as an Rx Single, turning a
 * Result2.Error into onError with its throwable or a message-based Exception.
 */
package app.cart3

import app.cart.CartRepository
import app.result2.Result2
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

class CartCountUseCase(
    private val repository: CartRepository
) {

    fun fetchCartCount(): Single<Int> {
        return rxSingle(Dispatchers.IO) {
            repository.getCartCount()
        }.map { result ->
            when (result) {
                is Result2.Success -> result.data
                is Result2.Error -> throw (result.throwable ?: Exception(result.message))
            }
        }
    }
}
