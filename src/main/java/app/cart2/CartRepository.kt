/*
 * Turns each cart request on CartService into a suspend call whose outcome comes back as an
 * ApiResult rather than as a thrown exception. Every method follows the same path: it passes its
 * arguments to one service method and wraps the response in DataResult. Coroutine cancellation is
 * rethrown. A retrofit HttpException becomes an ApiError carrying only the HTTP status code, and
 * any other Throwable becomes an ErrorResult. The repository holds no state besides the service,
 * so no call depends on an earlier one here.
 */
package app.cart2

import app.result.ApiError
import app.result.ApiResult
import app.result.DataResult
import app.result.ErrorResult
import com.elteren.teldevik.data.cart.remote.api.CartService
import com.elteren.teldevik.data.cart.remote.api.request.AddItemsToCartRequestBody
import com.elteren.teldevik.data.cart.remote.api.request.KitItemRequest
import com.elteren.teldevik.data.cart.remote.api.request.SaveCartToFavouriteListRequestBody
import com.elteren.teldevik.data.cart.remote.api.response.AddKitToCartResponse
import com.elteren.teldevik.data.cart.remote.api.response.GetCartCountResponse
import com.elteren.teldevik.data.cart.remote.api.response.GetCartItemsResponse
import com.elteren.teldevik.data.cart.remote.api.response.SimpleResponse
import com.elteren.teldevik.data.cart.remote.api.response.UpdateCartItemResponse
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * The injected service is the only collaborator, and no response is cached, so every method
 * reaches the service each time it runs.
 */
class CartRepository(
    private val cartService: CartService,
) {

    /**
     * The kit items are passed through to the service unchanged; nothing here checks quantity,
     * price or the list.
     */
    suspend fun addKitToCart(
        mainItemCode: String,
        quantity: Int,
        recGuid: String,
        expectedPrice: Double,
        selectedAlternates: List<KitItemRequest>
    ): ApiResult<AddKitToCartResponse> {
        // The try is an expression, so whichever branch finishes (DataResult, ApiError or
        // ErrorResult) becomes the return value; only the cancellation branch leaves by throwing.
        return try {
            val response = cartService.addKitToCart(
                mainItemCode,
                quantity,
                recGuid,
                expectedPrice,
                selectedAlternates,
            )
            // DataResult holds the service's response object as returned, with no checks on its
            // content.
            DataResult(response)
        } catch (e: CancellationException) {
            // kotlinx.coroutines.CancellationException is a typealias of this class, so coroutine
            // cancellation lands here. Rethrowing it lets the cancellation reach the caller
            // instead of being wrapped by the Throwable branch below as an ordinary ErrorResult.
            throw e
        } catch (throwable: Throwable) {
            // A non-2xx HTTP reply reaches here as HttpException. For example, a 404 gives
            // ApiError(code = 404, message = null, errors = null).
            if (throwable is HttpException) {
                // Only the status code is kept; the error body is not read, so message and errors
                // are null on every ApiError this class builds.
                ApiError(
                    code = throwable.code(),
                    message = null,
                    errors = null
                )
            } else {
                // Anything that is not an HTTP status failure ends up here, such as an IOException
                // from a dropped connection or a response that cannot be parsed. Because Throwable
                // is caught, Errors are wrapped too rather than thrown.
                ErrorResult(throwable)
            }
        }
    }

    suspend fun addToCart(
        itemCode: String,
        quantity: Int,
        recGuid: String,
        expectedPrice: Double,
        isReorder: Boolean,
    ): ApiResult<SimpleResponse> {
        return try {
            // isReorder and expectedPrice are sent along as given. Any price comparison happens
            // beyond this class.
            val response = cartService.addToCart(
                itemCode,
                quantity,
                recGuid,
                expectedPrice,
                isReorder
            )
            DataResult(response)
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            if (throwable is HttpException) {
                ApiError(
                    code = throwable.code(),
                    message = null,
                    errors = null
                )
            } else {
                ErrorResult(throwable)
            }
        }
    }

    suspend fun addItemsToCart(
        cartItems: List<AddItemsToCartRequestBody>,
    ): ApiResult<SimpleResponse> {
        return try {
            // This uses the list-taking overload of addToCart, so the whole batch goes out in one
            // request. An empty list is still sent.
            val response = cartService.addToCart(
                cartItems
            )
            DataResult(response)
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            if (throwable is HttpException) {
                ApiError(
                    code = throwable.code(),
                    message = null,
                    errors = null
                )
            } else {
                ErrorResult(throwable)
            }
        }
    }

    suspend fun clearCart(
    ): ApiResult<SimpleResponse> {
        return try {
            // This takes no arguments, so whichever cart the service targets is emptied as a
            // whole.
            val response = cartService.clearCart()
            DataResult(response)
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            if (throwable is HttpException) {
                ApiError(
                    code = throwable.code(),
                    message = null,
                    errors = null
                )
            } else {
                ErrorResult(throwable)
            }
        }
    }

    suspend fun deleteFromCart(
        itemCode: String,
        recGuid: String,
    ): ApiResult<SimpleResponse> {
        return try {
            // The line to remove is named by the pair of itemCode and recGuid. Neither value is
            // checked for blank text before sending.
            val response = cartService.deleteFromCart(
                itemCode,
                recGuid
            )
            DataResult(response)
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            if (throwable is HttpException) {
                ApiError(
                    code = throwable.code(),
                    message = null,
                    errors = null
                )
            } else {
                ErrorResult(throwable)
            }
        }
    }

    suspend fun deleteKitFromCart(
        itemCode: String,
        recGuid: String,
        kitCode: String,
    ): ApiResult<SimpleResponse> {
        return try {
            // Unlike deleteFromCart, this adds kitCode, so a kit line is addressed by three keys.
            val response = cartService.deleteKitFromCart(
                itemCode,
                recGuid,
                kitCode
            )
            DataResult(response)
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            if (throwable is HttpException) {
                ApiError(
                    code = throwable.code(),
                    message = null,
                    errors = null
                )
            } else {
                ErrorResult(throwable)
            }
        }
    }

    suspend fun getCartCount(
    ): ApiResult<GetCartCountResponse> {
        return try {
            // The count comes inside GetCartCountResponse. A failure yields ApiError or
            // ErrorResult, never a zero count.
            val response = cartService.getCartCount()
            DataResult(response)
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            if (throwable is HttpException) {
                ApiError(
                    code = throwable.code(),
                    message = null,
                    errors = null
                )
            } else {
                ErrorResult(throwable)
            }
        }
    }

    /**
     * The three location filters go out as given, a null one as an empty value (City= for example).
     */
    suspend fun getCartItems(
        hardRefresh: Boolean,
        branchCode: String?,
        activeFestivalCode: String?,
        customerCurrencyCode: String?,
    ): ApiResult<GetCartItemsResponse> {
        return try {
            // orEmpty maps a null filter to "". For example, branchCode = null is sent as "",
            // while "B01" is sent unchanged. hardRefresh is passed through untouched.
            val response = cartService.getCartItems(
                hardRefresh,
                branchCode.orEmpty(),
                activeFestivalCode.orEmpty(),
                customerCurrencyCode.orEmpty()
            )
            DataResult(response)
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            if (throwable is HttpException) {
                ApiError(
                    code = throwable.code(),
                    message = null,
                    errors = null
                )
            } else {
                ErrorResult(throwable)
            }
        }
    }

    suspend fun reorder(
        orderNumber: String
    ): ApiResult<SimpleResponse> {
        return try {
            // The cart is rebuilt from orderNumber by the service in one call. The result carries
            // only a SimpleResponse, not the new cart items.
            val response = cartService.reorder(
                orderNumber
            )
            DataResult(response)
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            if (throwable is HttpException) {
                ApiError(
                    code = throwable.code(),
                    message = null,
                    errors = null
                )
            } else {
                ErrorResult(throwable)
            }
        }
    }

    suspend fun saveCartToFavouriteList(
        requestBody: SaveCartToFavouriteListRequestBody
    ): ApiResult<SimpleResponse> {
        return try {
            // The prepared request body is forwarded unchanged; building it is the caller's job.
            val response = cartService.saveCartToFavouriteList(
                requestBody
            )
            DataResult(response)
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            if (throwable is HttpException) {
                ApiError(
                    code = throwable.code(),
                    message = null,
                    errors = null
                )
            } else {
                ErrorResult(throwable)
            }
        }
    }

    suspend fun updateCartItem(
        itemCode: String,
        quantity: Int,
        recGuid: String,
    ): ApiResult<UpdateCartItemResponse> {
        return try {
            // The quantity is not range-checked, so 0 or a negative value is sent as is. This is
            // one of only three methods here whose success type is not SimpleResponse.
            val response = cartService.updateCartItem(
                itemCode,
                quantity,
                recGuid
            )
            DataResult(response)
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            if (throwable is HttpException) {
                ApiError(
                    code = throwable.code(),
                    message = null,
                    errors = null
                )
            } else {
                ErrorResult(throwable)
            }
        }
    }

    suspend fun updateKitCartItem(
        itemCode: String,
        quantity: Int,
        recGuid: String,
        kitCode: String,
    ): ApiResult<SimpleResponse> {
        return try {
            // This matches updateCartItem with kitCode added, but its success carries a
            // SimpleResponse instead of UpdateCartItemResponse.
            val response = cartService.updateKitCartItem(
                itemCode,
                quantity,
                recGuid,
                kitCode,
            )
            DataResult(response)
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            if (throwable is HttpException) {
                ApiError(
                    code = throwable.code(),
                    message = null,
                    errors = null
                )
            } else {
                // This is the same fallback as every other method. Callers therefore see the same
                // three result kinds from every call in this class.
                ErrorResult(throwable)
            }
        }
    }

}
