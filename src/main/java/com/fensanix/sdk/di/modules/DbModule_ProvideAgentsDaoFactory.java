/*
 * Dagger factory for AgentDao. On each get() it takes an SdkDb from its provider and asks the held
 * DbModule to build the DAO from it.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;

import com.fensanix.sdk.db.SdkDb;
import com.fensanix.sdk.db.dao.AgentDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbModule_ProvideAgentsDaoFactory implements Factory<AgentDao> {
  private final DbModule module;

  private final Provider<SdkDb> dbProvider;

  public DbModule_ProvideAgentsDaoFactory(DbModule module, Provider<SdkDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public AgentDao get() {
    return provideAgentsDao(module, dbProvider.get());
  }

  public static DbModule_ProvideAgentsDaoFactory create(DbModule module,
      Provider<SdkDb> dbProvider) {
    return new DbModule_ProvideAgentsDaoFactory(module, dbProvider);
  }

  public static AgentDao provideAgentsDao(DbModule instance, SdkDb db) {
    // A null result from the module throws a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAgentsDao(db));
  }
}
