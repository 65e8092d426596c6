/*
 * Builds TypingRepositoryImpl objects whose only dependency is Schedulers. get resolves it from
 * the stored provider on every call and passes it to newInstance, which calls the constructor
 * directly.
 */
package com.fensanix.sdk.model.repository.typing;

import javax.inject.Provider;

import com.fensanix.sdk.support.async.Schedulers;

import dagger.internal.Factory;

public final class TypingRepositoryImpl_Factory implements Factory<TypingRepositoryImpl> {
  private final Provider<Schedulers> schedulersProvider;

  public TypingRepositoryImpl_Factory(Provider<Schedulers> schedulersProvider) {
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public TypingRepositoryImpl get() {
    // There is no caching here: two get calls give two separate repositories.
    return newInstance(schedulersProvider.get());
  }

  public static TypingRepositoryImpl_Factory create(Provider<Schedulers> schedulersProvider) {
    return new TypingRepositoryImpl_Factory(schedulersProvider);
  }

  public static TypingRepositoryImpl newInstance(Schedulers schedulers) {
    return new TypingRepositoryImpl(schedulers);
  }
}
