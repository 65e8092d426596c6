/*
 * Assembles the SocketMessageHandler from four inputs: the map of delegates keyed by string, the
 * FallbackDelegate, the Moshi parser, and the object the sibling factory in this package builds
 * from Moshi. get() resolves them in that order and passes them to
 * SocketMessageHandlerModule.provideSocketMessageHandler. The static overload accepts ready-made
 * objects. A null handler fails the not-null check.
 */
package com.fensanix.sdk.di.service.modules;

import javax.inject.Provider;

import com.fensanix.sdk.socket.handler.SocketMessageDelegate;
import com.fensanix.sdk.socket.handler.SocketMessageHandler;
import com.fensanix.sdk.socket.handler.delegates.FallbackDelegate;
import com.fensanix.sdk.socket.obfuscate.MessageObfuscator;
import com.squareup.moshi.Moshi;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SocketMessageHandlerModule_ProvideSocketMessageHandlerFactory implements Factory {
  private final SocketMessageHandlerModule module;

  private final Provider delegatesProvider;

  private final Provider fallbackDelegateProvider;

  private final Provider parserProvider;

  private final Provider messageObfuscatorProvider;

  public SocketMessageHandlerModule_ProvideSocketMessageHandlerFactory(
      SocketMessageHandlerModule module, Provider delegatesProvider,
      Provider fallbackDelegateProvider, Provider parserProvider,
      Provider messageObfuscatorProvider) {
    this.module = module;
    this.delegatesProvider = delegatesProvider;
    this.fallbackDelegateProvider = fallbackDelegateProvider;
    this.parserProvider = parserProvider;
    this.messageObfuscatorProvider = messageObfuscatorProvider;
  }

  @Override
  public SocketMessageHandler get() {
    // The delegates map is cast from a raw provider, so its String keys and SocketMessageDelegate
    // values are not checked here; a wrong entry fails only when the handler uses it. Providers
    // are resolved in argument order, so one that throws stops the later ones from running.
    return provideSocketMessageHandler(module, (Map) delegatesProvider.get(), (FallbackDelegate) fallbackDelegateProvider.get(), (Moshi) parserProvider.get(), (MessageObfuscator) messageObfuscatorProvider.get());
  }

  public static SocketMessageHandlerModule_ProvideSocketMessageHandlerFactory create(
      SocketMessageHandlerModule module, Provider delegatesProvider,
      Provider fallbackDelegateProvider, Provider parserProvider,
      Provider messageObfuscatorProvider) {
    return new SocketMessageHandlerModule_ProvideSocketMessageHandlerFactory(module, delegatesProvider, fallbackDelegateProvider, parserProvider, messageObfuscatorProvider);
  }

  public static SocketMessageHandler provideSocketMessageHandler(SocketMessageHandlerModule instance,
      Map<String, SocketMessageDelegate> delegates, FallbackDelegate fallbackDelegate, Moshi parser,
      MessageObfuscator messageObfuscator) {
    return Preconditions.checkNotNullFromProvides(instance.provideSocketMessageHandler(delegates, fallbackDelegate, parser, messageObfuscator));
  }
}
