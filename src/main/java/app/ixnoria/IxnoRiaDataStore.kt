/*
 * Keeps the stock-sharing choice in a Preferences DataStore. Callers see the interface, and the
 * implementation reads and writes one boolean key. Writes go through setShouldShare and reach
 * readers through dataFlow.
 */
package app.ixnoria

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Local stock-sharing settings: whether the user has joined stock sharing (set from the
 * onboarding), which also means the onboarding has been shown.
 */
interface IxnoRiaDataStore {
    /** Emits the stored choice on every change; false until the user has joined. */
    val dataFlow: Flow<Boolean>

    suspend fun setShouldShare(shouldShare: Boolean)
}

class IxnoRiaDataStoreImpl(private val dataStore: DataStore<Preferences>) : IxnoRiaDataStore {

    /**
     * Renaming this key would lose choices that are already saved.
     */
    private val shouldShareKey = booleanPreferencesKey("stock_sharing_should_share")

    override val dataFlow: Flow<Boolean> = dataStore.data.map { it[shouldShareKey] ?: false }

    override suspend fun setShouldShare(shouldShare: Boolean) {
        // edit suspends until the new value is written to disk; dataFlow then emits it.
        dataStore.edit { it[shouldShareKey] = shouldShare }
    }
}
