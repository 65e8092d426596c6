/*
 * Supplies the ServiceStateContext from WebSocketServiceModule.provideServiceStateContext. Like
 * the service factory in this package, it takes a WebSocketServiceModule at create() and holds no
 * other state. A null context from the module is rejected with NullPointerException.
 */
package com.fensanix.sdk.di.service.modules;

import com.fensanix.sdk.socket.states.ServiceStateContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebSocketServiceModule_ProvideServiceStateContextFactory implements Factory {
  private final WebSocketServiceModule module;

  public WebSocketServiceModule_ProvideServiceStateContextFactory(
      WebSocketServiceModule module) {
    this.module = module;
  }

  @Override
  public ServiceStateContext get() {
    return provideServiceStateContext(module);
  }

  public static WebSocketServiceModule_ProvideServiceStateContextFactory create(
      WebSocketServiceModule module) {
    return new WebSocketServiceModule_ProvideServiceStateContextFactory(module);
  }

  public static ServiceStateContext provideServiceStateContext(WebSocketServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideServiceStateContext());
  }
}
