/*
 * Sets up logging at app startup through AndroidX Startup by planting two Timber trees and then
 * calling Logger.setup, with no other initializers required first.
 */
package com.elteren.teldevik.startup

import androidx.startup.Initializer
import android.content.Context
import app.logging2.ConsoleLogTree
import app.logging2.CrashlyticsLogTree
import app.logging.Logger
import timber.log.Timber

/**
 * AndroidX Startup initializer for Timber logging
 */
class TimberInitializer : Initializer<Unit> {

    /**
     * Initialize Timber logging trees
     */
    override fun create(context: Context) {
        // Timber sends each log call to every planted tree, so both trees get the same messages.
        Timber.plant(ConsoleLogTree())
        Timber.plant(CrashlyticsLogTree())

        // Runs only after both trees are planted.
        Logger.setup()
    }

    /**
     * No dependencies
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
