/*
 * Supplies ClientFileItemViewModel instances to Dagger, resolving an AgentRepository and a
 * MediaRepository from the two stored providers and handing them to the view model constructor.
 * create() only wraps the providers, so nothing is resolved until get() runs. newInstance() is the
 * common construction step for callers that already hold both repositories.
 */
package com.fensanix.sdk.ui.chat.items.message.file.client;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.agent.AgentRepository;
import com.fensanix.sdk.model.repository.media.MediaRepository;

import dagger.internal.Factory;

public final class ClientFileItemViewModel_Factory implements Factory {
   private final Provider agentRepositoryProvider;

   private final Provider mediaRepositoryProvider;

   @Override
   public ClientFileItemViewModel get() {
      // Queries the agent provider first, then the media provider; a provider yielding another
      // type fails the cast with ClassCastException.
      return newInstance((AgentRepository) this.agentRepositoryProvider.get(), (MediaRepository) this.mediaRepositoryProvider.get());
   }

   public ClientFileItemViewModel_Factory(Provider agentRepositoryProvider, Provider mediaRepositoryProvider) {
      this.agentRepositoryProvider = agentRepositoryProvider;
      this.mediaRepositoryProvider = mediaRepositoryProvider;
   }

   public static ClientFileItemViewModel_Factory create(Provider agentRepositoryProvider, Provider mediaRepositoryProvider) {
      return new ClientFileItemViewModel_Factory(agentRepositoryProvider, mediaRepositoryProvider);
   }

   public static ClientFileItemViewModel newInstance(AgentRepository agentRepository, MediaRepository mediaRepository) {
      return new ClientFileItemViewModel(agentRepository, mediaRepository);
   }
}
