/*
 * Dagger factory that builds a DebugLogger from a LogsRepository. Each get() asks the stored
 * provider for the repository and hands it to newInstance, which constructs a new logger every
 * time it is called.
 */
package com.fensanix.sdk.logger;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DebugLogger_Factory implements Factory {
  private final Provider logsRepositoryProvider;

  public DebugLogger_Factory(Provider logsRepositoryProvider) {
    this.logsRepositoryProvider = logsRepositoryProvider;
  }

  @Override
  public DebugLogger get() {
    return newInstance((LogsRepository) logsRepositoryProvider.get());
  }

  public static DebugLogger_Factory create(Provider logsRepositoryProvider) {
    return new DebugLogger_Factory(logsRepositoryProvider);
  }

  public static DebugLogger newInstance(LogsRepository logsRepository) {
    return new DebugLogger(logsRepository);
  }
}
