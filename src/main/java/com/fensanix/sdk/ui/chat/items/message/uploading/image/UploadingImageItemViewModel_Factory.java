/*
 * Produces UploadingImageItemViewModel objects the same way the uploading file factory does,
 * needing only an AgentRepository. create() and the constructor store the provider untouched,
 * resolution happens in get(), and newInstance() is the common construction path for callers that
 * already have the repository.
 */
package com.fensanix.sdk.ui.chat.items.message.uploading.image;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.agent.AgentRepository;

import dagger.internal.Factory;

public final class UploadingImageItemViewModel_Factory implements Factory {
   private final Provider agentRepositoryProvider;

   @Override
   public UploadingImageItemViewModel get() {
      return newInstance((AgentRepository) this.agentRepositoryProvider.get());
   }

   public UploadingImageItemViewModel_Factory(Provider agentRepositoryProvider) {
      this.agentRepositoryProvider = agentRepositoryProvider;
   }

   public static UploadingImageItemViewModel_Factory create(Provider agentRepositoryProvider) {
      return new UploadingImageItemViewModel_Factory(agentRepositoryProvider);
   }

   public static UploadingImageItemViewModel newInstance(AgentRepository agentRepository) {
      return new UploadingImageItemViewModel(agentRepository);
   }
}
