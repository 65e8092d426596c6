/*
 * Each observe or fetch call starts its own fetchAndActivate. It then reads and decodes the key,
 * hands the result to that caller, and compares it with the last decoded value to tell the
 * registered observers of a change. Observers are kept for the object's whole lifetime, and none
 * is ever removed.
 */
package repository

import com.elteren.teldevik.common.remoteconfig.forceupdate.ForceUpdateRemoteConfig
import kotlinx.serialization.json.Json
import remoteconfig.RemoteConfigManager

/**
 * Reads [ForceUpdateRemoteConfig] as JSON from one remote config key. A value that does not parse
 * counts as the defaults (no forced update, no maintenance).
 */
class RemoteConfigRepositoryImpl(private val remoteConfigManager: RemoteConfigManager) : RemoteConfigRepository {

    private val observers = mutableListOf<(ForceUpdateRemoteConfig) -> Unit>()
    /**
     * The last decoded config, null until the first fetch completes.
     */
    private var last: ForceUpdateRemoteConfig? = null

    override fun observe(onConfig: (ForceUpdateRemoteConfig) -> Unit) {
        synchronized(observers) { observers.add(onConfig) }
        remoteConfigManager.fetchAndActivate {
            val config = current()
            onConfig(config)
            notifyIfChanged(config)
        }
    }

    override fun fetch(onConfig: (ForceUpdateRemoteConfig) -> Unit) {
        remoteConfigManager.fetchAndActivate {
            val config = current()
            onConfig(config)
            notifyIfChanged(config)
        }
    }

    private fun current(): ForceUpdateRemoteConfig =
        try {
            json.decodeFromString(ForceUpdateRemoteConfig.serializer(), remoteConfigManager.getString(FORCE_UPDATE_KEY))
        } catch (e: Exception) {
            // Any decode failure, including an empty or malformed string, yields all defaults.
            ForceUpdateRemoteConfig()
        }

    /** Observers other than the caller hear of a change seen by any fetch. */
    private fun notifyIfChanged(config: ForceUpdateRemoteConfig) {
        val previous = last
        last = config
        // The first completed fetch only records a baseline and notifies nobody, and a later fetch
        // that decodes to an equal config notifies nobody either.
        if (previous == null || previous == config) return
        synchronized(observers) { observers.toList() }.forEach { it(config) }
    }

    companion object {
        const val FORCE_UPDATE_KEY = "config_android_force_update"
        /**
         * ignoreUnknownKeys lets the stored JSON carry extra fields without the whole decode
         * failing and falling back to defaults.
         */
        private val json = Json { ignoreUnknownKeys = true }
    }
}
