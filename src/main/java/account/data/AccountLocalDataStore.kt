/*
 * Stores account details as one JSON string under a single Preferences key. saveAccountDetails
 * encodes the object and writes it inside an edit transaction, and accountDetailsFlow decodes it
 * again each time the preferences emit.
 */
package account.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.elteren.teldevik.data.account.model.AccountDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

/**
 * @class AccountLocalDataStore
 * @description Local persistence layer for account details using DataStore.
 */
class AccountLocalDataStore(
    private val dataStore: DataStore<Preferences>,
) : AccountDataStore {
    private val accountDetailsKey = stringPreferencesKey("account_details")

    /**
     * Unknown keys are skipped, so stored JSON with fields that AccountDetails lacks still decodes
     * instead of throwing.
     */
    private val json = Json {
        ignoreUnknownKeys = true
    }

    override fun accountDetailsFlow(): Flow<AccountDetails?> {
        // An absent entry becomes "{}", so decoding needs every AccountDetails field to have a
        // default, and the flow emits an object before the first save.
        return dataStore.data
            .map { preferences ->
                // A missing entry decodes as an empty object.
                preferences[accountDetailsKey] ?: "{}"
            }
            .map { jsonString ->
                json.decodeFromString(AccountDetails.serializer(), jsonString)
            }
    }

    override suspend fun saveAccountDetails(accountDetails: AccountDetails) {
        dataStore.edit { preferences ->
            preferences[accountDetailsKey] = json.encodeToString(AccountDetails.serializer(), accountDetails)
        }
    }
}
