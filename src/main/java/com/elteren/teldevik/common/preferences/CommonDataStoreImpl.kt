/*
 * Keeps the selected country, auth token, app version name and a per-country JSON app config in a
 * Preferences DataStore. Reads are Flows mapped from the stored preferences, and writes are
 * suspend edits. Each country's config has its own key; when no country is passed, the stored
 * selection decides which key is used.
 */
package com.elteren.teldevik.common.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.elteren.teldevik.common.preferences.model.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class CommonDataStoreImpl(
    private val dataStore: DataStore<Preferences>
) : CommonDataStore {

    /**
     * With ignoreUnknownKeys, stored JSON that has extra fields still decodes into AppConfig.
     */
    private val jsonConfig = Json {
        ignoreUnknownKeys = true
    }

    private val countryKey = stringPreferencesKey("country")
    private val authTokenKey = stringPreferencesKey("auth_token")
    private val appVersionNameKey = stringPreferencesKey("app_version_name")
    private val appConfigKeyAU = stringPreferencesKey("app_config_au")
    private val appConfigKeyNZ = stringPreferencesKey("app_config_nz")

    private fun appConfigKey(country: String?): Preferences.Key<String> {
        // Without an explicit country, the stored selection is read synchronously.
        val selectedCountry = country ?: runBlocking(Dispatchers.IO) {
            // No emission or no stored country gives "", which falls through to the "Unknown" key.
            observeSelectedCountry().firstOrNull() ?: ""
        }
        // Matching ignores case, so "australia" selects appConfigKeyAU. Every other value,
        // including "", shares one "Unknown" key.
        return when {
            selectedCountry.equals("Australia", ignoreCase = true) -> appConfigKeyAU
            selectedCountry.equals("New Zealand", ignoreCase = true) -> appConfigKeyNZ
            else -> stringPreferencesKey("Unknown")
        }
    }

    override suspend fun clearData() {
        // Removes every key, including both country configs.
        dataStore.edit { it.clear() }
    }

    override suspend fun setCountry(country: String) {
        dataStore.edit { it[countryKey] = country }
    }

    override fun observeSelectedCountry(): Flow<String> {
        return dataStore.data.map { it[countryKey] ?: "" }
    }

    override fun observeAuthToken(): Flow<String> {
        return dataStore.data.map { it[authTokenKey] ?: "" }
    }

    override suspend fun saveAuthToken(authToken: String?) {
        // A null token is stored as "", which observers see the same as a token that was never
        // set.
        dataStore.edit { it[authTokenKey] = authToken ?: "" }
    }

    override fun observeAppConfig(country: String?): Flow<AppConfig> {
        // The key is resolved again on each emission, so with a null country a changed stored
        // selection switches which config is read.
        return dataStore.data
            .map { it[appConfigKey(country)] ?: "" }
            .map { json ->
                if (json.isNotEmpty()) {
                    jsonConfig.decodeFromString<AppConfig>(json)
                } else {
                    // A missing or empty entry yields AppConfig.EMPTY without decoding.
                    AppConfig.EMPTY
                }
            }
    }

    override suspend fun setAppConfig(country: String, appConfig: AppConfig?) {
        dataStore.edit {
            // A null config is written as encoded AppConfig.EMPTY rather than removing the key.
            it[appConfigKey(country)] = jsonConfig.encodeToString(AppConfig.serializer(), appConfig ?: AppConfig.EMPTY)
        }
    }

    override fun observeAppVersionName(): Flow<String> {
        return dataStore.data.map { it[appVersionNameKey] ?: "" }
    }

    override suspend fun setAppVersionName(versionName: String) {
        dataStore.edit {
            it[appVersionNameKey] = versionName
        }
    }
}
