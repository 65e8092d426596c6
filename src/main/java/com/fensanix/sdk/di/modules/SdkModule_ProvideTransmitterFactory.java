/*
 * Exposes a DefaultTransmitter under the Transmitter type. get() resolves the DefaultTransmitter
 * from its provider and passes it to SdkModule.provideTransmitter; its non-null result is what
 * callers asking for Transmitter receive.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;

import com.fensanix.sdk.socket.transmitter.DefaultTransmitter;
import com.fensanix.sdk.socket.transmitter.Transmitter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkModule_ProvideTransmitterFactory implements Factory {
  private final SdkModule module;

  private final Provider transmitterProvider;

  public SdkModule_ProvideTransmitterFactory(SdkModule module,
      Provider transmitterProvider) {
    this.module = module;
    this.transmitterProvider = transmitterProvider;
  }

  @Override
  public Transmitter get() {
    // The cast is to the concrete DefaultTransmitter because the module method takes that class,
    // not the interface; a provider of any other Transmitter would throw ClassCastException here.
    return provideTransmitter(module, (DefaultTransmitter) transmitterProvider.get());
  }

  public static SdkModule_ProvideTransmitterFactory create(SdkModule module,
      Provider transmitterProvider) {
    return new SdkModule_ProvideTransmitterFactory(module, transmitterProvider);
  }

  public static Transmitter provideTransmitter(SdkModule instance,
      DefaultTransmitter transmitter) {
    return Preconditions.checkNotNullFromProvides(instance.provideTransmitter(transmitter));
  }
}
