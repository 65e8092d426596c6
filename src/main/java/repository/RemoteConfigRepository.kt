package repository

import com.elteren.teldevik.common.remoteconfig.forceupdate.ForceUpdateRemoteConfig

/**
 * The force-update and maintenance switches from remote config.
 */
interface RemoteConfigRepository {
    /** Calls back with the current switches after every fetch, and again whenever they change. */
    fun observe(onConfig: (ForceUpdateRemoteConfig) -> Unit)

    /** Fetches once and calls back with the switches. */
    fun fetch(onConfig: (ForceUpdateRemoteConfig) -> Unit)
}
