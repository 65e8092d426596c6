/*
 * Produces a CommonDataStore for Dagger by fetching a DataStore from the provider on each get()
 * call and passing it to DataStoreModule.provideCommonDataStore. The static provide method does
 * the same work for callers that already hold both objects.
 */
package com.elteren.teldevik.common.preferences.di;

import javax.inject.Provider;

import com.elteren.teldevik.common.preferences.CommonDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import androidx.datastore.core.DataStore;

public final class DataStoreModule_ProvideCommonDataStoreFactory implements Factory {
  private final DataStoreModule module;

  /**
   * The Provider is raw, so get() casts its result to DataStore; any other type fails there with a
   * ClassCastException.
   */
  private final Provider dataStoreProvider;

  public DataStoreModule_ProvideCommonDataStoreFactory(DataStoreModule module,
      Provider dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public CommonDataStore get() {
    return provideCommonDataStore(module, (DataStore) dataStoreProvider.get());
  }

  public static DataStoreModule_ProvideCommonDataStoreFactory create(DataStoreModule module,
      Provider dataStoreProvider) {
    return new DataStoreModule_ProvideCommonDataStoreFactory(module, dataStoreProvider);
  }

  public static CommonDataStore provideCommonDataStore(DataStoreModule module, DataStore dataStore) {
    return Preconditions.checkNotNullFromProvides(module.provideCommonDataStore(dataStore));
  }
}
