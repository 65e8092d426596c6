/*
 * Stand-in for the push token that firebase-messaging gets from Google Play services (the optional
 * Instance ID component, com.google.firebase:firebase-iid, is not served, and Google's servers
 * can't be reached here). Registered in the manifest like the libraries' own registrars, it gives
 * FirebaseMessaging the FirebaseInstanceIdInternal it takes as an optional dependency, so
 * FirebaseMessaging.getInstance().getToken() answers with a token made on the device: random,
 * made once per install and kept in the app's preferences until deleteToken drops it.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalInstanceIdRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FirebaseInstanceIdInternal.class)
                .add(Dependency.required(Context.class))
                .factory(c -> new LocalInstanceId(c.get(Context.class)))
                .build());
    }

    static class LocalInstanceId implements FirebaseInstanceIdInternal {
        private final SharedPreferences prefs;
        private final List<NewTokenListener> listeners = new CopyOnWriteArrayList<>();
        private boolean deleted;

        LocalInstanceId(Context context) {
            prefs = context.getSharedPreferences("com.google.firebase.iid.local", Context.MODE_PRIVATE);
        }

        @Override
        public String getId() {
            return value("id", 8);
        }

        @Override
        public synchronized String getToken() {
            boolean renewed = deleted && !prefs.contains("token");
            deleted = false;
            String token = value("token", 48);
            if (renewed)
                for (NewTokenListener listener : listeners) listener.onNewToken(token);
            return token;
        }

        @Override
        public Task<String> getTokenTask() {
            return Tasks.forResult(getToken());
        }

        @Override
        public synchronized void deleteToken(String senderId, String scope) {
            prefs.edit().remove("token").commit();
            deleted = true;
        }

        @Override
        public void addNewTokenListener(NewTokenListener listener) {
            listeners.add(listener);
        }

        private synchronized String value(String key, int bytes) {
            String value = prefs.getString(key, null);
            if (value == null) {
                byte[] random = new byte[bytes];
                new SecureRandom().nextBytes(random);
                value = Base64.encodeToString(random, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                prefs.edit().putString(key, value).commit();
            }
            return value;
        }
    }
}
