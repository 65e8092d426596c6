/*
 * Keeps the customer-mode settings in a Jetpack Preferences DataStore under three keys. Each
 * observe method re-emits on every DataStore update and substitutes a default for a missing key.
 * Each setter writes one key inside a suspend edit, and the observers then receive the new value.
 */
package com.elteren.teldevik.common.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SettingsDataStoreImpl(private val dataStore: DataStore<Preferences>) :
    SettingsDataStore {

    /**
     * These key names are what gets persisted, so renaming one orphans the stored value and its
     * observer falls back to the default.
     */
    internal val hiddenPriceKey = booleanPreferencesKey("customer_mode_price_hidden")
    internal val customerModeEnabledKey = booleanPreferencesKey("customer_mode_enabled")
    internal val markUpPercentageKey = intPreferencesKey("customer_mode_mark_up_percentage")
    override fun observeCustomerModeEnabled(): Flow<Boolean> {
        return flow {
            // Emits on every DataStore change, including changes to other keys, so collectors may
            // see the same value repeatedly; an unset key reads as false.
            dataStore.data.collect { pref ->
                emit(
                    pref[customerModeEnabledKey] ?: false
                )
            }
        }
    }

    override fun observeHiddenPrice(): Flow<Boolean> {
        return flow {
            // An unset key reads as true, so prices start hidden until setHiddenPrice(false) is
            // called.
            dataStore.data.collect { pref ->
                emit(
                    pref[hiddenPriceKey] ?: true
                )
            }
        }
    }

    override fun observeMarkUpPercentage(): Flow<Int> {
        return flow {
            dataStore.data.collect { pref ->
                emit(
                    pref[markUpPercentageKey] ?: DEFAULT_MARK_UP_PERCENTAGE
                )
            }
        }
    }

    override suspend fun setCustomerModeEnabled(isEnabled: Boolean) {
        dataStore.edit { mutablePrefs ->
            mutablePrefs[customerModeEnabledKey] = isEnabled
        }
    }

    override suspend fun setHiddenPrice(isPriceHidden: Boolean) {
        dataStore.edit { mutablePrefs ->
            mutablePrefs[hiddenPriceKey] = isPriceHidden
        }
    }

    override suspend fun setMarkUpPercentage(percentage: Int) {
        dataStore.edit { mutablePrefs ->
            mutablePrefs[markUpPercentageKey] = percentage
        }
    }

    companion object {
        /**
         * Returned by observeMarkUpPercentage until a percentage is stored; setMarkUpPercentage
         * stores any Int as given.
         */
        const val DEFAULT_MARK_UP_PERCENTAGE = 20
    }
}
