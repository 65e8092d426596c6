/*
 * Supplies AtomUserNameDelegate instances. Like the photo, title and user delegate factories, its
 * single dependency is the agent repository.
 */
package com.fensanix.sdk.socket.handler.delegates;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.agent.AgentRepository;

import dagger.internal.Factory;

public final class AtomUserNameDelegate_Factory implements Factory<AtomUserNameDelegate> {
  private final Provider<AgentRepository> agentRepositoryProvider;

  public AtomUserNameDelegate_Factory(Provider<AgentRepository> agentRepositoryProvider) {
    this.agentRepositoryProvider = agentRepositoryProvider;
  }

  @Override
  public AtomUserNameDelegate get() {
    // The repository is fetched on each call, so each new delegate gets the provider's current
    // result rather than one captured when the factory was built.
    return newInstance(agentRepositoryProvider.get());
  }

  public static AtomUserNameDelegate_Factory create(
      Provider<AgentRepository> agentRepositoryProvider) {
    return new AtomUserNameDelegate_Factory(agentRepositoryProvider);
  }

  public static AtomUserNameDelegate newInstance(AgentRepository agentRepository) {
    return new AtomUserNameDelegate(agentRepository);
  }
}
