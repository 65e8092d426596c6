/*
 * Reads typed values from the Hawk key-value store by key.
 */
package com.elteren.teldevik.common.preferences

import com.orhanobut.hawk.Hawk

class HawkPreferencesManager : PreferencesManager {

    override fun getString(key: String): String? = Hawk.get(key)

    /**
     * Passes false as Hawk's default, so a missing key reads as false rather than null.
     */
    override fun getBoolean(key: String): Boolean? = Hawk.get(key, false)

    override fun getInt(key: String): Int? = Hawk.get(key)
}
