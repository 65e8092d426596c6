/*
 * Dagger factory for LogsRepositoryImpl, whose only dependency is a Schedulers value fetched from
 * the provider on each get().
 */
package com.fensanix.sdk.logger;

import javax.inject.Provider;

import com.fensanix.sdk.support.async.Schedulers;

import dagger.internal.Factory;

public final class LogsRepositoryImpl_Factory implements Factory {
  private final Provider schedulersProvider;

  public LogsRepositoryImpl_Factory(Provider schedulersProvider) {
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public LogsRepositoryImpl get() {
    // The raw Provider is cast to Schedulers here, so a provider of another type fails with
    // ClassCastException on this call rather than in create().
    return newInstance((Schedulers) schedulersProvider.get());
  }

  public static LogsRepositoryImpl_Factory create(Provider schedulersProvider) {
    return new LogsRepositoryImpl_Factory(schedulersProvider);
  }

  public static LogsRepositoryImpl newInstance(Schedulers schedulers) {
    return new LogsRepositoryImpl(schedulers);
  }
}
