/*
 * Supplies the Markwon markdown renderer from SdkModule.provideMarkwon, with no inputs. Each get()
 * calls the module method again, and a null result makes the not-null check throw
 * NullPointerException.
 */
package com.fensanix.sdk.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.noties.markwon.Markwon;

public final class SdkModule_ProvideMarkwonFactory implements Factory {
  private final SdkModule module;

  public SdkModule_ProvideMarkwonFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Markwon get() {
    return provideMarkwon(module);
  }

  public static SdkModule_ProvideMarkwonFactory create(SdkModule module) {
    return new SdkModule_ProvideMarkwonFactory(module);
  }

  public static Markwon provideMarkwon(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMarkwon());
  }
}
