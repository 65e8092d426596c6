/*
 * Stand-in for the Kotlin extension of firebase-crashlytics (Firebase.crashlytics); see
 * FirebaseCrashlytics.
 */
package com.google.firebase.crashlytics

import com.google.firebase.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
