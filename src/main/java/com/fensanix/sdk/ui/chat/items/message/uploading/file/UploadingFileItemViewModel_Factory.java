/*
 * Creates UploadingFileItemViewModel instances from one AgentRepository provider. get() resolves
 * the provider on every call and passes the result through newInstance(), which constructs a new
 * object each time.
 */
package com.fensanix.sdk.ui.chat.items.message.uploading.file;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.agent.AgentRepository;

import dagger.internal.Factory;

public final class UploadingFileItemViewModel_Factory implements Factory {
   private final Provider agentRepositoryProvider;

   @Override
   public UploadingFileItemViewModel get() {
      // The raw Provider offers no compile-time typing, so this cast is where a mismatched binding
      // fails with ClassCastException.
      return newInstance((AgentRepository) this.agentRepositoryProvider.get());
   }

   public UploadingFileItemViewModel_Factory(Provider agentRepositoryProvider) {
      this.agentRepositoryProvider = agentRepositoryProvider;
   }

   public static UploadingFileItemViewModel_Factory create(Provider agentRepositoryProvider) {
      return new UploadingFileItemViewModel_Factory(agentRepositoryProvider);
   }

   public static UploadingFileItemViewModel newInstance(AgentRepository agentRepository) {
      return new UploadingFileItemViewModel(agentRepository);
   }
}
