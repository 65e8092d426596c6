/*
 * Supplies AtomMessageIdDelegate instances built from a history repository and a send-message
 * repository. Both providers stay unresolved until get(), which reads them and forwards the
 * results to newInstance, producing a new delegate per call.
 */
package com.fensanix.sdk.socket.handler.delegates;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.history.HistoryRepository;
import com.fensanix.sdk.model.repository.send.SendMessageRepository;

import dagger.internal.Factory;

public final class AtomMessageIdDelegate_Factory implements Factory<AtomMessageIdDelegate> {
  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<SendMessageRepository> sendMessageRepositoryProvider;

  public AtomMessageIdDelegate_Factory(Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SendMessageRepository> sendMessageRepositoryProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.sendMessageRepositoryProvider = sendMessageRepositoryProvider;
  }

  @Override
  public AtomMessageIdDelegate get() {
    // History is resolved before send-message because Java evaluates the arguments left to right.
    return newInstance(historyRepositoryProvider.get(), sendMessageRepositoryProvider.get());
  }

  public static AtomMessageIdDelegate_Factory create(
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SendMessageRepository> sendMessageRepositoryProvider) {
    return new AtomMessageIdDelegate_Factory(historyRepositoryProvider, sendMessageRepositoryProvider);
  }

  /**
   * Argument order is history first, then send-message; the two types differ, so swapping them
   * would not compile.
   */
  public static AtomMessageIdDelegate newInstance(HistoryRepository historyRepository, SendMessageRepository sendMessageRepository) {
    return new AtomMessageIdDelegate(historyRepository, sendMessageRepository);
  }
}
