/*
 * Abstracts remote config so callers read typed values by key. The optional callback of
 * fetchAndActivate receives a Boolean when the fetch finishes.
 */
package remoteconfig

/**
 * The remote config client as the app sees it; RemoteConfigRepository implements it over Firebase
 * Remote Config.
 */
interface RemoteConfigManager {
    fun initialize()

    fun fetchAndActivate(onComplete: ((Boolean) -> Unit)?)

    fun getBoolean(key: String): Boolean

    fun getString(key: String): String

    fun getLong(key: String): Long
}
