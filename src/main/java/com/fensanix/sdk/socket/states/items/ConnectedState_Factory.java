/*
 * Builds ConnectedState objects for Dagger from five injected providers. The constructor or
 * create() stores the providers; each get() asks every provider for a value, in parameter order,
 * and hands the values to newInstance, which calls the ConnectedState constructor. Nothing is
 * cached here, so each get() yields a new state; whether its dependencies are shared depends on
 * how the providers are bound.
 */
package com.fensanix.sdk.socket.states.items;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.agent.AgentRepository;
import com.fensanix.sdk.model.repository.connection.ConnectionStateRepository;
import com.fensanix.sdk.socket.JivoWebSocketService;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

public final class ConnectedState_Factory implements Factory<ConnectedState> {
  private final Provider<JivoWebSocketService> stateContextProvider;

  private final Provider<JivoWebSocketService> serviceProvider;

  private final Provider<Moshi> parserProvider;

  private final Provider<ConnectionStateRepository> connectionStateRepositoryProvider;

  private final Provider<AgentRepository> agentRepositoryProvider;

  /**
   * Keeps the providers unresolved so nothing is fetched until get() runs.
   */
  public ConnectedState_Factory(Provider<JivoWebSocketService> stateContextProvider,
      Provider<JivoWebSocketService> serviceProvider, Provider<Moshi> parserProvider,
      Provider<ConnectionStateRepository> connectionStateRepositoryProvider,
      Provider<AgentRepository> agentRepositoryProvider) {
    this.stateContextProvider = stateContextProvider;
    this.serviceProvider = serviceProvider;
    this.parserProvider = parserProvider;
    this.connectionStateRepositoryProvider = connectionStateRepositoryProvider;
    this.agentRepositoryProvider = agentRepositoryProvider;
  }

  @Override
  public ConnectedState get() {
    // Arguments must follow the ConnectedState parameter order; the first two are both
    // JivoWebSocketService, so swapping them would still compile.
    return newInstance(stateContextProvider.get(), serviceProvider.get(), parserProvider.get(), connectionStateRepositoryProvider.get(), agentRepositoryProvider.get());
  }

  public static ConnectedState_Factory create(
      Provider<JivoWebSocketService> stateContextProvider,
      Provider<JivoWebSocketService> serviceProvider, Provider<Moshi> parserProvider,
      Provider<ConnectionStateRepository> connectionStateRepositoryProvider,
      Provider<AgentRepository> agentRepositoryProvider) {
    return new ConnectedState_Factory(stateContextProvider, serviceProvider, parserProvider, connectionStateRepositoryProvider, agentRepositoryProvider);
  }

  /**
   * Lets callers build a ConnectedState from ready values without any providers.
   */
  public static ConnectedState newInstance(JivoWebSocketService stateContext,
      JivoWebSocketService service, Moshi parser,
      ConnectionStateRepository connectionStateRepository, AgentRepository agentRepository) {
    return new ConnectedState(stateContext, service, parser, connectionStateRepository, agentRepository);
  }
}
