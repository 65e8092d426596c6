/*
 * Extension on c_2 that returns the shared FirebaseCrashlytics instance from getInstance.
 */
package app.crashlytics

import com.google.firebase.c_2
import app.crashlytics.FirebaseCrashlytics

fun c_2.getCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
