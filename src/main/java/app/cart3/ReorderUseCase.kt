package app.cart3

import Zg.Z_2
import app.cart.CartRepository
import app.result2.Result2
import com.teldevik.core.entities.SimpleResult
import gh.g_2
import zg.r_2

class ReorderUseCase(
    private val repository: CartRepository
) {

    fun reorder(salesOrderCode: String): r_2<SimpleResult> {
        return g_2.b(Z_2.b()) {
            repository.reorder(salesOrderCode)
        }.q { result ->
            when (result) {
                is Result2.Success -> {
                    // A null response or a null result gives success = false, and a null message
                    // becomes "".
                    val response = result.data
                    SimpleResult(
                        success = response?.result ?: false,
                        message = response?.message.orEmpty()
                    )
                }
                is Result2.Error -> {
                    // The carried throwable is rethrown when present; otherwise a new Exception is
                    // built from the error message.
                    throw result.throwable ?: Exception(result.message)
                }
            }
        }
    }
}
