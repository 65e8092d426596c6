/*
 * Creates one preferences DataStore attached to a Context and hands it to the CommonDataStore and
 * SettingsDataStore implementations. Call provideDataStore first and pass its result to both other
 * providers, so that both share the same store and file.
 */
package com.elteren.teldevik.common.preferences.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.elteren.teldevik.common.preferences.CommonDataStore
import com.elteren.teldevik.common.preferences.CommonDataStoreImpl
import com.elteren.teldevik.common.preferences.SettingsDataStore
import com.elteren.teldevik.common.preferences.SettingsDataStoreImpl
import androidx.datastore.preferences.preferencesDataStore

/**
 * Provides DataStore instances for the application
 */
class DataStoreModule {
    /**
     * Name of the preferences file on disk; changing it makes the store open a different file and
     * no longer see values saved earlier.
     */
    private val encryptedPrefsFileName = "encrypted-teldevik-settings"

    // Context-bound DataStore backed by the encrypted settings file
    private val Context.encryptedDataStore by preferencesDataStore(encryptedPrefsFileName)

    /**
     * The preferencesDataStore delegate creates the store on first access and reuses it
     * afterwards, so repeated calls on this module return the same instance.
     */
    fun provideDataStore(context: Context): DataStore<Preferences> {
        return context.encryptedDataStore
    }

    /**
     * Provides the CommonDataStore implementation
     */
    fun provideCommonDataStore(dataStore: DataStore<Preferences>): CommonDataStore {
        return CommonDataStoreImpl(dataStore)
    }

    /**
     * Provides the SettingsDataStore implementation
     */
    fun provideSettingsDataStore(dataStore: DataStore<Preferences>): SettingsDataStore {
        return SettingsDataStoreImpl(dataStore)
    }

}
