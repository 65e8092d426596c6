/*
 * Creates AgentTextItemViewModel instances for Dagger from a single AgentRepository provider.
 * create() or the constructor stores the provider, and get() resolves it afresh each time before
 * delegating to newInstance(). Unlike the media item factories, no MediaRepository is involved.
 */
package com.fensanix.sdk.ui.chat.items.message.text.agent;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.agent.AgentRepository;

import dagger.internal.Factory;

public final class AgentTextItemViewModel_Factory implements Factory {
   private final Provider agentRepositoryProvider;

   @Override
   public AgentTextItemViewModel get() {
      // A wrong binding type throws ClassCastException here.
      return newInstance((AgentRepository) this.agentRepositoryProvider.get());
   }

   public AgentTextItemViewModel_Factory(Provider agentRepositoryProvider) {
      this.agentRepositoryProvider = agentRepositoryProvider;
   }

   public static AgentTextItemViewModel_Factory create(Provider agentRepositoryProvider) {
      return new AgentTextItemViewModel_Factory(agentRepositoryProvider);
   }

   public static AgentTextItemViewModel newInstance(AgentRepository agentRepository) {
      return new AgentTextItemViewModel(agentRepository);
   }
}
