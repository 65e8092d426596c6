/*
 * Creates JivoChatViewModel instances for Dagger from seventeen dependencies: repositories, a
 * transmitter, storage and a context. The constructor and the static create method only store one
 * Provider per dependency, and nothing is resolved until get() runs. get() resolves every provider
 * and hands the values to newInstance, which calls the view model constructor with them in a fixed
 * positional order. newInstance can also be called directly with ready-made objects, which skips
 * the providers entirely.
 */
package com.fensanix.sdk.ui.chat;

import com.fensanix.sdk.logger.LogsRepository;
import com.fensanix.sdk.model.SdkContext;
import com.fensanix.sdk.model.repository.agent.AgentRepository;
import com.fensanix.sdk.model.repository.chat.ChatStateRepository;
import com.fensanix.sdk.model.repository.connection.ConnectionStateRepository;
import com.fensanix.sdk.model.repository.contacts.ContactFormRepository;
import com.fensanix.sdk.model.repository.history.HistoryRepository;
import com.fensanix.sdk.model.repository.pagination.PaginationRepository;
import com.fensanix.sdk.model.repository.pending.PendingRepository;
import com.fensanix.sdk.model.repository.profile.ProfileRepository;
import com.fensanix.sdk.model.repository.rating.RatingRepository;
import com.fensanix.sdk.model.repository.send.SendMessageRepository;
import com.fensanix.sdk.model.repository.typing.TypingRepository;
import com.fensanix.sdk.model.repository.unsupported.UnsupportedRepository;
import com.fensanix.sdk.model.repository.upload.UploadRepository;
import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.socket.transmitter.Transmitter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory so Dagger can ask for a JivoChatViewModel through get(). The only state is
 * the seventeen final provider fields, so one instance can serve any number of get() calls.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class JivoChatViewModel_Factory implements Factory<JivoChatViewModel> {
  // Each field holds a provider, not a value, so each dependency is looked up again on every get()
  // call. Whether that yields a shared object or a new one depends on how the provider was bound.
  private final Provider<AgentRepository> agentRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ConnectionStateRepository> connectionStateRepositoryProvider;

  private final Provider<ChatStateRepository> chatStateRepositoryProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<PaginationRepository> paginationRepositoryProvider;

  private final Provider<SendMessageRepository> sendMessageRepositoryProvider;

  private final Provider<TypingRepository> typingRepositoryProvider;

  // Supplies the Transmitter that newInstance receives as messageTransmitter, the ninth
  // constructor argument.
  private final Provider<Transmitter> messageTransmitterProvider;

  private final Provider<LogsRepository> logsRepositoryProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  // Supplies the SharedStorage passed as storage, the twelfth argument, directly before
  // sdkContext.
  private final Provider<SharedStorage> storageProvider;

  private final Provider<SdkContext> sdkContextProvider;

  private final Provider<PendingRepository> pendingRepositoryProvider;

  private final Provider<ContactFormRepository> contactFormRepositoryProvider;

  private final Provider<UnsupportedRepository> unsupportedRepositoryProvider;

  private final Provider<RatingRepository> ratingRepositoryProvider;

  // Only stores the providers and makes no null checks. A null provider therefore shows up as a
  // NullPointerException only when get() calls it.
  public JivoChatViewModel_Factory(Provider<AgentRepository> agentRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ConnectionStateRepository> connectionStateRepositoryProvider,
      Provider<ChatStateRepository> chatStateRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<PaginationRepository> paginationRepositoryProvider,
      Provider<SendMessageRepository> sendMessageRepositoryProvider,
      Provider<TypingRepository> typingRepositoryProvider,
      Provider<Transmitter> messageTransmitterProvider,
      Provider<LogsRepository> logsRepositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<SharedStorage> storageProvider, Provider<SdkContext> sdkContextProvider,
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<ContactFormRepository> contactFormRepositoryProvider,
      Provider<UnsupportedRepository> unsupportedRepositoryProvider,
      Provider<RatingRepository> ratingRepositoryProvider) {
    // Each argument goes into the field of the same name, in the order of the parameter list, so
    // the mapping is one to one.
    this.agentRepositoryProvider = agentRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.connectionStateRepositoryProvider = connectionStateRepositoryProvider;
    this.chatStateRepositoryProvider = chatStateRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.paginationRepositoryProvider = paginationRepositoryProvider;
    this.sendMessageRepositoryProvider = sendMessageRepositoryProvider;
    this.typingRepositoryProvider = typingRepositoryProvider;
    this.messageTransmitterProvider = messageTransmitterProvider;
    this.logsRepositoryProvider = logsRepositoryProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.storageProvider = storageProvider;
    this.sdkContextProvider = sdkContextProvider;
    this.pendingRepositoryProvider = pendingRepositoryProvider;
    this.contactFormRepositoryProvider = contactFormRepositoryProvider;
    this.unsupportedRepositoryProvider = unsupportedRepositoryProvider;
    this.ratingRepositoryProvider = ratingRepositoryProvider;
  }

  @Override
  public JivoChatViewModel get() {
    // Java evaluates arguments left to right, so the providers are resolved in field order, from
    // the agent repository first to the rating repository last. If one of them throws, the later
    // providers are never called and no view model is built.
    return newInstance(agentRepositoryProvider.get(), profileRepositoryProvider.get(), connectionStateRepositoryProvider.get(), chatStateRepositoryProvider.get(), historyRepositoryProvider.get(), paginationRepositoryProvider.get(), sendMessageRepositoryProvider.get(), typingRepositoryProvider.get(), messageTransmitterProvider.get(), logsRepositoryProvider.get(), uploadRepositoryProvider.get(), storageProvider.get(), sdkContextProvider.get(), pendingRepositoryProvider.get(), contactFormRepositoryProvider.get(), unsupportedRepositoryProvider.get(), ratingRepositoryProvider.get());
  }

  // Static counterpart of the constructor, with the same seventeen parameters in the same order.
  // It always returns a new factory, never a cached one.
  public static JivoChatViewModel_Factory create(
      Provider<AgentRepository> agentRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ConnectionStateRepository> connectionStateRepositoryProvider,
      Provider<ChatStateRepository> chatStateRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<PaginationRepository> paginationRepositoryProvider,
      Provider<SendMessageRepository> sendMessageRepositoryProvider,
      Provider<TypingRepository> typingRepositoryProvider,
      Provider<Transmitter> messageTransmitterProvider,
      Provider<LogsRepository> logsRepositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<SharedStorage> storageProvider, Provider<SdkContext> sdkContextProvider,
      Provider<PendingRepository> pendingRepositoryProvider,
      Provider<ContactFormRepository> contactFormRepositoryProvider,
      Provider<UnsupportedRepository> unsupportedRepositoryProvider,
      Provider<RatingRepository> ratingRepositoryProvider) {
    // Passes the seventeen providers on unchanged, in the order they arrive.
    return new JivoChatViewModel_Factory(agentRepositoryProvider, profileRepositoryProvider, connectionStateRepositoryProvider, chatStateRepositoryProvider, historyRepositoryProvider, paginationRepositoryProvider, sendMessageRepositoryProvider, typingRepositoryProvider, messageTransmitterProvider, logsRepositoryProvider, uploadRepositoryProvider, storageProvider, sdkContextProvider, pendingRepositoryProvider, contactFormRepositoryProvider, unsupportedRepositoryProvider, ratingRepositoryProvider);
  }

  // Builds the view model from already resolved objects. The arguments are positional, so this
  // order must line up with the JivoChatViewModel constructor, for example messageTransmitter
  // ninth and ratingRepository seventeenth.
  public static JivoChatViewModel newInstance(AgentRepository agentRepository,
      ProfileRepository profileRepository, ConnectionStateRepository connectionStateRepository,
      ChatStateRepository chatStateRepository, HistoryRepository historyRepository,
      PaginationRepository paginationRepository, SendMessageRepository sendMessageRepository,
      TypingRepository typingRepository, Transmitter messageTransmitter, LogsRepository logsRepository,
      UploadRepository uploadRepository, SharedStorage storage, SdkContext sdkContext,
      PendingRepository pendingRepository, ContactFormRepository contactFormRepository,
      UnsupportedRepository unsupportedRepository, RatingRepository ratingRepository) {
    // Each call creates a new JivoChatViewModel, and nothing is cached in this class.
    return new JivoChatViewModel(agentRepository, profileRepository, connectionStateRepository, chatStateRepository, historyRepository, paginationRepository, sendMessageRepository, typingRepository, messageTransmitter, logsRepository, uploadRepository, storage, sdkContext, pendingRepository, contactFormRepository, unsupportedRepository, ratingRepository);
  }
}
