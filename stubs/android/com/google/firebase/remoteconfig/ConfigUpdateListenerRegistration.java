/*
 * Stand-in for com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration (firebase-config
 * is not served here; see FirebaseRemoteConfig).
 */
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
