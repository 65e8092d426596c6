/*
 * Supplies ClientTextItemViewModel objects that depend only on an AgentRepository. The provider is
 * held without being called until get(), which casts its result and passes it to newInstance().
 * That static method also lets callers build the view model directly from an existing repository.
 */
package com.fensanix.sdk.ui.chat.items.message.text.client;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.agent.AgentRepository;

import dagger.internal.Factory;

public final class ClientTextItemViewModel_Factory implements Factory {
   private final Provider agentRepositoryProvider;

   @Override
   public ClientTextItemViewModel get() {
      return newInstance((AgentRepository) this.agentRepositoryProvider.get());
   }

   public ClientTextItemViewModel_Factory(Provider agentRepositoryProvider) {
      this.agentRepositoryProvider = agentRepositoryProvider;
   }

   public static ClientTextItemViewModel_Factory create(Provider agentRepositoryProvider) {
      return new ClientTextItemViewModel_Factory(agentRepositoryProvider);
   }

   public static ClientTextItemViewModel newInstance(AgentRepository agentRepository) {
      return new ClientTextItemViewModel(agentRepository);
   }
}
