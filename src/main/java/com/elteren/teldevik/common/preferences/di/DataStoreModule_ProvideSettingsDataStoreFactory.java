/*
 * Produces a SettingsDataStore by passing a DataStore, taken from the provider on each get(), to
 * DataStoreModule.provideSettingsDataStore. The constructor and create() only store the module and
 * provider, so nothing is resolved until get() runs.
 */
package com.elteren.teldevik.common.preferences.di;

import javax.inject.Provider;

import com.elteren.teldevik.common.preferences.SettingsDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import androidx.datastore.core.DataStore;

public final class DataStoreModule_ProvideSettingsDataStoreFactory implements Factory {
  private final DataStoreModule module;

  private final Provider dataStoreProvider;

  public DataStoreModule_ProvideSettingsDataStoreFactory(DataStoreModule module,
      Provider dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public SettingsDataStore get() {
    return provideSettingsDataStore(module, (DataStore) dataStoreProvider.get());
  }

  public static DataStoreModule_ProvideSettingsDataStoreFactory create(DataStoreModule module,
      Provider dataStoreProvider) {
    return new DataStoreModule_ProvideSettingsDataStoreFactory(module, dataStoreProvider);
  }

  public static SettingsDataStore provideSettingsDataStore(DataStoreModule module,
      DataStore dataStore) {
    // A null from the module turns into an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.provideSettingsDataStore(dataStore));
  }
}
