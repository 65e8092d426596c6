/*
 * Stand-in for the Kotlin extensions of firebase-config (Firebase.remoteConfig and
 * remoteConfigSettings { }); firebase-config is not served here, see FirebaseRemoteConfig.
 */
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings {
    val builder = FirebaseRemoteConfigSettings.Builder()
    builder.init()
    return builder.build()
}

var FirebaseRemoteConfigSettings.Builder.minimumFetchIntervalInSeconds: Long
    get() = getMinimumFetchIntervalInSeconds()
    set(value) { setMinimumFetchIntervalInSeconds(value) }
