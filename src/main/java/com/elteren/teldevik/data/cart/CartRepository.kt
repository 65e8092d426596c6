package com.elteren.teldevik.data.cart

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.cart.CartDataStore
import app.math.replaceWhere
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class CartRepository(
    private val dataStore: DataStore<Preferences>
) : CartDataStore {

    private val cartCountKey = intPreferencesKey("cart_count")
    private val cartItemsKey = stringPreferencesKey("cart_items")
    private val cartFavouritesKey = stringPreferencesKey("cart_favourites")
    /**
     * Lets stored JSON with extra fields still decode into CartItem.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private val cartMutex = Mutex()

    private var cartCount: Int = 0
    private var cartItems: List<CartItem> = emptyList()

    /**
     * Reloads the cart items from the DataStore, suspending until they are read.
     */
    private suspend fun loadCartItems(): List<CartItem> {
        withContext(Dispatchers.IO) {
            // Falls back to an empty list if the data flow ends without emitting.
            cartItems = observeCart().firstOrNull() ?: emptyList()
        }
        return cartItems
    }

    /**
     * A [Flow] that reads cart item count data from the DataStore.
     */
    override fun observeCount(): Flow<Int> {
        return dataStore.data
            .map { preferences -> preferences[cartCountKey] ?: 0 }
    }

    override fun observeCart(): Flow<List<CartItem>> {
        return dataStore.data
            .map { preferences -> preferences[cartItemsKey] ?: "[]" }
            .map { json.decodeFromString<List<CartItem>>(it) }
    }

    /**
     * Returns the count of the cart items from the DataStore.
     */
    override fun cachedCount(): Int {
            // Blocks the calling thread on every access until DataStore yields its first value.
            runBlocking(Dispatchers.IO) {
                cartCount = observeCount().firstOrNull() ?: 0
            }
            return cartCount
        }

    /**
     * Saves the given cart items, sorted by product ID, together with their total quantity.
     *
     * @param items the cart items to be saved
     */
    override suspend fun replaceCart(items: List<CartItem>) {
        // The count is the sum of quantities, not the number of entries: two items with quantities
        // 2 and 3 give 5.
        val itemCount = items.sumOf { it.quantity }

        // The count and the item list are written in two separate edits, count first, so a reader
        // between them can see the new count with the old items.
        saveCount(itemCount)

        dataStore.edit { preferences ->
            val updatedCartItems = items.sortedBy { it.productId }
            preferences[cartItemsKey] =
                json.encodeToString(ListSerializer(CartItem.serializer()), updatedCartItems)
        }
    }

    /**
     * Merges the given items into the cart, adding quantities for products already present.
     */
    override suspend fun addItems(items: List<CartItem>) = cartMutex.withLock {
        val updatedItems = loadCartItems().toMutableList()

        items.forEach { item ->
            val existingItem = updatedItems.firstOrNull { it.productId == item.productId }

            if (existingItem != null) {
                // This changes the loaded item itself, so the new total is written only because
                // the whole list is saved afterwards.
                existingItem.quantity += item.quantity
            } else {
                updatedItems.add(item)
            }
        }

        replaceCart(updatedItems)
    }

    /**
     * Looks up the quantity of a single cart item by its productId.
     *
     * @param productId the ID of the product to look up
     * @return the item's quantity, or 0 if it is not in the cart
     */
    override suspend fun currentQuantity(productId: String): Int {
        // Returns 0 when the product is absent.
        val removedItemCount = observeCart().firstOrNull()
            ?.firstOrNull { it.productId == productId }?.quantity ?: 0
        return removedItemCount
    }

    /**
     * Updates the cart with the specified quantity of a cart item, adding it if missing.
     *
     * @param productId the ID of the product to update
     * @param quantity the new quantity to set for the item
     */
    override suspend fun updateLocal(productId: String, quantity: Int, note: String?) = cartMutex.withLock {

        // Each loadCartItems call is a fresh read. A null note keeps the existing note
        // rather than clearing it.
        val items = loadCartItems().firstOrNull { it.productId == productId }?.let { existingItem ->
            val updatedItem = existingItem.copy(
                quantity = quantity,
                note = note ?: existingItem.note
            )
            loadCartItems().replaceWhere(updatedItem) { it.productId == productId }
        } ?: loadCartItems().toMutableList().apply {
            add(CartItem(productId, quantity, note))
        }

        replaceCart(items)
    }

    /**
     * Removes multiple cart items from the cart by their product IDs.
     *
     * @param productIds the list of product IDs to remove from the cart
     */
    override suspend fun replaceItems(productIds: List<String>) = cartMutex.withLock {
        val updatedCartItems = loadCartItems().toMutableList()

        productIds.forEach { productId ->
            val item = updatedCartItems.find { it.productId == productId }
            // Each listed ID removes at most one matching entry. IDs not in the cart are ignored.
            item?.let { updatedCartItems.remove(it) }
        }

        replaceCart(updatedCartItems)
    }

    /**
     * Saves the number of cart items in the DataStore.
     */
    override suspend fun saveCount(count: Int) {
        dataStore.edit { preferences ->
            preferences[cartCountKey] = (count)
        }
    }

    /**
     * Keeps the item codes last saved from the cart to a list that was cleared first.
     */
    override suspend fun saveFavourites(itemCodes: List<String>) {
        dataStore.edit { preferences ->
            preferences[cartFavouritesKey] = json.encodeToString(ListSerializer(String.serializer()), itemCodes)
        }
    }
}
