/*
 * Switches remote-config flags on for a single test by writing them to a temporary properties file
 * and pointing a system property at it. reset must run after the test so the flags do not carry
 * into later tests in the same JVM.
 */
package com.elteren.teldevik.feature

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File

/** Remote-config flags switched on for one test through the stand-in's settings file, as home fetches them. */
object RemoteConfigFlags {
    private var settings: File? = null

    fun switchOn(vararg flags: String) {
        // For example, switchOn("a", "b") writes "a=true\nb=true\n". A second call replaces the
        // remembered file without deleting the earlier one.
        settings = File.createTempFile("remote-config", ".properties").apply { writeText(flags.joinToString("") { "$it=true\n" }) }
        System.setProperty(FirebaseRemoteConfig.SETTINGS_FILE_PROPERTY, settings!!.path)
    }

    /** The flags go back off for the tests that follow in this JVM. */
    fun reset() {
        System.clearProperty(FirebaseRemoteConfig.SETTINGS_FILE_PROPERTY)
        settings?.delete()
        settings = null
        // The property is cleared before fetch and activate run, so the refetch no longer sees the
        // file.
        FirebaseRemoteConfig.getInstance().fetch()
        FirebaseRemoteConfig.getInstance().activate()
    }
}
