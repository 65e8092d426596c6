/*
 * Stand-in for com.google.firebase.remoteconfig.ConfigUpdate (firebase-config is not served here;
 * see FirebaseRemoteConfig).
 */
package com.google.firebase.remoteconfig;

import java.util.HashSet;
import java.util.Set;

public class ConfigUpdate {
    private final Set<String> updatedKeys;

    ConfigUpdate(Set<String> updatedKeys) {
        this.updatedKeys = new HashSet<>(updatedKeys);
    }

    public Set<String> getUpdatedKeys() {
        return updatedKeys;
    }
}
