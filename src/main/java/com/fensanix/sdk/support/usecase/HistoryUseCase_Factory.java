/*
 * Assembles a HistoryUseCase from the SDK context, schedulers, SdkApi, shared storage and the
 * history repository. The five providers are held unevaluated, and each get() resolves them once,
 * left to right in that order, before handing the results to newInstance. create() is an alias for
 * the constructor, and newInstance accepts ready-made objects.
 */
package com.fensanix.sdk.support.usecase;

import javax.inject.Provider;

import com.fensanix.sdk.api.SdkApi;
import com.fensanix.sdk.model.SdkContext;
import com.fensanix.sdk.model.repository.history.HistoryRepository;
import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.support.async.Schedulers;

import dagger.internal.Factory;

public final class HistoryUseCase_Factory implements Factory<HistoryUseCase> {
  private final Provider<SdkContext> sdkContextProvider;

  private final Provider<Schedulers> schedulersProvider;

  private final Provider<SdkApi> sdkApiProvider;

  private final Provider<SharedStorage> storageProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  public HistoryUseCase_Factory(Provider<SdkContext> sdkContextProvider,
      Provider<Schedulers> schedulersProvider, Provider<SdkApi> sdkApiProvider,
      Provider<SharedStorage> storageProvider,
      Provider<HistoryRepository> historyRepositoryProvider) {
    this.sdkContextProvider = sdkContextProvider;
    this.schedulersProvider = schedulersProvider;
    this.sdkApiProvider = sdkApiProvider;
    this.storageProvider = storageProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  /**
   * A throwing provider stops evaluation: for example, if sdkApiProvider fails, storage and
   * history are never requested and no use case is created.
   */
  @Override
  public HistoryUseCase get() {
    return newInstance(sdkContextProvider.get(), schedulersProvider.get(), sdkApiProvider.get(), storageProvider.get(), historyRepositoryProvider.get());
  }

  public static HistoryUseCase_Factory create(Provider<SdkContext> sdkContextProvider,
      Provider<Schedulers> schedulersProvider, Provider<SdkApi> sdkApiProvider,
      Provider<SharedStorage> storageProvider,
      Provider<HistoryRepository> historyRepositoryProvider) {
    return new HistoryUseCase_Factory(sdkContextProvider, schedulersProvider, sdkApiProvider, storageProvider, historyRepositoryProvider);
  }

  /**
   * Builds a new HistoryUseCase on each call; the argument order must match its constructor's
   * parameter list.
   */
  public static HistoryUseCase newInstance(SdkContext sdkContext, Schedulers schedulers,
      SdkApi sdkApi, SharedStorage storage, HistoryRepository historyRepository) {
    return new HistoryUseCase(sdkContext, schedulers, sdkApi, storage, historyRepository);
  }
}
