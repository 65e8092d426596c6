/*
 * Supplies the web socket service object from WebSocketServiceModule.provideService, with no other
 * inputs. Each get() asks the module again, and a null result makes the not-null check throw
 * NullPointerException rather than pass null on.
 */
package com.fensanix.sdk.di.service.modules;

import com.fensanix.sdk.socket.JivoWebSocketService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebSocketServiceModule_ProvideServiceFactory implements Factory {
  private final WebSocketServiceModule module;

  public WebSocketServiceModule_ProvideServiceFactory(WebSocketServiceModule module) {
    this.module = module;
  }

  @Override
  public JivoWebSocketService get() {
    return provideService(module);
  }

  public static WebSocketServiceModule_ProvideServiceFactory create(WebSocketServiceModule module) {
    return new WebSocketServiceModule_ProvideServiceFactory(module);
  }

  public static JivoWebSocketService provideService(WebSocketServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideService());
  }
}
