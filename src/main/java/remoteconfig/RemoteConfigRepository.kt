package remoteconfig

import N7.a
import N7.b_2
import N7.c
import N7.c_2
import N7.k_2
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.a_2
import logging.LogLevel
import logging.Logger

/**
 * Wraps the remote config client behind RemoteConfigManager; every outcome is logged at WARN,
 * including success.
 */
class RemoteConfigRepository(private val remoteConfig: a_2) : RemoteConfigManager {

    override fun initialize() {
        // Settings go in before defaults and the update listener, so no fetch runs with an unset
        // interval.
        remoteConfig.v(c { configureFetchSettings() })
        remoteConfig.x(RemoteConfigDefaults.DEFAULTS)
        Logger.instance().log(LogLevel.WARN, null) {
            buildInitMessage()
        }

        // Each pushed update is activated right away, so new values apply without waiting for the
        // next fetchAndActivate call.
        remoteConfig.h(object : c_2 {
            override fun a(error: FirebaseRemoteConfigException) {
                Logger.instance().log(LogLevel.WARN, null) {
                    errorMessage(error)
                }
            }

            override fun b(configUpdate: b_2) {
                remoteConfig.g()
                    .b { task -> onActivateComplete(task) }
            }

            private fun onActivateComplete(task: Task<*>) {
                // Only a successful activation logs the result value; any failure logs a fixed
                // message and carries no exception.
                if (task.q()) {
                    Logger.instance().log(LogLevel.WARN, null) {
                        updatedMessage(task)
                    }
                } else {
                    Logger.instance().log(LogLevel.WARN, null) {
                        activationFailedMessage()
                    }
                }
            }

            private fun updatedMessage(task: Task<*>) =
                "Updated configs activated: " + task.m()

            private fun activationFailedMessage() =
                "Activation failed for updated configs"

            private fun errorMessage(error: FirebaseRemoteConfigException) =
                "Config live update error with code: " + error.a()
        })
    }

    /**
     * The callback gets true only when the task succeeded; a null callback still runs the logging.
     */
    override fun fetchAndActivate(onComplete: ((Boolean) -> Unit)?) {
        remoteConfig.j()
            .b { task -> onFetchComplete(task, onComplete) }
    }

    override fun getBoolean(key: String): Boolean {
        // Values come from the last activated set, falling back to RemoteConfigDefaults.DEFAULTS
        // before any activation.
        return remoteConfig.a(key).c()
    }

    override fun getString(key: String): String {
        return remoteConfig.a(key).b()
    }

    override fun getLong(key: String): Long {
        return remoteConfig.a(key).a()
    }

    private fun onFetchComplete(task: Task<*>, onComplete: ((Boolean) -> Unit)?) {
        if (task.q()) {
            Logger.instance().log(LogLevel.WARN, null) {
                buildFetchedMessage(task)
            }
        } else {
            Logger.instance().log(LogLevel.WARN, null) {
                buildFailedMessage()
            }
        }
        // Runs after logging on both paths, so callers are told of failures as well.
        onComplete?.invoke(task.q())
    }

    companion object {
        private fun buildFetchedMessage(task: Task<*>) =
            "Remote config params fetched and activated: " + task.m()

        private fun buildFailedMessage() = "Remote config params update failed"

        // Minimum fetch interval of 900 seconds
        private fun k_2.b_2.configureFetchSettings() {
            d(900L)
        }

        private fun buildInitMessage() = "Initialized remote config"
    }
}
