/*
 * Offers suspend calls that each return a Result2 wrapping the server's reply, or Unit where only
 * success matters, plus flows for watching the cart. Changes come for single items, for kits and
 * for the whole cart. Kit calls carry a kitItemId or the kit's component items as well as the item
 * code and unit. getCachedCount is the only plain call and can be used outside a coroutine.
 */
package app.cart

import app.result2.Result2
import com.elteren.teldevik.data.cart.CartItem
import com.elteren.teldevik.data.cart.remote.api.request.AddItemsToCartRequestBody
import com.elteren.teldevik.data.cart.remote.api.request.FavouriteItem
import com.elteren.teldevik.data.cart.remote.api.request.KitItemRequest
import com.elteren.teldevik.data.cart.remote.api.response.AddKitToCartResponse
import com.elteren.teldevik.data.cart.remote.api.response.GetCartItemsResponse
import com.elteren.teldevik.data.cart.remote.api.response.SimpleResponse
import com.elteren.teldevik.data.cart.remote.api.response.UpdateCartItemResponse
import kotlinx.coroutines.flow.Flow

/**
 * The cart as the app's screens see it (CartRepositoryImpl): every change goes to the server and
 * is mirrored in the local cart cache, whose count feeds the cart badge. CartRepository.java is
 * the decompiled Java view of this interface (its addToCart defaults: unit "each", not a reward).
 */
interface CartRepository {
    suspend fun addToCart(items: List<AddItemsToCartRequestBody>): Result2<SimpleResponse>

    /**
     * salesPrice comes after a parameter with a default, so a caller who keeps the default unit
     * must pass salesPrice by name, as in addToCart(itemCode = "A1", quantity = 2, salesPrice =
     * 9.5). The overload that takes a list is chosen by its single argument type.
     */
    suspend fun addToCart(
        itemCode: String,
        quantity: Int,
        unitMeasureCode: String = "each",
        salesPrice: Double,
        isReward: Boolean = false
    ): Result2<Unit>

    suspend fun addKitToCart(
        itemCode: String,
        quantity: Int,
        unitMeasureCode: String,
        salesPrice: Double,
        kitItems: List<KitItemRequest>
    ): Result2<AddKitToCartResponse>

    suspend fun updateCartItem(itemCode: String, quantity: Int, unitMeasureCode: String): Result2<UpdateCartItemResponse>

    suspend fun updateKitCartItem(
        itemCode: String,
        quantity: Int,
        unitMeasureCode: String,
        kitItemId: String
    ): Result2<SimpleResponse>

    suspend fun deleteFromCart(itemCode: String, unitMeasureCode: String): Result2<Unit>

    suspend fun deleteKitFromCart(itemCode: String, unitMeasureCode: String, kitItemId: String): Result2<SimpleResponse>

    suspend fun getCartCount(): Result2<Int>

    suspend fun refreshCartCount()

    fun getCachedCount(): Int

    suspend fun getCartItems(
        hardRefresh: Boolean,
        branchCode: String?,
        activeFestivalCode: String?,
        customerCurrencyCode: String?
    ): Result2<GetCartItemsResponse>

    suspend fun saveCartToFavourites(
        favouriteListId: Int,
        items: List<FavouriteItem>,
        clearPrevious: Boolean
    ): Result2<SimpleResponse>

    suspend fun clearCart(): Result2<SimpleResponse>

    suspend fun reorder(orderNumber: String): Result2<SimpleResponse>

    suspend fun observeCarts(): Flow<List<CartItem>>

    /**
     * Each emission pairs the lines with a count, so one collector receives both at the same time.
     */
    suspend fun observeCartCount(): Flow<Pair<List<CartItem>, Int>>
}
