/*
 * Creates AgentImageItemViewModel objects on demand for Dagger from an AgentRepository provider
 * and a MediaRepository provider. Each get() call resolves both providers again and routes them
 * through newInstance(), which builds a fresh view model every time. create() is the static entry
 * point that stores the providers without resolving them.
 */
package com.fensanix.sdk.ui.chat.items.message.image.agent;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.agent.AgentRepository;
import com.fensanix.sdk.model.repository.media.MediaRepository;

import dagger.internal.Factory;

public final class AgentImageItemViewModel_Factory implements Factory {
   private final Provider agentRepositoryProvider;

   private final Provider mediaRepositoryProvider;

   @Override
   public AgentImageItemViewModel get() {
      // The raw Provider fields give no type check until these casts, which throw
      // ClassCastException on a mismatched binding.
      return newInstance((AgentRepository) this.agentRepositoryProvider.get(), (MediaRepository) this.mediaRepositoryProvider.get());
   }

   public AgentImageItemViewModel_Factory(Provider agentRepositoryProvider,
           Provider mediaRepositoryProvider) {
      this.agentRepositoryProvider = agentRepositoryProvider;
      this.mediaRepositoryProvider = mediaRepositoryProvider;
   }

   public static AgentImageItemViewModel_Factory create(Provider agentRepositoryProvider,
           Provider mediaRepositoryProvider) {
      return new AgentImageItemViewModel_Factory(agentRepositoryProvider, mediaRepositoryProvider);
   }

   public static AgentImageItemViewModel newInstance(AgentRepository agentRepository,
           MediaRepository mediaRepository) {
      return new AgentImageItemViewModel(agentRepository, mediaRepository);
   }
}
