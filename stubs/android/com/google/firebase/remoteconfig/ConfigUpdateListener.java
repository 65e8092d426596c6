/*
 * Stand-in for com.google.firebase.remoteconfig.ConfigUpdateListener (firebase-config is not
 * served here; see FirebaseRemoteConfig). The stand-in calls onUpdate when an activate changes the
 * active values.
 */
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
