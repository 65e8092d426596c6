/*
 * Supplies AtomMeHistoryDelegate instances to Dagger from three providers: history repository,
 * pagination repository and transmitter. The providers are stored at construction and only queried
 * inside get(), which passes the three resolved values to newInstance, so every get() builds a
 * separate delegate.
 */
package com.fensanix.sdk.socket.handler.delegates;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.history.HistoryRepository;
import com.fensanix.sdk.model.repository.pagination.PaginationRepository;
import com.fensanix.sdk.socket.transmitter.Transmitter;

import dagger.internal.Factory;

public final class AtomMeHistoryDelegate_Factory implements Factory<AtomMeHistoryDelegate> {
  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<PaginationRepository> paginationRepositoryProvider;

  /**
   * The name speaks of a message transmitter, but the type is the general Transmitter binding; it
   * is the third constructor argument.
   */
  private final Provider<Transmitter> messageTransmitterProvider;

  public AtomMeHistoryDelegate_Factory(Provider<HistoryRepository> historyRepositoryProvider,
      Provider<PaginationRepository> paginationRepositoryProvider,
      Provider<Transmitter> messageTransmitterProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.paginationRepositoryProvider = paginationRepositoryProvider;
    this.messageTransmitterProvider = messageTransmitterProvider;
  }

  @Override
  public AtomMeHistoryDelegate get() {
    return newInstance(historyRepositoryProvider.get(), paginationRepositoryProvider.get(),
        messageTransmitterProvider.get());
  }

  public static AtomMeHistoryDelegate_Factory create(
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<PaginationRepository> paginationRepositoryProvider,
      Provider<Transmitter> messageTransmitterProvider) {
    return new AtomMeHistoryDelegate_Factory(historyRepositoryProvider,
        paginationRepositoryProvider, messageTransmitterProvider);
  }

  /**
   * Static path for callers that already hold the three dependencies. Argument order must match
   * the delegate constructor: history, then pagination, then transmitter.
   */
  public static AtomMeHistoryDelegate newInstance(HistoryRepository historyRepository,
      PaginationRepository paginationRepository, Transmitter messageTransmitter) {
    return new AtomMeHistoryDelegate(historyRepository, paginationRepository, messageTransmitter);
  }
}
