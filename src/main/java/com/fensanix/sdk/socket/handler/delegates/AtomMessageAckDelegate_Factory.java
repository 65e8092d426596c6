/*
 * Supplies AtomMessageAckDelegate instances to Dagger. Its only dependency is the history
 * repository, read from the stored provider each time get() runs.
 */
package com.fensanix.sdk.socket.handler.delegates;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.history.HistoryRepository;

import dagger.internal.Factory;

public final class AtomMessageAckDelegate_Factory implements Factory<AtomMessageAckDelegate> {
  private final Provider<HistoryRepository> historyRepositoryProvider;

  public AtomMessageAckDelegate_Factory(Provider<HistoryRepository> historyRepositoryProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public AtomMessageAckDelegate get() {
    return newInstance(historyRepositoryProvider.get());
  }

  public static AtomMessageAckDelegate_Factory create(
      Provider<HistoryRepository> historyRepositoryProvider) {
    return new AtomMessageAckDelegate_Factory(historyRepositoryProvider);
  }

  /**
   * Skips the provider entirely, so callers holding a HistoryRepository can build a delegate
   * directly; get() uses this same path.
   */
  public static AtomMessageAckDelegate newInstance(HistoryRepository historyRepository) {
    return new AtomMessageAckDelegate(historyRepository);
  }
}
