/*
 * Builds SendMessageRepositoryImpl objects, wiring the repository to Schedulers and to two other
 * repositories, ProfileRepository and HistoryRepository. create and the constructor only store the
 * three providers, and the dependencies are resolved when get runs, not earlier. newInstance lets
 * callers supply ready objects and skip the providers entirely.
 */
package com.fensanix.sdk.model.repository.send;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.history.HistoryRepository;
import com.fensanix.sdk.model.repository.profile.ProfileRepository;
import com.fensanix.sdk.support.async.Schedulers;

import dagger.internal.Factory;

public final class SendMessageRepositoryImpl_Factory implements Factory<SendMessageRepositoryImpl> {
  private final Provider<Schedulers> schedulersProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  public SendMessageRepositoryImpl_Factory(Provider<Schedulers> schedulersProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider) {
    this.schedulersProvider = schedulersProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public SendMessageRepositoryImpl get() {
    // Each call asks every provider again, in the order schedulers, profile, history. The new
    // repository therefore gets whatever profile and history repositories the providers hand out
    // at that moment, shared or fresh.
    return newInstance(schedulersProvider.get(), profileRepositoryProvider.get(), historyRepositoryProvider.get());
  }

  public static SendMessageRepositoryImpl_Factory create(
      Provider<Schedulers> schedulersProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider) {
    return new SendMessageRepositoryImpl_Factory(schedulersProvider, profileRepositoryProvider, historyRepositoryProvider);
  }

  public static SendMessageRepositoryImpl newInstance(Schedulers schedulers,
      ProfileRepository profileRepository, HistoryRepository historyRepository) {
    return new SendMessageRepositoryImpl(schedulers, profileRepository, historyRepository);
  }
}
