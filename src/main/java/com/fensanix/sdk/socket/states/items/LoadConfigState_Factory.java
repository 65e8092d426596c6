/*
 * Builds LoadConfigState objects for Dagger from three providers: the state context, the socket
 * service and the SDK config use case. Each get() resolves all three and passes them through
 * newInstance to the LoadConfigState constructor, returning a new state per call.
 */
package com.fensanix.sdk.socket.states.items;

import javax.inject.Provider;

import com.fensanix.sdk.socket.JivoWebSocketService;
import com.fensanix.sdk.socket.states.ServiceStateContext;
import com.fensanix.sdk.support.usecase.SdkConfigUseCase;

import dagger.internal.Factory;

public final class LoadConfigState_Factory implements Factory<LoadConfigState> {
  private final Provider<ServiceStateContext> stateContextProvider;

  private final Provider<JivoWebSocketService> serviceProvider;

  private final Provider<SdkConfigUseCase> sdkConfigUseCaseProvider;

  /**
   * Keeps the providers unresolved until get() runs.
   */
  public LoadConfigState_Factory(Provider<ServiceStateContext> stateContextProvider,
      Provider<JivoWebSocketService> serviceProvider,
      Provider<SdkConfigUseCase> sdkConfigUseCaseProvider) {
    this.stateContextProvider = stateContextProvider;
    this.serviceProvider = serviceProvider;
    this.sdkConfigUseCaseProvider = sdkConfigUseCaseProvider;
  }

  /**
   * No caching: every request for a LoadConfigState re-queries the providers and constructs
   * another object.
   */
  @Override
  public LoadConfigState get() {
    return newInstance(stateContextProvider.get(), serviceProvider.get(), sdkConfigUseCaseProvider.get());
  }

  public static LoadConfigState_Factory create(Provider<ServiceStateContext> stateContextProvider,
      Provider<JivoWebSocketService> serviceProvider,
      Provider<SdkConfigUseCase> sdkConfigUseCaseProvider) {
    return new LoadConfigState_Factory(stateContextProvider, serviceProvider, sdkConfigUseCaseProvider);
  }

  /**
   * Shared by get() and by callers with ready values, so construction stays in one place.
   */
  public static LoadConfigState newInstance(ServiceStateContext stateContext,
      JivoWebSocketService service, SdkConfigUseCase sdkConfigUseCase) {
    return new LoadConfigState(stateContext, service, sdkConfigUseCase);
  }
}
