/*
 * Wraps a remote cart source and a local cart store. Each source result (DataResult, ApiError or
 * ErrorResult) becomes a Result2, and the local copy is kept in step with the server. Single-item
 * changes write the new quantity locally before the network call, restore the earlier quantity on
 * any failure, and then re-fetch the count. Bulk operations instead re-fetch the whole item list
 * through refreshCartItems, which goes to getCartItems and replaces the stored cart. getCartCount
 * is the only path that writes the cached count, and both observe methods run one list refresh
 * before returning the store's flow.
 */
package app.cart

import app.cart2.CartRepository as CartDataSource
import app.result.ApiError
import app.result.DataResult
import app.result.ErrorResult
import app.result2.Result2
import com.elteren.teldevik.data.cart.CartItem
import com.elteren.teldevik.data.cart.remote.api.request.AddItemsToCartRequestBody
import com.elteren.teldevik.data.cart.remote.api.request.FavouriteItem
import com.elteren.teldevik.data.cart.remote.api.request.KitItemRequest
import com.elteren.teldevik.data.cart.remote.api.request.SaveCartToFavouriteListRequestBody
import com.elteren.teldevik.data.cart.remote.api.response.AddKitToCartResponse
import com.elteren.teldevik.data.cart.remote.api.response.GetCartItemsResponse
import com.elteren.teldevik.data.cart.remote.api.response.SimpleResponse
import com.elteren.teldevik.data.cart.remote.api.response.UpdateCartItemResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The remote source is the cart2 CartRepository imported under the alias CartDataSource. It is a
 * different type from the CartRepository interface this class implements, so the two must not be
 * confused when wiring or changing dependencies.
 */
class CartRepositoryImpl(
    private val cartDataSource: CartDataSource,
    private val cartDataStore: CartDataStore
) : CartRepository {

    /**
     * Bulk add writes nothing locally before the call. On success the request items are added to
     * the store with a null recGuid and the cart is then re-fetched, so the server's list replaces
     * those placeholders. On failure the local add is skipped but the re-fetch still runs.
     */
    override suspend fun addToCart(items: List<AddItemsToCartRequestBody>): Result2<SimpleResponse> {
        return when (val result = cartDataSource.addItemsToCart(items)) {
            is DataResult -> {
                cartDataStore.addItems(items.map { item ->
                    CartItem(
                        itemCode = item.itemCode,
                        quantity = item.quantity,
                        recGuid = null
                    )
                })
                // refreshCartItems discards its own result. A failed re-fetch therefore leaves the
                // locally added items in place, and this branch still returns Success.
                refreshCartItems()
                Result2.Success(result.data)
            }
            is ApiError -> {
                // Re-fetching after a rejected batch makes the store match what the server holds,
                // rather than relying on the request list.
                refreshCartItems()
                Result2.Error(
                    throwable = null,
                    message = result.message,
                    statusCode = result.statusCode,
                    errorCode = result.errorCode
                )
            }

            is ErrorResult -> {
                refreshCartItems()
                Result2.Error(throwable = result.throwable)
            }
        }
    }

    /**
     * Success needs result.data.result to be exactly true; null and false both count as a
     * rejection, which returns the server message without a status code. Example: currentQuantity
     * returns 2 and the caller asks for 5. The store shows 5 during the call and goes back to 2 if
     * the flag is not true.
     */
    override suspend fun addToCart(
        itemCode: String,
        quantity: Int,
        recGuid: String,
        expectedPrice: Double,
        isReorder: Boolean
    ): Result2<Unit> {
        // The local quantity is updated first and restored if the server does not accept the change
        val previousQuantity = cartDataStore.currentQuantity(itemCode)
        // kitCode is null, so a plain add never stores a kit link for the item.
        cartDataStore.updateLocal(itemCode, quantity, kitCode = null)
        return when (val result = cartDataSource.addToCart(
            itemCode = itemCode,
            quantity = quantity,
            recGuid = recGuid,
            expectedPrice = expectedPrice,
            isReorder = isReorder
        )) {
            is DataResult -> {
                if (result.data.result == true) {
                    // The count refresh runs after the store write in every branch, so the cached
                    // count is fetched only after the local change or rollback has been made.
                    refreshCartCount()
                    Result2.Success(Unit)
                } else {
                    // Rollback writes the earlier quantity with kitCode null, the same kit value
                    // used by the optimistic write.
                    cartDataStore.updateLocal(itemCode, previousQuantity, kitCode = null)
                    refreshCartCount()
                    Result2.Error(throwable = null, message = result.data.message)
                }
            }
            is ApiError -> {
                cartDataStore.updateLocal(itemCode, previousQuantity, kitCode = null)
                refreshCartCount()
                Result2.Error(
                    throwable = null,
                    message = result.message,
                    statusCode = result.statusCode,
                    errorCode = result.errorCode
                )
            }

            is ErrorResult -> {
                cartDataStore.updateLocal(itemCode, previousQuantity, kitCode = null)
                refreshCartCount()
                Result2.Error(throwable = result.throwable)
            }
        }
    }

    /**
     * On success the main item's quantity is written twice: once optimistically without a kit
     * code, then again with the cartId from the response. The second write links the stored row to
     * the kit the server created.
     */
    override suspend fun addKitToCart(
        mainItemCode: String,
        quantity: Int,
        recGuid: String,
        expectedPrice: Double,
        selectedAlternates: List<KitItemRequest>
    ): Result2<AddKitToCartResponse> {
        val previousQuantity = cartDataStore.currentQuantity(mainItemCode)
        cartDataStore.updateLocal(mainItemCode, quantity, kitCode = null)
        return when (val result = cartDataSource.addKitToCart(
            mainItemCode = mainItemCode,
            quantity = quantity,
            recGuid = recGuid,
            expectedPrice = expectedPrice,
            selectedAlternates = selectedAlternates
        )) {
            is DataResult -> {
                if (result.data.result == true) {
                    // If cartId is null, this call repeats exactly the arguments of the optimistic
                    // write at the top of the method.
                    cartDataStore.updateLocal(mainItemCode, quantity, kitCode = result.data.cartId)
                    refreshCartCount()
                    Result2.Success(result.data)
                } else {
                    cartDataStore.updateLocal(mainItemCode, previousQuantity, kitCode = null)
                    refreshCartCount()
                    Result2.Error(throwable = null, message = result.data.message)
                }
            }
            is ApiError -> {
                cartDataStore.updateLocal(mainItemCode, previousQuantity, kitCode = null)
                refreshCartCount()
                Result2.Error(
                    throwable = null,
                    message = result.message,
                    statusCode = result.statusCode,
                    errorCode = result.errorCode
                )
            }
            is ErrorResult -> {
                cartDataStore.updateLocal(mainItemCode, previousQuantity, kitCode = null)
                refreshCartCount()
                Result2.Error(throwable = result.throwable)
            }
        }
    }

    /**
     * Follows the same order as the single-item addToCart (read the old quantity, write the new
     * one, call, restore on failure, refresh the count), but returns the server's
     * UpdateCartItemResponse on success.
     */
    override suspend fun updateCartItem(
        itemCode: String,
        quantity: Int,
        recGuid: String
    ): Result2<UpdateCartItemResponse> {
        val previousQuantity = cartDataStore.currentQuantity(itemCode)
        cartDataStore.updateLocal(itemCode, quantity, kitCode = null)
        return when (val result = cartDataSource.updateCartItem(
            itemCode = itemCode,
            quantity = quantity,
            recGuid = recGuid
        )) {
            is DataResult -> {
                if (result.data.result == true) {
                    refreshCartCount()
                    Result2.Success(result.data)
                } else {
                    cartDataStore.updateLocal(itemCode, previousQuantity, kitCode = null)
                    refreshCartCount()
                    Result2.Error(throwable = null, message = result.data.message)
                }
            }
            is ApiError -> {
                cartDataStore.updateLocal(itemCode, previousQuantity, kitCode = null)
                refreshCartCount()
                Result2.Error(
                    throwable = null,
                    message = result.message,
                    statusCode = result.statusCode,
                    errorCode = result.errorCode
                )
            }

            is ErrorResult -> {
                cartDataStore.updateLocal(itemCode, previousQuantity, kitCode = null)
                refreshCartCount()
                Result2.Error(throwable = result.throwable)
            }
        }
    }

    /**
     * The caller's kitCode is passed to the optimistic write and to every rollback, so the stored
     * link is the same whichever branch runs; only the quantity is restored.
     */
    override suspend fun updateKitCartItem(
        itemCode: String,
        quantity: Int,
        recGuid: String,
        kitCode: String
    ): Result2<SimpleResponse> {
        val previousQuantity = cartDataStore.currentQuantity(itemCode)
        cartDataStore.updateLocal(itemCode, quantity, kitCode)
        return when (val result = cartDataSource.updateKitCartItem(
            itemCode = itemCode,
            quantity = quantity,
            recGuid = recGuid,
            kitCode = kitCode
        )) {
            is DataResult -> {
                if (result.data.result == true) {
                    refreshCartCount()
                    Result2.Success(result.data)
                } else {
                    cartDataStore.updateLocal(itemCode, previousQuantity, kitCode)
                    refreshCartCount()
                    Result2.Error(throwable = null, message = result.data.message)
                }
            }
            is ApiError -> {
                cartDataStore.updateLocal(itemCode, previousQuantity, kitCode)
                refreshCartCount()
                Result2.Error(
                    throwable = null,
                    message = result.message,
                    statusCode = result.statusCode,
                    errorCode = result.errorCode
                )
            }
            is ErrorResult -> {
                cartDataStore.updateLocal(itemCode, previousQuantity, kitCode)
                refreshCartCount()
                Result2.Error(throwable = result.throwable)
            }
        }
    }

    /**
     * Deletion is written locally as a quantity of 0 while the call is in flight. Example: a
     * stored quantity of 4 shows as 0, then returns to 4 if the server answers with a false or
     * missing flag or the call fails.
     */
    override suspend fun deleteFromCart(itemCode: String, recGuid: String): Result2<Unit> {
        val previousQuantity = cartDataStore.currentQuantity(itemCode)
        cartDataStore.updateLocal(itemCode, 0, kitCode = null)
        return when (val result = cartDataSource.deleteFromCart(itemCode, recGuid)) {
            is DataResult -> {
                if (result.data.result == true) {
                    refreshCartCount()
                    Result2.Success(Unit)
                } else {
                    cartDataStore.updateLocal(itemCode, previousQuantity, kitCode = null)
                    refreshCartCount()
                    Result2.Error(throwable = null, message = result.data.message)
                }
            }
            is ApiError -> {
                cartDataStore.updateLocal(itemCode, previousQuantity, kitCode = null)
                refreshCartCount()
                Result2.Error(
                    throwable = null,
                    message = result.message,
                    statusCode = result.statusCode,
                    errorCode = result.errorCode
                )
            }

            is ErrorResult -> {
                cartDataStore.updateLocal(itemCode, previousQuantity, kitCode = null)
                refreshCartCount()
                Result2.Error(throwable = result.throwable)
            }
        }
    }

    /**
     * Matches deleteFromCart, except that the caller's kitCode goes to both the zero write and the
     * rollback instead of null.
     */
    override suspend fun deleteKitFromCart(
        itemCode: String,
        recGuid: String,
        kitCode: String
    ): Result2<SimpleResponse> {
        val previousQuantity = cartDataStore.currentQuantity(itemCode)
        cartDataStore.updateLocal(itemCode, 0, kitCode)
        return when (val result = cartDataSource.deleteKitFromCart(
            itemCode = itemCode,
            recGuid = recGuid,
            kitCode = kitCode
        )) {
            is DataResult -> {
                // As with the other mutations, the optimistic zero is kept only when the server
                // returns a true result flag; otherwise the earlier quantity is restored.
                if (result.data.result == true) {
                    refreshCartCount()
                    Result2.Success(result.data)
                } else {
                    cartDataStore.updateLocal(itemCode, previousQuantity, kitCode)
                    refreshCartCount()
                    Result2.Error(throwable = null, message = result.data.message)
                }
            }
            is ApiError -> {
                cartDataStore.updateLocal(itemCode, previousQuantity, kitCode)
                refreshCartCount()
                Result2.Error(
                    throwable = null,
                    message = result.message,
                    statusCode = result.statusCode,
                    errorCode = result.errorCode
                )
            }

            is ErrorResult -> {
                cartDataStore.updateLocal(itemCode, previousQuantity, kitCode)
                refreshCartCount()
                Result2.Error(throwable = result.throwable)
            }
        }
    }

    override suspend fun getCartCount(): Result2<Int> {
        return when (val result = cartDataSource.getCartCount()) {
            is DataResult -> {
                // A missing result becomes 0, and that 0 is saved like any other count. The error
                // branches below save nothing, so the earlier cached count stays.
                val count = result.data.result?.toInt() ?: 0
                cartDataStore.saveCount(count)
                Result2.Success(count)
            }

            is ApiError -> Result2.Error(
                throwable = null,
                message = result.message,
                statusCode = result.statusCode,
                errorCode = result.errorCode
            )
            is ErrorResult -> Result2.Error(throwable = result.throwable)
        }
    }

    /**
     * The Result2 is dropped, so a failed count fetch is silent and the cached count keeps its
     * last value.
     */
    override suspend fun refreshCartCount() {
        getCartCount()
    }

    /**
     * Reads only the local store with no network call, so it returns whatever the last successful
     * getCartCount saved.
     */
    override fun getCachedCount(): Int = cartDataStore.cachedCount()

    /**
     * Passes all four parameters straight to the source. The stored cart is rewritten only on
     * success and only for a non-hard fetch; errors leave the store untouched.
     */
    override suspend fun getCartItems(
        hardRefresh: Boolean,
        branchCode: String?,
        activeFestivalCode: String?,
        customerCurrencyCode: String?
    ): Result2<GetCartItemsResponse> {
        return when (val result = cartDataSource.getCartItems(
            hardRefresh = hardRefresh,
            branchCode = branchCode,
            activeFestivalCode = activeFestivalCode,
            customerCurrencyCode = customerCurrencyCode
        )) {
            is DataResult -> {
                // With hardRefresh true, the fresh data goes back to the caller but the stored
                // cart is not replaced.
                if (!hardRefresh) {
                    // A null item code becomes an empty string and a null quantity becomes 0. A
                    // null result list gives an empty list, so replaceCart then stores an empty
                    // cart.
                    val items = result.data.result?.map { item ->
                        CartItem(
                            itemCode = item.itemCode.orEmpty(),
                            quantity = item.quantity?.toInt() ?: 0,
                            recGuid = item.shoppingCartRecGUID
                        )
                    }.orEmpty()
                    cartDataStore.replaceCart(items)
                }
                Result2.Success(result.data)
            }

            is ApiError -> Result2.Error(
                throwable = null,
                message = result.message,
                statusCode = result.statusCode,
                errorCode = result.errorCode
            )
            is ErrorResult -> Result2.Error(throwable = result.throwable)
        }
    }

    /**
     * Always a non-hard fetch with null branch, festival and currency values, which makes it the
     * call that rewrites the store. Its result is ignored, so failures are not reported to
     * callers.
     */
    suspend fun refreshCartItems() {
        getCartItems(false, null, null, null)
    }

    /**
     * Sends the list id, the clear flag and the items as one request body. The cart is re-fetched
     * in every branch, whether or not the save succeeded.
     */
    override suspend fun saveCartToFavourites(
        favouriteListId: Int,
        items: List<FavouriteItem>,
        clearPrevious: Boolean
    ): Result2<SimpleResponse> {
        return when (val result = cartDataSource.saveCartToFavouriteList(
            SaveCartToFavouriteListRequestBody(
                favId = favouriteListId,
                clearCart = clearPrevious,
                cartItems = items
            )
        )) {
            is DataResult -> {
                if (clearPrevious) {
                    // Stored favourites are replaced only after a successful save with
                    // clearPrevious true, and only the item codes are kept.
                    cartDataStore.saveFavourites(items.map { it.itemCode })
                }
                refreshCartItems()
                Result2.Success(result.data)
            }

            is ApiError -> {
                refreshCartItems()
                Result2.Error(
                    throwable = null,
                    message = result.message,
                    statusCode = result.statusCode,
                    errorCode = result.errorCode
                )
            }

            is ErrorResult -> {
                refreshCartItems()
                Result2.Error(throwable = result.throwable)
            }
        }
    }

    /**
     * On success the store is emptied directly without a re-fetch, and the count is not refreshed
     * here. On failure the cart is re-fetched so the store mirrors what the server still holds.
     */
    override suspend fun clearCart(): Result2<SimpleResponse> {
        return when (val result = cartDataSource.clearCart()) {
            is DataResult -> {
                cartDataStore.replaceCart(emptyList())
                Result2.Success(result.data)
            }

            is ApiError -> {
                refreshCartItems()
                Result2.Error(
                    throwable = null,
                    message = result.message,
                    statusCode = result.statusCode,
                    errorCode = result.errorCode
                )
            }

            is ErrorResult -> {
                refreshCartItems()
                Result2.Error(throwable = result.throwable)
            }
        }
    }

    /**
     * Reorder changes the cart only on the server, so every branch re-fetches the items to bring
     * the store up to date.
     */
    override suspend fun reorder(orderNumber: String): Result2<SimpleResponse> {
        return when (val result = cartDataSource.reorder(orderNumber)) {
            is DataResult -> {
                refreshCartItems()
                Result2.Success(result.data)
            }

            is ApiError -> {
                refreshCartItems()
                Result2.Error(
                    throwable = null,
                    message = result.message,
                    statusCode = result.statusCode,
                    errorCode = result.errorCode
                )
            }

            is ErrorResult -> {
                refreshCartItems()
                Result2.Error(throwable = result.throwable)
            }
        }
    }

    /**
     * Because the refresh is a suspend call, it finishes before the flow is returned. A failed
     * refresh is not reported, and the flow then starts from whatever the store already holds.
     */
    override suspend fun observeCarts(): Flow<List<CartItem>> {
        refreshCartItems()
        return cartDataStore.observeCart()
    }

    /**
     * Uses the same refresh-first order as observeCarts. distinctUntilChanged compares only the
     * list, so a count saved while the list stays equal emits no new pair. The count is read at
     * the moment each distinct list arrives.
     */
    override suspend fun observeCartCount(): Flow<Pair<List<CartItem>, Int>> {
        refreshCartItems()
        // Every emitted list is paired with the locally cached cart count
        return cartDataStore.observeCart().distinctUntilChanged().map { items ->
            items to cartDataStore.cachedCount()
        }
    }

}
