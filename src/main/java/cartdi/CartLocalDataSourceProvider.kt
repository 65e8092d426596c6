/*
 * Supplies the local cart store: the preferences DataStore is wrapped in the data-layer
 * CartRepository and returned typed as CartDataStore.
 */
package cartdi

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.cart.CartDataStore
import com.elteren.teldevik.data.cart.CartRepository

/** The local cart cache, kept in the app's preferences DataStore. */
object CartLocalDataSourceProvider {
    @JvmStatic
    fun provide(dataStore: DataStore<Preferences>): CartDataStore = CartRepository(dataStore)
}
