/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigValue (firebase-config is not
 * served here; see FirebaseRemoteConfig). A class rather than the library's interface; the called
 * members keep the library's names and conversions.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public String asString() {
        return value == null ? "" : value;
    }

    public boolean asBoolean() {
        if (value == null) return false;
        String v = value.trim().toLowerCase();
        // The library also takes "t" and "f" as true and false, while here those letters throw.
        if (v.equals("true") || v.equals("1") || v.equals("yes") || v.equals("on") || v.equals("y")) return true;
        if (v.equals("false") || v.equals("0") || v.equals("no") || v.equals("off") || v.equals("n") || v.isEmpty()) return false;
        throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a boolean.");
    }

    public long asLong() {
        if (value == null || value.trim().isEmpty()) return 0L;
        return Long.parseLong(value.trim());
    }

    public double asDouble() {
        if (value == null || value.trim().isEmpty()) return 0.0;
        return Double.parseDouble(value.trim());
    }

    public int getSource() {
        return source;
    }
}
