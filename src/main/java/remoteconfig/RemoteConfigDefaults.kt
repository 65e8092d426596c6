/*
 * Only the force-update key has a default, and "{}" decodes to a ForceUpdateRemoteConfig with
 * every field at its default.
 */
package remoteconfig

import repository.RemoteConfigRepositoryImpl

/**
 * Values used until remote config has been fetched: no forced update, no maintenance.
 */
object RemoteConfigDefaults {
    val DEFAULTS: Map<String, Any> = mapOf(
        RemoteConfigRepositoryImpl.FORCE_UPDATE_KEY to "{}"
    )
}
