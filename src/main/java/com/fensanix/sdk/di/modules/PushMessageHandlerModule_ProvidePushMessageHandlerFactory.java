/*
 * Builds a PushMessageHandler by taking the map of push delegates from its provider and passing it
 * to PushMessageHandlerModule.providePushMessageHandler. The static overload lets a caller that
 * already holds the map skip the provider. A null handler from the module makes the not-null check
 * throw NullPointerException.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;

import com.fensanix.sdk.push.handler.PushMessageDelegate;
import com.fensanix.sdk.push.handler.PushMessageHandler;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushMessageHandlerModule_ProvidePushMessageHandlerFactory implements Factory {
  private final PushMessageHandlerModule module;

  private final Provider delegatesProvider;

  public PushMessageHandlerModule_ProvidePushMessageHandlerFactory(PushMessageHandlerModule module,
      Provider delegatesProvider) {
    this.module = module;
    this.delegatesProvider = delegatesProvider;
  }

  @Override
  public PushMessageHandler get() {
    // The provider is raw, so the map is cast without checking its key and value types; a wrong
    // entry fails only later, when it is used as a PushMessageDelegate.
    return providePushMessageHandler(module, (Map) delegatesProvider.get());
  }

  public static PushMessageHandlerModule_ProvidePushMessageHandlerFactory create(
      PushMessageHandlerModule module, Provider delegatesProvider) {
    return new PushMessageHandlerModule_ProvidePushMessageHandlerFactory(module, delegatesProvider);
  }

  public static PushMessageHandler providePushMessageHandler(PushMessageHandlerModule instance,
      Map<String, PushMessageDelegate> delegates) {
    return Preconditions.checkNotNullFromProvides(instance.providePushMessageHandler(delegates));
  }
}
