/*
 * Supplies the FallbackDelegate that the socket message handler factory in this package takes as
 * an input. It builds the delegate by passing an UnsupportedRepository from its provider to
 * SocketMessageHandlerModule.provideFallbackDelegate, and the static overload accepts a repository
 * directly. A null delegate from the module fails with NullPointerException.
 */
package com.fensanix.sdk.di.service.modules;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.unsupported.UnsupportedRepository;
import com.fensanix.sdk.socket.handler.delegates.FallbackDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SocketMessageHandlerModule_ProvideFallbackDelegateFactory implements Factory {
  private final SocketMessageHandlerModule module;

  private final Provider unsupportedRepositoryProvider;

  public SocketMessageHandlerModule_ProvideFallbackDelegateFactory(
      SocketMessageHandlerModule module, Provider unsupportedRepositoryProvider) {
    this.module = module;
    this.unsupportedRepositoryProvider = unsupportedRepositoryProvider;
  }

  @Override
  public FallbackDelegate get() {
    // The repository is resolved on each get() and cast from the raw provider; another type there
    // throws ClassCastException before the module is called.
    return provideFallbackDelegate(module, (UnsupportedRepository) unsupportedRepositoryProvider.get());
  }

  public static SocketMessageHandlerModule_ProvideFallbackDelegateFactory create(
      SocketMessageHandlerModule module, Provider unsupportedRepositoryProvider) {
    return new SocketMessageHandlerModule_ProvideFallbackDelegateFactory(module, unsupportedRepositoryProvider);
  }

  public static FallbackDelegate provideFallbackDelegate(SocketMessageHandlerModule instance,
      UnsupportedRepository unsupportedRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideFallbackDelegate(unsupportedRepository));
  }
}
