package app.cart2

import app.result.ApiError
import app.result.ApiResult
import app.result.DataResult
import app.result.ErrorResult
import com.elteren.teldevik.data.cart.remote.api.CartService
import com.elteren.teldevik.data.cart.remote.api.request.SaveCartToFavouriteListRequestBody
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * Wraps each CartService call so callers get an ApiResult instead of an exception: DataResult on
 * success, ApiError for an HTTP error status, ErrorResult for any other failure. Coroutine
 * cancellation is the one exception let through.
 */
class CartRepository(
    private val cartService: CartService,
) {

    /**
     * The cartItems list may hold null entries and is passed through to the service unchanged;
     * nothing here checks qty, amount or the list.
     */
    suspend fun addKitToCart(
        kitId: String,
        qty: Int,
        branch: String,
        amount: Double,
        cartItems: List<CartItem?>
    ): ApiResult<*> {
        return try {
            val response = cartService.addKitToCart(
                kitId,
                qty,
                branch,
                amount,
                cartItems,
            )
            DataResult(response)
        } catch (e: CancellationException) {
            // CancellationException must be rethrown before the Throwable catch below; otherwise a
            // cancelled coroutine would be turned into an ErrorResult and keep running as if the
            // call had merely failed.
            throw e
        } catch (throwable: Throwable) {
            // Only the status code of an HttpException is kept; message and errors are always null
            // here, so callers can branch on the code alone, for example 404 or 500. The response
            // body is not read.
            if (throwable is HttpException) {
                ApiError(
                    code = throwable.code(),
                    message = null,
                    errors = null
                )
            } else {
                // Anything that is not an HTTP status error, such as a network or parsing failure,
                // is wrapped whole so the caller can still inspect the cause.
                ErrorResult(throwable)
            }
        }
    }

    /**
     * When overWriteQty is true the quantity is handed to the service as the value to set; what
     * the service does with it is decided there. No validation of quantity or amount happens in
     * this method.
     */
    suspend fun addToCart(
        cartItemId: String,
        quantity: Int,
        branch: String,
        amount: Double,
        overWriteQty: Boolean,
    ): ApiResult<*> {
        return try {
            val response = cartService.addToCart(
                cartItemId,
                quantity,
                branch,
                amount,
                overWriteQty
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

    /**
     * Sends a whole list in one request through the list overload of addToCart; an empty list is
     * passed on as is.
     */
    suspend fun addItemsToCart(
        cartItems: List<CartItem>,
    ): ApiResult<*> {
        return try {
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

    /**
     * Takes no arguments, so the cart to clear is chosen by the service call itself.
     */
    suspend fun clearCart(
    ): ApiResult<*> {
        return try {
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
        cartId: String,
        kitId: String,
    ): ApiResult<*> {
        return try {
            val response = cartService.deleteFromCart(
                cartId,
                kitId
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

    /**
     * Unlike deleteFromCart, this also needs the parent cart item id so a single kit entry under
     * that parent can be named.
     */
    suspend fun deleteKitFromCart(
        cartId: String,
        parentCartItemId: String,
        kitId: String,
    ): ApiResult<*> {
        return try {
            val response = cartService.deleteKitFromCart(
                cartId,
                parentCartItemId,
                kitId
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
    ): ApiResult<*> {
        return try {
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
     * The nullable filters type, sort and searchBy are forwarded as given; a null value is not
     * replaced with a default here.
     */
    suspend fun getCartItems(
        detailedProduct: Boolean,
        type: String?,
        sort: String?,
        searchBy: String?,
    ): ApiResult<*> {
        return try {
            val response = cartService.getCartItems(
                detailedProduct,
                type,
                sort,
                searchBy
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

    /**
     * Only the order id is sent; any change to the cart comes from the service response, which is
     * returned unchanged inside DataResult.
     */
    suspend fun reorder(
        orderId: String
    ): ApiResult<*> {
        return try {
            val response = cartService.reorder(
                orderId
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
    ): ApiResult<*> {
        return try {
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

    /**
     * Takes a kitId rather than a cart item id; the same three-way error mapping as the other
     * methods applies.
     */
    suspend fun updateCartItem(
        kitId: String,
        quantity: Int,
        branch: String,
    ): ApiResult<*> {
        return try {
            val response = cartService.updateCartItem(
                kitId,
                quantity,
                branch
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

    /**
     * Argument order matters: cartItemId, quantity, branch, then kitCartid, matching the service
     * signature. Swapping the two string ids would still compile.
     */
    suspend fun updateKitCartItem(
        cartItemId: String,
        quantity: Int,
        branch: String,
        kitCartid: String,
    ): ApiResult<*> {
        return try {
            val response = cartService.updateKitCartItem(
                cartItemId,
                quantity,
                branch,
                kitCartid,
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

}
