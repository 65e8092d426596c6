/*
 * Creates AgentFileItemViewModel instances for Dagger from an agent repository and a media
 * repository. The constructor or create stores the providers, and they are resolved only inside
 * get(). get() passes both values to newInstance, which builds a new view model on every call.
 */
package com.fensanix.sdk.ui.chat.items.message.file.agent;

import com.fensanix.sdk.model.repository.agent.AgentRepository;
import com.fensanix.sdk.model.repository.media.MediaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AgentFileItemViewModel_Factory implements Factory<AgentFileItemViewModel> {
  private final Provider<AgentRepository> agentRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  public AgentFileItemViewModel_Factory(Provider<AgentRepository> agentRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    this.agentRepositoryProvider = agentRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
  }

  @Override
  public AgentFileItemViewModel get() {
    // The agent repository provider is called before the media one. If it throws, the media
    // provider is never asked and nothing is built.
    return newInstance(agentRepositoryProvider.get(), mediaRepositoryProvider.get());
  }

  public static AgentFileItemViewModel_Factory create(
      Provider<AgentRepository> agentRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider) {
    return new AgentFileItemViewModel_Factory(agentRepositoryProvider, mediaRepositoryProvider);
  }

  public static AgentFileItemViewModel newInstance(AgentRepository agentRepository,
      MediaRepository mediaRepository) {
    return new AgentFileItemViewModel(agentRepository, mediaRepository);
  }
}
