/*
 * Supplies the Logger by resolving a DebugLogger from its provider and passing it to
 * SdkModule.provideLogger. Callers that ask for Logger receive whatever that method returns,
 * provided it is not null.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;

import com.fensanix.sdk.logger.DebugLogger;
import com.fensanix.sdk.logger.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkModule_ProvideLoggerFactory implements Factory {
  private final SdkModule module;

  private final Provider debugLoggerProvider;

  public SdkModule_ProvideLoggerFactory(SdkModule module,
      Provider debugLoggerProvider) {
    this.module = module;
    this.debugLoggerProvider = debugLoggerProvider;
  }

  @Override
  public Logger get() {
    // The DebugLogger is resolved on every get(), before the module method runs, so a failure
    // while building it surfaces here.
    return provideLogger(module, (DebugLogger) debugLoggerProvider.get());
  }

  public static SdkModule_ProvideLoggerFactory create(SdkModule module,
      Provider debugLoggerProvider) {
    return new SdkModule_ProvideLoggerFactory(module, debugLoggerProvider);
  }

  public static Logger provideLogger(SdkModule instance, DebugLogger debugLogger) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogger(debugLogger));
  }
}
