/*
 * Supplies AtomUserTitleDelegate instances built from the agent repository, which is looked up
 * through the provider on each get() call rather than stored as a value.
 */
package com.fensanix.sdk.socket.handler.delegates;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.agent.AgentRepository;

import dagger.internal.Factory;

public final class AtomUserTitleDelegate_Factory implements Factory<AtomUserTitleDelegate> {
  private final Provider<AgentRepository> agentRepositoryProvider;

  public AtomUserTitleDelegate_Factory(Provider<AgentRepository> agentRepositoryProvider) {
    this.agentRepositoryProvider = agentRepositoryProvider;
  }

  @Override
  public AtomUserTitleDelegate get() {
    return newInstance(agentRepositoryProvider.get());
  }

  public static AtomUserTitleDelegate_Factory create(
      Provider<AgentRepository> agentRepositoryProvider) {
    // create() only wraps the provider; no repository is requested until get() is called on the
    // returned factory.
    return new AtomUserTitleDelegate_Factory(agentRepositoryProvider);
  }

  public static AtomUserTitleDelegate newInstance(AgentRepository agentRepository) {
    return new AtomUserTitleDelegate(agentRepository);
  }
}
