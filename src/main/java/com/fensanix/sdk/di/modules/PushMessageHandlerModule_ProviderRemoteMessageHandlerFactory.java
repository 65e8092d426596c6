/*
 * Assembles a RemoteMessageHandler from six dependencies: the Moshi parser, the
 * PushMessageHandler, Schedulers, PushApi, and the profile and history repositories. get()
 * resolves each provider in field order and hands all six to
 * PushMessageHandlerModule.providerRemoteMessageHandler. The static overload lets a caller that
 * already holds the objects skip the providers. A null from the module fails the not-null check.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;

import com.fensanix.sdk.api.PushApi;
import com.fensanix.sdk.model.repository.history.HistoryRepository;
import com.fensanix.sdk.model.repository.profile.ProfileRepository;
import com.fensanix.sdk.push.RemoteMessageHandler;
import com.fensanix.sdk.push.handler.PushMessageHandler;
import com.fensanix.sdk.support.async.Schedulers;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushMessageHandlerModule_ProviderRemoteMessageHandlerFactory implements Factory {
  private final PushMessageHandlerModule module;

  private final Provider moshiProvider;

  private final Provider pushMessageHandlerProvider;

  private final Provider schedulersProvider;

  private final Provider pushApiProvider;

  private final Provider profileRepositoryProvider;

  private final Provider historyRepositoryProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get() runs. The
   * argument order here must match create() and the field names, because every provider has the
   * same raw type and a swap would not fail to compile.
   */
  public PushMessageHandlerModule_ProviderRemoteMessageHandlerFactory(
      PushMessageHandlerModule module, Provider moshiProvider,
      Provider pushMessageHandlerProvider, Provider schedulersProvider,
      Provider pushApiProvider, Provider profileRepositoryProvider,
      Provider historyRepositoryProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.pushMessageHandlerProvider = pushMessageHandlerProvider;
    this.schedulersProvider = schedulersProvider;
    this.pushApiProvider = pushApiProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public RemoteMessageHandler get() {
    // Each get() pulls a value from every provider and calls the module again; whether the same
    // instances come back depends on the providers, not on this class. A provider that yields the
    // wrong type throws ClassCastException, and the ones after it are not called.
    return providerRemoteMessageHandler(module, (Moshi) moshiProvider.get(), (PushMessageHandler) pushMessageHandlerProvider.get(), (Schedulers) schedulersProvider.get(), (PushApi) pushApiProvider.get(), (ProfileRepository) profileRepositoryProvider.get(), (HistoryRepository) historyRepositoryProvider.get());
  }

  public static PushMessageHandlerModule_ProviderRemoteMessageHandlerFactory create(
      PushMessageHandlerModule module, Provider moshiProvider,
      Provider pushMessageHandlerProvider, Provider schedulersProvider,
      Provider pushApiProvider, Provider profileRepositoryProvider,
      Provider historyRepositoryProvider) {
    return new PushMessageHandlerModule_ProviderRemoteMessageHandlerFactory(module, moshiProvider, pushMessageHandlerProvider, schedulersProvider, pushApiProvider, profileRepositoryProvider, historyRepositoryProvider);
  }

  public static RemoteMessageHandler providerRemoteMessageHandler(
      PushMessageHandlerModule instance, Moshi moshi,
      PushMessageHandler pushMessageHandler, Schedulers schedulers, PushApi pushApi,
      ProfileRepository profileRepository, HistoryRepository historyRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providerRemoteMessageHandler(moshi, pushMessageHandler, schedulers, pushApi, profileRepository, historyRepository));
  }
}
