/*
 * Builds DisconnectedState objects for Dagger from four providers: the state context, the socket
 * service, the reconnect strategy and the connection state repository. create() or the constructor
 * stores them; get() resolves all four in parameter order and passes them to newInstance, which
 * invokes the DisconnectedState constructor and gives a new object per call.
 */
package com.fensanix.sdk.socket.states.items;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.connection.ConnectionStateRepository;
import com.fensanix.sdk.socket.JivoWebSocketService;
import com.fensanix.sdk.socket.states.ServiceStateContext;
import com.fensanix.sdk.socket.support.ReconnectStrategy;

import dagger.internal.Factory;

public final class DisconnectedState_Factory implements Factory<DisconnectedState> {
  private final Provider<ServiceStateContext> stateContextProvider;

  private final Provider<JivoWebSocketService> serviceProvider;

  private final Provider<ReconnectStrategy> reconnectStrategyProvider;

  private final Provider<ConnectionStateRepository> connectionStateRepositoryProvider;

  /**
   * Providers are stored, not resolved, so building the factory triggers no dependency creation.
   */
  public DisconnectedState_Factory(Provider<ServiceStateContext> stateContextProvider,
      Provider<JivoWebSocketService> serviceProvider,
      Provider<ReconnectStrategy> reconnectStrategyProvider,
      Provider<ConnectionStateRepository> connectionStateRepositoryProvider) {
    this.stateContextProvider = stateContextProvider;
    this.serviceProvider = serviceProvider;
    this.reconnectStrategyProvider = reconnectStrategyProvider;
    this.connectionStateRepositoryProvider = connectionStateRepositoryProvider;
  }

  @Override
  public DisconnectedState get() {
    // Each call resolves every provider again; argument order must match newInstance, whose
    // parameters all differ in type, so the compiler flags any mismatch.
    return newInstance(stateContextProvider.get(), serviceProvider.get(), reconnectStrategyProvider.get(), connectionStateRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, returning a new factory on each call rather than a
   * shared one.
   */
  public static DisconnectedState_Factory create(
      Provider<ServiceStateContext> stateContextProvider,
      Provider<JivoWebSocketService> serviceProvider,
      Provider<ReconnectStrategy> reconnectStrategyProvider,
      Provider<ConnectionStateRepository> connectionStateRepositoryProvider) {
    return new DisconnectedState_Factory(stateContextProvider, serviceProvider, reconnectStrategyProvider, connectionStateRepositoryProvider);
  }

  /**
   * Usable directly with prepared values, bypassing the providers.
   */
  public static DisconnectedState newInstance(ServiceStateContext stateContext,
      JivoWebSocketService service, ReconnectStrategy reconnectStrategy,
      ConnectionStateRepository connectionStateRepository) {
    return new DisconnectedState(stateContext, service, reconnectStrategy, connectionStateRepository);
  }
}
