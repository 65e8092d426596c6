/*
 * Supplies the Schedulers object from SdkModule.provideSchedulers and takes no dependencies. get()
 * and the static provideSchedulers follow the same path, and a null from the module is rejected
 * with NullPointerException.
 */
package com.fensanix.sdk.di.modules;

import com.fensanix.sdk.support.async.Schedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkModule_ProvideSchedulersFactory implements Factory {
  private final SdkModule module;

  public SdkModule_ProvideSchedulersFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Schedulers get() {
    return provideSchedulers(module);
  }

  public static SdkModule_ProvideSchedulersFactory create(SdkModule module) {
    return new SdkModule_ProvideSchedulersFactory(module);
  }

  public static Schedulers provideSchedulers(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSchedulers());
  }
}
