/*
 * Assembles a ClearUseCase from thirteen collaborators: the SDK context, shared storage and eleven
 * repositories covering agents, chat state, history, pagination, profile, sent messages, typing,
 * uploads, pending items, contact forms and ratings. The factory holds only Provider handles, so
 * nothing is resolved until get() runs. At that point each provider is asked once, in a fixed
 * order, and the results go straight to newInstance. create() and the public constructor are
 * interchangeable ways to build the factory, while newInstance skips providers entirely for
 * callers that already hold the objects.
 */
package com.fensanix.sdk.support.usecase;

import javax.inject.Provider;

import com.fensanix.sdk.model.SdkContext;
import com.fensanix.sdk.model.repository.agent.AgentRepository;
import com.fensanix.sdk.model.repository.chat.ChatStateRepository;
import com.fensanix.sdk.model.repository.contacts.ContactFormRepository;
import com.fensanix.sdk.model.repository.history.HistoryRepository;
import com.fensanix.sdk.model.repository.pagination.PaginationRepository;
import com.fensanix.sdk.model.repository.pending.PendingRepository;
import com.fensanix.sdk.model.repository.profile.ProfileRepository;
import com.fensanix.sdk.model.repository.rating.RatingRepository;
import com.fensanix.sdk.model.repository.send.SendMessageRepository;
import com.fensanix.sdk.model.repository.typing.TypingRepository;
import com.fensanix.sdk.model.repository.upload.UploadRepository;
import com.fensanix.sdk.model.storage.SharedStorage;

import dagger.internal.Factory;

public final class ClearUseCase_Factory implements Factory<ClearUseCase> {
  /**
   * Providers are stored unevaluated, so each dependency lookup is put off until a get() call.
   */
  private final Provider<SdkContext> sdkContextProvider;

  private final Provider<SharedStorage> storageProvider;

  private final Provider<AgentRepository> agentRepositoryProvider;

  private final Provider<ChatStateRepository> chatStateRepositoryProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<PaginationRepository> paginationRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<SendMessageRepository> sendMessageRepositoryProvider;

  private final Provider<TypingRepository> typingRepositoryProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<PendingRepository> pendingRepositoryProvider;

  private final Provider<ContactFormRepository> contactFormRepositoryProvider;

  private final Provider<RatingRepository> ratingRepositoryProvider;

  /**
   * No argument is null-checked here; a null provider only fails, with a NullPointerException,
   * when get() later dereferences it.
   */
  public ClearUseCase_Factory(Provider<SdkContext> sdkContextProvider,
      Provider<SharedStorage> storageProvider, Provider<AgentRepository> agentRepositoryProvider,
      Provider<ChatStateRepository> chatStateRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<PaginationRepository> paginationRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SendMessageRepository> sendMessageRepositoryProvider,
      Provider<TypingRepository> typingRepositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<ContactFormRepository> contactFormRepositoryProvider,
      Provider<RatingRepository> ratingRepositoryProvider) {
    // These are assignments only; no provider is invoked while the factory is built, so building
    // it cannot trigger repository creation.
    this.sdkContextProvider = sdkContextProvider;
    this.storageProvider = storageProvider;
    this.agentRepositoryProvider = agentRepositoryProvider;
    this.chatStateRepositoryProvider = chatStateRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.paginationRepositoryProvider = paginationRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.sendMessageRepositoryProvider = sendMessageRepositoryProvider;
    this.typingRepositoryProvider = typingRepositoryProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.pendingRepositoryProvider = pendingRepositoryProvider;
    this.contactFormRepositoryProvider = contactFormRepositoryProvider;
    this.ratingRepositoryProvider = ratingRepositoryProvider;
  }

  /**
   * Java evaluates the arguments left to right, so sdkContextProvider is asked first and
   * ratingRepositoryProvider last. If, say, the fifth provider (history) throws, the remaining
   * eight are never called and no ClearUseCase is built. Each call repeats all thirteen lookups,
   * so whether two get() results share the same repository objects depends on how each provider is
   * scoped.
   */
  @Override
  public ClearUseCase get() {
    return newInstance(sdkContextProvider.get(), storageProvider.get(), agentRepositoryProvider.get(), chatStateRepositoryProvider.get(), historyRepositoryProvider.get(), paginationRepositoryProvider.get(), profileRepositoryProvider.get(), sendMessageRepositoryProvider.get(), typingRepositoryProvider.get(), uploadRepositoryProvider.get(), pendingRepositoryProvider.get(), contactFormRepositoryProvider.get(), ratingRepositoryProvider.get());
  }

  /**
   * Same effect as the public constructor: every call yields a new factory, and nothing is cached.
   */
  public static ClearUseCase_Factory create(Provider<SdkContext> sdkContextProvider,
      Provider<SharedStorage> storageProvider, Provider<AgentRepository> agentRepositoryProvider,
      Provider<ChatStateRepository> chatStateRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<PaginationRepository> paginationRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SendMessageRepository> sendMessageRepositoryProvider,
      Provider<TypingRepository> typingRepositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<ContactFormRepository> contactFormRepositoryProvider,
      Provider<RatingRepository> ratingRepositoryProvider) {
    return new ClearUseCase_Factory(sdkContextProvider, storageProvider, agentRepositoryProvider, chatStateRepositoryProvider, historyRepositoryProvider, paginationRepositoryProvider, profileRepositoryProvider, sendMessageRepositoryProvider, typingRepositoryProvider, uploadRepositoryProvider, pendingRepositoryProvider, contactFormRepositoryProvider, ratingRepositoryProvider);
  }

  /**
   * Lets callers pass ready-made objects and bypass providers; get() routes through here, so both
   * paths construct the use case the same way.
   */
  public static ClearUseCase newInstance(SdkContext sdkContext, SharedStorage storage,
      AgentRepository agentRepository, ChatStateRepository chatStateRepository,
      HistoryRepository historyRepository, PaginationRepository paginationRepository,
      ProfileRepository profileRepository, SendMessageRepository sendMessageRepository,
      TypingRepository typingRepository, UploadRepository uploadRepository,
      PendingRepository pendingRepository, ContactFormRepository contactFormRepository,
      RatingRepository ratingRepository) {
    // Returns a new ClearUseCase on each call; the factory keeps no reference to it.
    return new ClearUseCase(sdkContext, storage, agentRepository, chatStateRepository, historyRepository, paginationRepository, profileRepository, sendMessageRepository, typingRepository, uploadRepository, pendingRepository, contactFormRepository, ratingRepository);
  }
}
