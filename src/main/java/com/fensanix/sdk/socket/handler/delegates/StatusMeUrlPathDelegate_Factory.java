/*
 * Creates StatusMeUrlPathDelegate objects by reading one SharedStorage from its provider and
 * passing it straight to the constructor. No field injection follows, so the storage is in place
 * as soon as the object exists.
 */
package com.fensanix.sdk.socket.handler.delegates;

import javax.inject.Provider;

import com.fensanix.sdk.model.storage.SharedStorage;

import dagger.internal.Factory;

public final class StatusMeUrlPathDelegate_Factory implements Factory<StatusMeUrlPathDelegate> {
    private final Provider<SharedStorage> storageProvider;

    public StatusMeUrlPathDelegate_Factory(Provider<SharedStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override()
    public StatusMeUrlPathDelegate get() {
        // The provider is asked on every call, so whether delegates share one storage depends on
        // its scope.
        return newInstance(storageProvider.get());
    }

    public static StatusMeUrlPathDelegate_Factory create(Provider<SharedStorage> storageProvider) {
        return new StatusMeUrlPathDelegate_Factory(storageProvider);
    }

    public static StatusMeUrlPathDelegate newInstance(SharedStorage storage) {
        return new StatusMeUrlPathDelegate(storage);
    }
}
