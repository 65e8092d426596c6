/*
 * Stand-in for com.google.firebase:firebase-config (Firebase Remote Config), which is not served
 * here. Only the members the app calls. The values come from a settings file: a .properties file
 * named by the system property "teldevik.remoteconfig" (default: remote-config.properties in the
 * working directory), read again on every fetch; keys missing from it fall back to the defaults set
 * with setDefaultsAsync. No network, no Firebase project.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseRemoteConfig {
    public static final String SETTINGS_FILE_PROPERTY = "teldevik.remoteconfig";

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private final CopyOnWriteArrayList<ConfigUpdateListener> listeners = new CopyOnWriteArrayList<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (this) {
            for (Map.Entry<String, Object> e : values.entrySet()) {
                defaults.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** Reads the settings file into the fetched set; a missing file fetches nothing. */
    public Task<Void> fetch() {
        // The file is read on the calling thread, so the returned task is already complete. The
        // library's fetch goes over the network and completes later.
        Map<String, String> values = new HashMap<>();
        String path = System.getProperty(SETTINGS_FILE_PROPERTY, "remote-config.properties");
        try (InputStream in = new FileInputStream(path)) {
            Properties p = new Properties();
            p.load(in);
            for (String name : p.stringPropertyNames()) {
                values.put(name, p.getProperty(name));
            }
        } catch (IOException e) {
            // no settings file: only the defaults apply
        }
        synchronized (this) {
            fetched.clear();
            fetched.putAll(values);
        }
        return Tasks.forResult(null);
    }

    /** Makes the last fetched values active; true when they differ from the active ones. */
    public Task<Boolean> activate() {
        boolean changed;
        synchronized (this) {
            changed = !active.equals(fetched);
            active.clear();
            active.putAll(fetched);
        }
        if (changed) {
            // The update names every key now active, not only the changed ones as in the library,
            // and a key that this activate removed is left out.
            ConfigUpdate update = new ConfigUpdate(active.keySet());
            for (ConfigUpdateListener l : listeners) {
                l.onUpdate(update);
            }
        }
        return Tasks.forResult(changed);
    }

    public Task<Boolean> fetchAndActivate() {
        fetch();
        return activate();
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        if (active.containsKey(key)) {
            return new FirebaseRemoteConfigValue(active.get(key), FirebaseRemoteConfigValue.VALUE_SOURCE_REMOTE);
        }
        if (defaults.containsKey(key)) {
            return new FirebaseRemoteConfigValue(defaults.get(key), FirebaseRemoteConfigValue.VALUE_SOURCE_DEFAULT);
        }
        return new FirebaseRemoteConfigValue(null, FirebaseRemoteConfigValue.VALUE_SOURCE_STATIC);
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }

    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        listeners.add(listener);
        return () -> listeners.remove(listener);
    }
}
