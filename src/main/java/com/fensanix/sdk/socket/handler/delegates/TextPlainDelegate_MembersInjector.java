/*
 * Injects SharedStorage into a TextPlainDelegate that was created elsewhere. It fetches the
 * storage from its provider on every injectMembers call and delegates the field write to
 * UserMessageDelegate_MembersInjector.
 */
package com.fensanix.sdk.socket.handler.delegates;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.fensanix.sdk.model.storage.SharedStorage;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class TextPlainDelegate_MembersInjector implements MembersInjector<TextPlainDelegate> {
    private final Provider<SharedStorage> storageProvider;

    public TextPlainDelegate_MembersInjector(Provider<SharedStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static MembersInjector<TextPlainDelegate> create(
            Provider<SharedStorage> storageProvider) {
        return new TextPlainDelegate_MembersInjector(storageProvider);
    }

    // Goes through the supertype's injectStorage because the field belongs to UserMessageDelegate.
    // A repeated call overwrites the earlier value.
    @Override
    public void injectMembers(TextPlainDelegate instance) {
        UserMessageDelegate_MembersInjector.injectStorage(instance, storageProvider.get());
    }
}
