/*
 * Holds the device's copy of the cart. The suspend calls change the stored lines, the count and
 * the favourite codes, and observeCart and observeCount return flows for watching the stored lines
 * and count. cachedCount is the one plain call and can be used outside a coroutine.
 */
package app.cart

import com.elteren.teldevik.data.cart.CartItem
import kotlinx.coroutines.flow.Flow

/**
 * The local cart cache that CartRepositoryImpl writes ahead of and after each server
 * call: the lines by item code and the badge count. CartDataStore.java is the decompiled Java
 * view of this interface.
 */
interface CartDataStore {
    /** Merges the items into the cache, adding quantities for item codes already there. */
    suspend fun addItems(items: List<CartItem>)

    /** Replaces the cached lines with the server's. */
    suspend fun replaceCart(items: List<CartItem>)

    suspend fun currentQuantity(itemCode: String): Int

    suspend fun updateLocal(itemCode: String, quantity: Int, kitCode: String?)

    suspend fun replaceItems(itemCodes: List<String>)

    suspend fun saveCount(count: Int)

    suspend fun saveFavourites(itemCodes: List<String>)

    fun observeCart(): Flow<List<CartItem>>

    fun observeCount(): Flow<Int>

    /** The last saved count, read without a network call. */
    fun cachedCount(): Int
}
