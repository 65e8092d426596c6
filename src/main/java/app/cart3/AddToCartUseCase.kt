/*
 * Adds items to the cart through the repository and reports the outcome as an Rx Single of
 * SimpleResult. addToCart converts the incoming list with mapItems, runs the repository call on
 * the IO dispatcher inside rxSingle, then maps the Result2 into a SimpleResult or an error signal.
 */
package app.cart3

import app.cart.CartRepository
import app.result2.Result2
import com.teldevik.core.entities.OrdersDetail
import com.teldevik.core.entities.SimpleResult
import com.elteren.teldevik.data.cart.remote.api.request.AddItemsToCartRequestBody
import com.elteren.teldevik.network.response.FavouriteItemWrapper
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

class AddToCartUseCase(
    private val repository: CartRepository
) {

    fun addToCart(items: List<Any>): Single<SimpleResult> {
        return rxSingle(Dispatchers.IO) {
            // mapItems runs inside the coroutine, so an unsupported item type reaches the
            // subscriber as onError instead of being thrown by addToCart itself.
            repository.addToCart(mapItems(items))
        }.map { result ->
            when (result) {
                is Result2.Success -> {
                    val response = result.data
                    // A null response gives isSuccess false and an empty message, so a Success
                    // result does not by itself mean the items were added.
                    SimpleResult(
                        isSuccess = response?.result ?: false,
                        message = response?.message.orEmpty()
                    )
                }
                is Result2.Error -> {
                    // Throwing inside map turns the error into onError, using the stored throwable
                    // if present, else an Exception carrying the message.
                    throw result.throwable ?: Exception(result.message)
                }
            }
        }
    }

    // Converts order lines or favourites into cart request bodies, based on the type of the first element.
    private fun mapItems(items: List<Any>): List<AddItemsToCartRequestBody> {
        val firstElement = items.firstOrNull() ?: return emptyList()
        if (items.isEmpty()) return emptyList()
        // Only the first element's type picks the branch; order lines always get unit measure
        // "each", while favourites keep their own unit measure code.
        return when (firstElement) {
            is AddItemsToCartRequestBody -> items as List<AddItemsToCartRequestBody>
            is OrdersDetail -> items.map {
                val orderDetail = it as OrdersDetail
                AddItemsToCartRequestBody(
                    itemCode = orderDetail.itemCode,
                    quantity = orderDetail.quantity,
                    unitMeasure = "each",
                    price = orderDetail.unitPrice
                )
            }
            is FavouriteItemWrapper -> items.map {
                val favouriteItem = it as FavouriteItemWrapper
                AddItemsToCartRequestBody(
                    itemCode = favouriteItem.item.itemCode,
                    quantity = favouriteItem.item.quantity,
                    unitMeasure = favouriteItem.item.unitMeasureCode,
                    price = favouriteItem.item.salesPrice
                )
            }
            else -> throw IllegalArgumentException("Illegal value type ${firstElement::class.java.name} for cart items")
        }
    }
}
