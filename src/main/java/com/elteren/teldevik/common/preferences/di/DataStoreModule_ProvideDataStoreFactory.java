/*
 * Builds a DataStore through DataStoreModule from a Context that the provider supplies. The
 * Context is fetched anew on every get() call, and create() only stores the module and provider.
 */
package com.elteren.teldevik.common.preferences.di;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import androidx.datastore.core.DataStore;

public final class DataStoreModule_ProvideDataStoreFactory implements Factory {
  private final DataStoreModule module;

  private final Provider contextProvider;

  public DataStoreModule_ProvideDataStoreFactory(DataStoreModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore get() {
    return provideDataStore(module, (Context) contextProvider.get());
  }

  public static DataStoreModule_ProvideDataStoreFactory create(DataStoreModule module,
      Provider contextProvider) {
    return new DataStoreModule_ProvideDataStoreFactory(module, contextProvider);
  }

  public static DataStore provideDataStore(DataStoreModule module,
      Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so get() never hands out
    // a null DataStore.
    return Preconditions.checkNotNullFromProvides(module.provideDataStore(context));
  }
}
