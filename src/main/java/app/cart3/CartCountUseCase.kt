package app.cart3

import Zg.Z_2
import app.cart.CartRepository
import app.result2.Result2
import gh.g_2
import zg.r_2

class CartCountUseCase(
    private val repository: CartRepository
) {

    /**
     * A success returns the repository's count unchanged. An error is rethrown, with an Exception
     * built from its message if it has no throwable.
     */
    fun fetchCartCount(): r_2<Int> {
        return g_2.b(Z_2.b()) {
            repository.getCartCount()
        }.q { result ->
            when (result) {
                is Result2.Success -> result.data
                is Result2.Error -> throw (result.throwable ?: Exception(result.message))
            }
        }
    }
}
