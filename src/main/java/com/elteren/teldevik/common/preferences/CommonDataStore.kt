/*
 * Declares a coroutine-based store for the auth token, selected country, per-country app config
 * and app version name: each is read as a Flow and written by a suspend setter, plus clearData.
 */
package com.elteren.teldevik.common.preferences

import com.elteren.teldevik.common.preferences.model.AppConfig
import kotlinx.coroutines.flow.Flow

interface CommonDataStore {

    fun observeAuthToken(): Flow<String?>

    fun observeSelectedCountry(): Flow<String?>

    fun observeAppConfig(country: String? = null): Flow<AppConfig?>
    fun observeAppVersionName(): Flow<String?>
    suspend fun saveAuthToken(authToken: String?)
    suspend fun setCountry(country: String)

    suspend fun setAppConfig(
        country: String,
        appConfig: AppConfig?
    )

    suspend fun setAppVersionName(versionName: String)
    suspend fun clearData()
}
