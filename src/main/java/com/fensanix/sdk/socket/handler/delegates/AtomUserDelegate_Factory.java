/*
 * Supplies AtomUserDelegate instances from the agent repository provider, which is resolved only
 * when get() is called.
 */
package com.fensanix.sdk.socket.handler.delegates;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.agent.AgentRepository;

import dagger.internal.Factory;

public final class AtomUserDelegate_Factory implements Factory<AtomUserDelegate> {
  private final Provider<AgentRepository> agentRepositoryProvider;

  public AtomUserDelegate_Factory(Provider<AgentRepository> agentRepositoryProvider) {
    this.agentRepositoryProvider = agentRepositoryProvider;
  }

  @Override
  public AtomUserDelegate get() {
    // Construction goes through newInstance, so get() and direct callers build the object the same
    // way.
    return newInstance(agentRepositoryProvider.get());
  }

  public static AtomUserDelegate_Factory create(Provider<AgentRepository> agentRepositoryProvider) {
    return new AtomUserDelegate_Factory(agentRepositoryProvider);
  }

  public static AtomUserDelegate newInstance(AgentRepository agentRepository) {
    return new AtomUserDelegate(agentRepository);
  }
}
