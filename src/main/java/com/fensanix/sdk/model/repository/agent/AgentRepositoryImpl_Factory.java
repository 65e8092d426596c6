/*
 * Dagger factory for AgentRepositoryImpl, which needs a Schedulers and an SdkDb. create() only
 * stores the two providers. Each get() then resolves both and passes them to newInstance, which
 * constructs a new repository on every call.
 */
package com.fensanix.sdk.model.repository.agent;

import javax.inject.Provider;

import com.fensanix.sdk.db.SdkDb;
import com.fensanix.sdk.support.async.Schedulers;

import dagger.internal.Factory;

public final class AgentRepositoryImpl_Factory implements Factory {
  private final Provider schedulersProvider;

  private final Provider dbProvider;

  public AgentRepositoryImpl_Factory(Provider schedulersProvider,
      Provider dbProvider) {
    this.schedulersProvider = schedulersProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public AgentRepositoryImpl get() {
    // Arguments must keep the constructor's order of schedulers then database. Both raw providers
    // are cast here, so a provider of the wrong type throws ClassCastException at this call.
    return newInstance((Schedulers) schedulersProvider.get(), (SdkDb) dbProvider.get());
  }

  public static AgentRepositoryImpl_Factory create(Provider schedulersProvider,
      Provider dbProvider) {
    return new AgentRepositoryImpl_Factory(schedulersProvider, dbProvider);
  }

  public static AgentRepositoryImpl newInstance(Schedulers schedulers, SdkDb db) {
    return new AgentRepositoryImpl(schedulers, db);
  }
}
