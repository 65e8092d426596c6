/*
 * Gives the messaging service one-time dependency injection. onCreate calls injectMembers before
 * the parent's onCreate, and injectMembers casts the generated component to
 * MessagingServiceComponent and injects the concrete MyFirebaseMessagingService. The component
 * comes from a ServiceComponentManager that is built lazily, once.
 */
package com.elteren.teldevik.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import notifications.MessagingServiceComponent;

abstract class InjectableMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
    private volatile ServiceComponentManager component;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ServiceComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check under the lock stops two threads from each building a manager.
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }

    protected ServiceComponentManager createComponent() {
        return new ServiceComponentManager(this);
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so injected fields are set before the parent's
        // startup code runs.
        injectMembers();
        super.onCreate();
    }

    protected void injectMembers() {
        if (!this.injected) {
            // The flag is set before injecting, so a repeated call does nothing.
            this.injected = true;
            ((MessagingServiceComponent) generatedComponent()).inject((MyFirebaseMessagingService) UnsafeCasts.unsafeCast(this));
        }
    }
}
