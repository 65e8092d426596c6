/*
 * Runs CartRepositoryImpl against the server at url, using a signed-in client and a DataStore file
 * in a temporary folder, so each test starts with an empty local cache. Results are checked on
 * both sides: the server through Result2 and getCartCount, and the cache through observeCarts,
 * cachedCount and currentQuantity.
 */
package app.cart

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.result2.Result2
import appconfig.AppConfig
import cartdi.CartLocalDataSourceProvider
import cartdi.CartServiceProvider
import com.elteren.teldevik.feature.StandInTest
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.data.cart.remote.api.request.AddItemsToCartRequestBody
import com.elteren.teldevik.ui.invoice_details.standInClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CartRepositoryImplTest : StandInTest() {

    /**
     * JUnit creates the folder before each test and deletes it after, so the cache file never
     * carries over.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var store: CartDataStore
    private lateinit var repository: CartRepositoryImpl

    @Before
    fun setUp() {
        // The cart service gets the client signed in as the home account.
        val client = standInClient(url, SignedInHome.EMAIL, SignedInHome.PASSWORD)
        val service = CartServiceProvider.provide(client, AppConfig(RuntimeEnvironment.getApplication()))
        store = CartLocalDataSourceProvider.provide(PreferenceDataStoreFactory.create { File(folder.root, "cart.preferences_pb") })
        // The store is kept in a field so tests can read the cache directly, not only through the
        // repository.
        repository = CartRepositoryImpl(app.cart2.CartRepository(service), store)
    }

    @Test
    fun addedItemsReachTheServerCartAndTheLocalCache() = runBlocking {
        // List form of the call: item code, quantity 3, unit EACH and price 8.9.
        val result = repository.addToCart(listOf(AddItemsToCartRequestBody("GPO-DBL-WH", 3, "EACH", 8.9)))

        assertTrue(result is Result2.Success)
        val lines = repository.observeCarts().first()
        assertEquals(listOf("GPO-DBL-WH" to 3), lines.map { it.itemCode to it.quantity })
        assertTrue(lines.single().recGuid!!.isNotEmpty())
    }

    @Test
    fun badgeCountFollowsTheServerCount() = runBlocking {
        // Single-item form of the call, used here for two different items.
        repository.addToCart("GPO-DBL-WH", 2, "EACH", 8.9, false)
        repository.addToCart("CAB-CAT6-305", 1, "EACH", 165.0, false)

        // The count is of distinct lines, not units: 2 of one item and 1 of another give 2, not 3.
        assertEquals(Result2.Success(2), repository.getCartCount())
        assertEquals(2, repository.getCachedCount())
    }

    @Test
    fun quantityBelowTheMinimumIsRefusedAndTheCachedQuantityRestored() = runBlocking {
        repository.addToCart(listOf(AddItemsToCartRequestBody("GPO-DBL-WH", 4, "EACH", 8.9)))

        // Asks for quantity 0 on an item already held at 4.
        val result = repository.addToCart("GPO-DBL-WH", 0, "EACH", 8.9, false)

        // The server answers 400, which the repository reports as Result2.Error with that status.
        assertEquals(400, (result as Result2.Error).statusCode)
        // The cached quantity is back at 4 after the refused change.
        assertEquals(4, store.currentQuantity("GPO-DBL-WH"))
    }

    @Test
    fun clearingEmptiesTheServerCartAndTheCache() = runBlocking {
        repository.addToCart(listOf(AddItemsToCartRequestBody("GPO-DBL-WH", 1, "EACH", 8.9)))

        // Clearing has to succeed on the server before the three checks below mean anything.
        assertTrue(repository.clearCart() is Result2.Success)

        // After clearing, the cached list is empty, the cached count is 0, and the server count is
        // Success(0).
        assertEquals(emptyList<Any>(), store.observeCart().first())
        assertEquals(0, store.cachedCount())
        assertEquals(Result2.Success(0), repository.getCartCount())
    }
}
