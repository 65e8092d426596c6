/*
 * Wraps a HashMap whose methods synchronize on the instance, so getOrPut's producer runs while the
 * lock is held.
 */
package com.fensanix.sdk.model.cache

/** A map kept in memory for as long as the SDK runs. */
class MemoryCache<K, V> {
    private val map = HashMap<K, V>()

    @Synchronized
    fun getOrPut(key: K, producer: () -> V): V = map.getOrPut(key, producer)

    @Synchronized
    fun clear() = map.clear()
}
