/*
 * Provider functions for the account data layer: one hands out the repository implementation under
 * its interface, and the other wraps the preferences DataStore in the local account store.
 */
package accountdi

import account.data.AccountDataStore
import account.data.AccountDetailsRepository
import account.data.AccountDetailsRepositoryImpl
import account.data.AccountLocalDataStore
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** Binds the account details repository the app reads to its one implementation. */
object AccountRepositoryProvider {
    @JvmStatic
    fun provide(repository: AccountDetailsRepositoryImpl): AccountDetailsRepository = repository
}

/** The account details are kept in the app's one preferences DataStore. */
object AccountLocalDataSourceProvider {
    /**
     * Creates a new AccountLocalDataStore on each call, over the DataStore passed in.
     */
    @JvmStatic
    fun provide(dataStore: DataStore<Preferences>): AccountDataStore = AccountLocalDataStore(dataStore)
}
