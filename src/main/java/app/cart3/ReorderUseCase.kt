/*
 * Asks the repository to reorder a sales order by its code and reports the outcome as an Rx Single
 * of SimpleResult, with the repository call run on the IO dispatcher.
 */
package app.cart3

import app.cart.CartRepository
import app.result2.Result2
import com.teldevik.core.entities.SimpleResult
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

class ReorderUseCase(
    private val repository: CartRepository
) {

    fun reorder(salesOrderCode: String): Single<SimpleResult> {
        return rxSingle(Dispatchers.IO) {
            repository.reorder(salesOrderCode)
        }.map { result ->
            when (result) {
                is Result2.Success -> {
                    val response = result.data
                    // A null response gives isSuccess false and an empty message; errors become
                    // onError with the throwable, or an Exception built from the message.
                    SimpleResult(
                        isSuccess = response?.result ?: false,
                        message = response?.message.orEmpty()
                    )
                }
                is Result2.Error -> {
                    throw result.throwable ?: Exception(result.message)
                }
            }
        }
    }
}
