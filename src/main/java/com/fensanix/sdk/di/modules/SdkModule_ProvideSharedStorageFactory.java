/*
 * Supplies SharedStorage from SdkModule.provideSharedStorage. The factory keeps only the module,
 * so every get() asks the module again, and any reuse of one storage instance rests on the module
 * itself. A null result throws NullPointerException.
 */
package com.fensanix.sdk.di.modules;

import com.fensanix.sdk.model.storage.SharedStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkModule_ProvideSharedStorageFactory implements Factory {
  private final SdkModule module;

  public SdkModule_ProvideSharedStorageFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public SharedStorage get() {
    return provideSharedStorage(module);
  }

  public static SdkModule_ProvideSharedStorageFactory create(SdkModule module) {
    return new SdkModule_ProvideSharedStorageFactory(module);
  }

  public static SharedStorage provideSharedStorage(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedStorage());
  }
}
