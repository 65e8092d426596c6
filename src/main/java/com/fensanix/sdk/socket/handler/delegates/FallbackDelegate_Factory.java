/*
 * Builds FallbackDelegate from a single UnsupportedRepository. Unlike the other delegate factories
 * in this package, it sets no storage after construction, so get and newInstance give equally
 * complete objects.
 */
package com.fensanix.sdk.socket.handler.delegates;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.unsupported.UnsupportedRepository;

import dagger.internal.Factory;

public final class FallbackDelegate_Factory implements Factory<FallbackDelegate> {
    private final Provider<UnsupportedRepository> unsupportedRepositoryProvider;

    public FallbackDelegate_Factory(Provider<UnsupportedRepository> unsupportedRepositoryProvider) {
        this.unsupportedRepositoryProvider = unsupportedRepositoryProvider;
    }

    /**
     * Each call resolves the repository provider once and returns a new delegate.
     */
    @Override
    public FallbackDelegate get() {
        return newInstance(unsupportedRepositoryProvider.get());
    }

    public static FallbackDelegate_Factory create(Provider<UnsupportedRepository> unsupportedRepositoryProvider) {
        return new FallbackDelegate_Factory(unsupportedRepositoryProvider);
    }

    public static FallbackDelegate newInstance(UnsupportedRepository unsupportedRepository) {
        return new FallbackDelegate(unsupportedRepository);
    }
}
