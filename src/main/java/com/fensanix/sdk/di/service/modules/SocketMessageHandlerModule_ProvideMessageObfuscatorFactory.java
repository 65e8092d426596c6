/*
 * Takes the Moshi parser from its provider and passes it to SocketMessageHandlerModule; the result
 * becomes the last input of the socket message handler factory in this package. get() resolves
 * Moshi first and then calls the module. The static overload accepts a parser directly, and a null
 * result fails the not-null check with NullPointerException.
 */
package com.fensanix.sdk.di.service.modules;

import javax.inject.Provider;

import com.fensanix.sdk.socket.obfuscate.MessageObfuscator;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SocketMessageHandlerModule_ProvideMessageObfuscatorFactory implements Factory {
  private final SocketMessageHandlerModule module;

  private final Provider moshiProvider;

  public SocketMessageHandlerModule_ProvideMessageObfuscatorFactory(
      SocketMessageHandlerModule module, Provider moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MessageObfuscator get() {
    return provideMessageObfuscator(module, (Moshi) moshiProvider.get());
  }

  public static SocketMessageHandlerModule_ProvideMessageObfuscatorFactory create(
      SocketMessageHandlerModule module, Provider moshiProvider) {
    return new SocketMessageHandlerModule_ProvideMessageObfuscatorFactory(module, moshiProvider);
  }

  public static MessageObfuscator provideMessageObfuscator(SocketMessageHandlerModule instance,
      Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(instance.provideMessageObfuscator(moshi));
  }
}
