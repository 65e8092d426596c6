/*
 * Builds ErrorState objects for Dagger from five providers: the state context, the socket service,
 * the SDK config use case, the reconnect strategy and the connection state repository. The factory
 * stores the providers, and each get() resolves them left to right and feeds the values to
 * newInstance, which calls the ErrorState constructor. Every call therefore returns a distinct
 * ErrorState, and an exception from any provider aborts get() before the state exists.
 */
package com.fensanix.sdk.socket.states.items;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.connection.ConnectionStateRepository;
import com.fensanix.sdk.socket.JivoWebSocketService;
import com.fensanix.sdk.socket.states.ServiceStateContext;
import com.fensanix.sdk.socket.support.ReconnectStrategy;
import com.fensanix.sdk.support.usecase.SdkConfigUseCase;

import dagger.internal.Factory;

public final class ErrorState_Factory implements Factory<ErrorState> {
  private final Provider<ServiceStateContext> stateContextProvider;

  private final Provider<JivoWebSocketService> serviceProvider;

  /**
   * Resolved only inside get(), so the config use case is not fetched until an ErrorState is
   * requested.
   */
  private final Provider<SdkConfigUseCase> sdkConfigUseCaseProvider;

  private final Provider<ReconnectStrategy> reconnectStrategyProvider;

  private final Provider<ConnectionStateRepository> connectionStateRepositoryProvider;

  public ErrorState_Factory(Provider<ServiceStateContext> stateContextProvider,
      Provider<JivoWebSocketService> serviceProvider,
      Provider<SdkConfigUseCase> sdkConfigUseCaseProvider,
      Provider<ReconnectStrategy> reconnectStrategyProvider,
      Provider<ConnectionStateRepository> connectionStateRepositoryProvider) {
    this.stateContextProvider = stateContextProvider;
    this.serviceProvider = serviceProvider;
    this.sdkConfigUseCaseProvider = sdkConfigUseCaseProvider;
    this.reconnectStrategyProvider = reconnectStrategyProvider;
    this.connectionStateRepositoryProvider = connectionStateRepositoryProvider;
  }

  @Override
  public ErrorState get() {
    // Argument order mirrors the ErrorState constructor: context, service, config use case,
    // reconnect strategy, repository.
    return newInstance(stateContextProvider.get(), serviceProvider.get(), sdkConfigUseCaseProvider.get(), reconnectStrategyProvider.get(), connectionStateRepositoryProvider.get());
  }

  public static ErrorState_Factory create(Provider<ServiceStateContext> stateContextProvider,
      Provider<JivoWebSocketService> serviceProvider,
      Provider<SdkConfigUseCase> sdkConfigUseCaseProvider,
      Provider<ReconnectStrategy> reconnectStrategyProvider,
      Provider<ConnectionStateRepository> connectionStateRepositoryProvider) {
    return new ErrorState_Factory(stateContextProvider, serviceProvider, sdkConfigUseCaseProvider, reconnectStrategyProvider, connectionStateRepositoryProvider);
  }

  /**
   * Builds an ErrorState from already resolved values without providers.
   */
  public static ErrorState newInstance(ServiceStateContext stateContext, JivoWebSocketService service,
      SdkConfigUseCase sdkConfigUseCase, ReconnectStrategy reconnectStrategy,
      ConnectionStateRepository connectionStateRepository) {
    return new ErrorState(stateContext, service, sdkConfigUseCase, reconnectStrategy, connectionStateRepository);
  }
}
