/*
 * Synchronous, read-only lookup of string, boolean and int values by key.
 */
package com.elteren.teldevik.common.preferences

interface PreferencesManager {
    fun getString(key: String): String?
    fun getBoolean(key: String): Boolean?
    fun getInt(key: String): Int?
}
