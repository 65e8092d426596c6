/*
 * Wraps FirebaseRemoteConfig behind RemoteConfigManager. initialize applies fetch settings and
 * in-app defaults, then registers a live-update listener that activates each pushed update as it
 * arrives. fetchAndActivate pulls values on demand and reports the outcome to an optional
 * callback, while the getters read whatever values are currently active. Every outcome is logged
 * at WARN level.
 */
package remoteconfig

import app.logging.LogLevel
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfigSettings
import app.logging.Logger

class RemoteConfigRepository(private val remoteConfig: FirebaseRemoteConfig) : RemoteConfigManager {

    override fun initialize() {
        // Both setters are asynchronous, and their returned tasks are not waited on here.
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings { configureFetchSettings() })
        remoteConfig.setDefaultsAsync(RemoteConfigDefaults.DEFAULTS)
        Logger.instance().log(LogLevel.WARN, null) {
            buildInitMessage()
        }

        // Without this listener, values pushed by the backend would be fetched but not used until
        // some later activate call.
        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onError(error: FirebaseRemoteConfigException) {
                Logger.instance().log(LogLevel.WARN, null) {
                    errorMessage(error)
                }
            }

            override fun onUpdate(configUpdate: ConfigUpdate) {
                // activate() turns the just-fetched values into the active set that the getters
                // read.
                remoteConfig.activate()
                    .addOnCompleteListener { task -> onActivateComplete(task) }
            }

            private fun onActivateComplete(task: Task<*>) {
                if (task.isSuccessful) {
                    Logger.instance().log(LogLevel.WARN, null) {
                        // The result of activate() is true only when new values were actually
                        // activated.
                        updatedMessage(task)
                    }
                } else {
                    Logger.instance().log(LogLevel.WARN, null) {
                        activationFailedMessage()
                    }
                }
            }

            private fun updatedMessage(task: Task<*>) =
                "Updated configs activated: " + task.result

            private fun activationFailedMessage() =
                "Activation failed for updated configs"

            private fun errorMessage(error: FirebaseRemoteConfigException) =
                "Config live update error with code: " + error.code
        })
    }

    /**
     * Logging and the callback both happen in onFetchComplete once the task settles.
     */
    override fun fetchAndActivate(onComplete: ((Boolean) -> Unit)?) {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task -> onFetchComplete(task, onComplete) }
    }

    override fun getBoolean(key: String): Boolean {
        return remoteConfig.getValue(key).asBoolean()
    }

    override fun getString(key: String): String {
        return remoteConfig.getValue(key).asString()
    }

    override fun getLong(key: String): Long {
        return remoteConfig.getValue(key).asLong()
    }

    /**
     * task.result is only read on the success branch, so a failed task does not throw while its
     * message is built.
     */
    private fun onFetchComplete(task: Task<*>, onComplete: ((Boolean) -> Unit)?) {
        if (task.isSuccessful) {
            Logger.instance().log(LogLevel.WARN, null) {
                buildFetchedMessage(task)
            }
        } else {
            Logger.instance().log(LogLevel.WARN, null) {
                buildFailedMessage()
            }
        }
        // The callback runs after both success and failure, with task.isSuccessful as its
        // argument; a null callback is skipped.
        onComplete?.invoke(task.isSuccessful)
    }

    companion object {
        private fun buildFetchedMessage(task: Task<*>) =
            "Remote config params fetched and activated: " + task.result

        private fun buildFailedMessage() = "Remote config params update failed"

        // Minimum fetch interval of 900 seconds
        private fun FirebaseRemoteConfigSettings.Builder.configureFetchSettings() {
            // That is 15 minutes; fetches inside this window are served from cached values rather
            // than from the backend.
            setMinimumFetchIntervalInSeconds(900L)
        }

        private fun buildInitMessage() = "Initialized remote config"
    }
}
