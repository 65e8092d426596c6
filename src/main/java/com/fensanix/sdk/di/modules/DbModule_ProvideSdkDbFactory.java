/*
 * Dagger factory for SdkDb. Each get() takes an SdkContext from its provider and has the held
 * DbModule build the database from it.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;

import com.fensanix.sdk.db.SdkDb;
import com.fensanix.sdk.model.SdkContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbModule_ProvideSdkDbFactory implements Factory<SdkDb> {
  private final DbModule module;

  private final Provider<SdkContext> sdkContextProvider;

  public DbModule_ProvideSdkDbFactory(DbModule module, Provider<SdkContext> sdkContextProvider) {
    this.module = module;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public SdkDb get() {
    // Calls the module again on every get(). Any single-instance caching is applied by whatever
    // wraps this factory.
    return provideSdkDb(module, sdkContextProvider.get());
  }

  public static DbModule_ProvideSdkDbFactory create(DbModule module,
      Provider<SdkContext> sdkContextProvider) {
    return new DbModule_ProvideSdkDbFactory(module, sdkContextProvider);
  }

  public static SdkDb provideSdkDb(DbModule instance, SdkContext sdkContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideSdkDb(sdkContext));
  }
}
