package com.elteren.teldevik.common.preferences.di

import com.elteren.teldevik.common.preferences.HawkPreferencesManager
import com.elteren.teldevik.common.preferences.PreferencesManager

/**
 * Dependency injection module for preferences components
 */
abstract class PreferencesModule {
    /**
     * Binds the Hawk implementation to the PreferencesManager interface
     */
    abstract fun bindHawkPreferencesManager(
        preferencesManager: HawkPreferencesManager
    ): PreferencesManager
}
