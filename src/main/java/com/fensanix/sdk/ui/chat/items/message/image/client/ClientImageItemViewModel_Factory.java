/*
 * Produces ClientImageItemViewModel instances with the same two dependencies as the image and file
 * items: an AgentRepository and a MediaRepository, each fetched from its provider. Providers are
 * stored at construction or via create() and are called only inside get(), so a failing binding
 * surfaces when a view model is created rather than when the factory is.
 */
package com.fensanix.sdk.ui.chat.items.message.image.client;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.agent.AgentRepository;
import com.fensanix.sdk.model.repository.media.MediaRepository;

import dagger.internal.Factory;

public final class ClientImageItemViewModel_Factory implements Factory {
   private final Provider agentRepositoryProvider;

   private final Provider mediaRepositoryProvider;

   @Override
   public ClientImageItemViewModel get() {
      // Calls both providers again on every get(); a provider of the wrong type makes the cast
      // throw ClassCastException.
      return newInstance((AgentRepository) this.agentRepositoryProvider.get(), (MediaRepository) this.mediaRepositoryProvider.get());
   }

   public ClientImageItemViewModel_Factory(Provider agentRepositoryProvider,
           Provider mediaRepositoryProvider) {
      this.agentRepositoryProvider = agentRepositoryProvider;
      this.mediaRepositoryProvider = mediaRepositoryProvider;
   }

   public static ClientImageItemViewModel_Factory create(Provider agentRepositoryProvider,
           Provider mediaRepositoryProvider) {
      return new ClientImageItemViewModel_Factory(agentRepositoryProvider, mediaRepositoryProvider);
   }

   public static ClientImageItemViewModel newInstance(AgentRepository agentRepository,
           MediaRepository mediaRepository) {
      return new ClientImageItemViewModel(agentRepository, mediaRepository);
   }
}
