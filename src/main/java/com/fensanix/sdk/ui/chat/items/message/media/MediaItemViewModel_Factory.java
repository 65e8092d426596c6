/*
 * Builds generic MediaItemViewModel instances from an AgentRepository provider and a
 * MediaRepository provider, mirroring the concrete image and file factories. The type argument T,
 * bounded by HistoryMessageEntry, is not carried by any constructor argument. The caller's
 * declared type picks it, and because of erasure the same runtime object serves every T.
 */
package com.fensanix.sdk.ui.chat.items.message.media;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.agent.AgentRepository;
import com.fensanix.sdk.model.repository.media.MediaRepository;
import com.fensanix.sdk.ui.chat.items.HistoryMessageEntry;

import dagger.internal.Factory;

public final class MediaItemViewModel_Factory<T extends HistoryMessageEntry> implements Factory {
   private final Provider agentRepositoryProvider;

   private final Provider mediaRepositoryProvider;

   @Override
   public MediaItemViewModel<T> get() {
      // The AgentRepository provider is resolved before the MediaRepository provider, and each
      // call yields a new view model.
      return newInstance((AgentRepository) this.agentRepositoryProvider.get(), (MediaRepository) this.mediaRepositoryProvider.get());
   }

   public MediaItemViewModel_Factory(Provider agentRepositoryProvider,
           Provider mediaRepositoryProvider) {
      this.agentRepositoryProvider = agentRepositoryProvider;
      this.mediaRepositoryProvider = mediaRepositoryProvider;
   }

   public static <T extends HistoryMessageEntry> MediaItemViewModel_Factory<T> create(Provider agentRepositoryProvider,
           Provider mediaRepositoryProvider) {
      return new MediaItemViewModel_Factory<>(agentRepositoryProvider, mediaRepositoryProvider);
   }

   public static <T extends HistoryMessageEntry> MediaItemViewModel<T> newInstance(AgentRepository agentRepository,
           MediaRepository mediaRepository) {
      return new MediaItemViewModel<T>(agentRepository, mediaRepository);
   }
}
