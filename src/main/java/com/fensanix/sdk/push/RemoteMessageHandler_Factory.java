/*
 * Builds RemoteMessageHandler objects from six providers: a Moshi instance used as the parser, a
 * PushMessageHandler, Schedulers, PushApi, ProfileRepository and HistoryRepository. The
 * constructor and create only store the providers, so no dependency is obtained until get is
 * called. Each get resolves all six in declaration order and passes them to newInstance, which
 * calls the handler's constructor in that same order. The result is a new handler per call.
 */
package com.fensanix.sdk.push;

import javax.inject.Provider;

import com.fensanix.sdk.api.PushApi;
import com.fensanix.sdk.model.repository.history.HistoryRepository;
import com.fensanix.sdk.model.repository.profile.ProfileRepository;
import com.fensanix.sdk.push.handler.PushMessageHandler;
import com.fensanix.sdk.support.async.Schedulers;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

public final class RemoteMessageHandler_Factory implements Factory<RemoteMessageHandler> {
  /**
   * Supplies the Moshi instance that becomes the handler's first constructor argument, parser.
   */
  private final Provider<Moshi> parserProvider;

  private final Provider<PushMessageHandler> handlerProvider;

  private final Provider<Schedulers> schedulersProvider;

  private final Provider<PushApi> pushApiProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  public RemoteMessageHandler_Factory(Provider<Moshi> parserProvider,
      Provider<PushMessageHandler> handlerProvider,
      Provider<Schedulers> schedulersProvider, Provider<PushApi> pushApiProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider) {
    this.parserProvider = parserProvider;
    this.handlerProvider = handlerProvider;
    this.schedulersProvider = schedulersProvider;
    this.pushApiProvider = pushApiProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public RemoteMessageHandler get() {
    // If any provider throws, the exception propagates out of get and no handler is built.
    // Providers later in the argument list are then never asked.
    return newInstance(parserProvider.get(), handlerProvider.get(), schedulersProvider.get(), pushApiProvider.get(), profileRepositoryProvider.get(), historyRepositoryProvider.get());
  }

  public static RemoteMessageHandler_Factory create(Provider<Moshi> parserProvider,
      Provider<PushMessageHandler> handlerProvider,
      Provider<Schedulers> schedulersProvider, Provider<PushApi> pushApiProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider) {
    return new RemoteMessageHandler_Factory(parserProvider, handlerProvider, schedulersProvider, pushApiProvider, profileRepositoryProvider, historyRepositoryProvider);
  }

  /**
   * Usable without any providers, for example to pass hand-built dependencies in the same
   * six-argument order.
   */
  public static RemoteMessageHandler newInstance(Moshi parser, PushMessageHandler handler,
      Schedulers schedulers, PushApi pushApi, ProfileRepository profileRepository,
      HistoryRepository historyRepository) {
    return new RemoteMessageHandler(parser, handler, schedulers, pushApi, profileRepository, historyRepository);
  }
}
