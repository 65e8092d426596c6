/*
 * Stand-in for com.google.firebase:firebase-crashlytics (crash reporting), which can't work here:
 * it needs the build id of a Firebase project, sends reports to Google's servers, and its
 * uncaught-exception handler ends the whole JVM. Only the members the app calls. Reports stay on
 * the device: each goes to the Android log under the tag "Crashlytics", with the user id and
 * custom keys set so far.
 */
package com.google.firebase.crashlytics;

import android.util.Log;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static FirebaseCrashlytics instance;

    private final Map<String, String> keys = new TreeMap<>();
    private String userId = "";

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    /**
     * In this stub the message goes to the log on its own and is never attached to a later
     * recordException line. The library keeps these messages and sends them with the next report.
     */
    public void log(String message) {
        Log.i(TAG, message);
    }

    public synchronized void recordException(Throwable throwable) {
        Log.w(TAG, "non-fatal, user " + userId + ", keys " + keys, throwable);
    }

    public synchronized void setCustomKey(String key, String value) {
        keys.put(key, value);
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }
}
