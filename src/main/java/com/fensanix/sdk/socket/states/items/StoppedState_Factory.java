/*
 * Builds StoppedState objects for Dagger from providers of the state context, the socket service
 * and the SdkContext. get() resolves the three in parameter order and passes them via newInstance
 * to the StoppedState constructor, so every call produces a new state.
 */
package com.fensanix.sdk.socket.states.items;

import javax.inject.Provider;

import com.fensanix.sdk.model.SdkContext;
import com.fensanix.sdk.socket.JivoWebSocketService;
import com.fensanix.sdk.socket.states.ServiceStateContext;

import dagger.internal.Factory;

public final class StoppedState_Factory implements Factory<StoppedState> {
  private final Provider<ServiceStateContext> stateContextProvider;

  private final Provider<JivoWebSocketService> serviceProvider;

  /**
   * Fetched only when get() runs, never when the factory is built.
   */
  private final Provider<SdkContext> sdkContextProvider;

  public StoppedState_Factory(Provider<ServiceStateContext> stateContextProvider,
      Provider<JivoWebSocketService> serviceProvider, Provider<SdkContext> sdkContextProvider) {
    this.stateContextProvider = stateContextProvider;
    this.serviceProvider = serviceProvider;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public StoppedState get() {
    return newInstance(stateContextProvider.get(), serviceProvider.get(), sdkContextProvider.get());
  }

  /**
   * Static counterpart of the constructor; each call creates a separate factory.
   */
  public static StoppedState_Factory create(Provider<ServiceStateContext> stateContextProvider,
      Provider<JivoWebSocketService> serviceProvider, Provider<SdkContext> sdkContextProvider) {
    return new StoppedState_Factory(stateContextProvider, serviceProvider, sdkContextProvider);
  }

  /**
   * Builds a StoppedState directly from ready values.
   */
  public static StoppedState newInstance(ServiceStateContext stateContext,
      JivoWebSocketService service, SdkContext sdkContext) {
    return new StoppedState(stateContext, service, sdkContext);
  }
}
