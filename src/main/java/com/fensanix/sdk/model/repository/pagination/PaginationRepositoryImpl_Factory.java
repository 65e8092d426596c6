/*
 * Dagger factory for PaginationRepositoryImpl, whose only dependency is Schedulers. get() fetches
 * it afresh and constructs a new repository on every call.
 */
package com.fensanix.sdk.model.repository.pagination;

import javax.inject.Provider;

import com.fensanix.sdk.support.async.Schedulers;

import dagger.internal.Factory;

public final class PaginationRepositoryImpl_Factory implements Factory {
  private final Provider schedulersProvider;

  public PaginationRepositoryImpl_Factory(Provider schedulersProvider) {
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public PaginationRepositoryImpl get() {
    // A provider yielding something other than Schedulers fails this cast with ClassCastException.
    return newInstance((Schedulers) schedulersProvider.get());
  }

  public static PaginationRepositoryImpl_Factory create(Provider schedulersProvider) {
    return new PaginationRepositoryImpl_Factory(schedulersProvider);
  }

  public static PaginationRepositoryImpl newInstance(Schedulers schedulers) {
    return new PaginationRepositoryImpl(schedulers);
  }
}
