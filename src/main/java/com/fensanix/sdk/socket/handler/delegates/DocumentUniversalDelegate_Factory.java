/*
 * Builds DocumentUniversalDelegate objects for Dagger in two steps. First it pulls eight
 * collaborators from their providers and passes them to the constructor. Then it sets a
 * SharedStorage from a ninth provider on the finished object. The only state is the nine final
 * providers, which are fixed at construction and read again on every get call.
 */
package com.fensanix.sdk.socket.handler.delegates;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.agent.AgentRepository;
import com.fensanix.sdk.model.repository.chat.ChatStateRepository;
import com.fensanix.sdk.model.repository.history.HistoryRepository;
import com.fensanix.sdk.model.repository.pagination.PaginationRepository;
import com.fensanix.sdk.model.repository.profile.ProfileRepository;
import com.fensanix.sdk.model.repository.typing.TypingRepository;
import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.push.handler.PushMessageHandler;
import com.fensanix.sdk.socket.transmitter.Transmitter;

import dagger.internal.Factory;

public final class DocumentUniversalDelegate_Factory implements Factory<DocumentUniversalDelegate> {
    /**
     * The providers are stored unresolved, so nothing is fetched until get runs, and then each one
     * is asked exactly once per call.
     */
    private final Provider<ChatStateRepository> chatStateRepositoryProvider;

    private final Provider<ProfileRepository> profileRepositoryProvider;

    private final Provider<HistoryRepository> historyRepositoryProvider;

    private final Provider<PaginationRepository> paginationRepositoryProvider;

    private final Provider<TypingRepository> typingRepositoryProvider;

    private final Provider<Transmitter> messageTransmitterProvider;

    private final Provider<PushMessageHandler> handlerProvider;

    private final Provider<AgentRepository> agentRepositoryProvider;

    /**
     * This provider is kept apart from the other eight because storage is not a constructor
     * argument and is set only after the object exists.
     */
    private final Provider<SharedStorage> storageProvider;

    /**
     * No provider is checked for null here, so a null one surfaces as a NullPointerException on
     * the first get call, not at wiring time.
     */
    public DocumentUniversalDelegate_Factory(Provider<ChatStateRepository> chatStateRepositoryProvider, Provider<ProfileRepository> profileRepositoryProvider, Provider<HistoryRepository> historyRepositoryProvider, Provider<PaginationRepository> paginationRepositoryProvider, Provider<TypingRepository> typingRepositoryProvider, Provider<Transmitter> messageTransmitterProvider, Provider<PushMessageHandler> handlerProvider, Provider<AgentRepository> agentRepositoryProvider, Provider<SharedStorage> storageProvider) {
        this.chatStateRepositoryProvider = chatStateRepositoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.historyRepositoryProvider = historyRepositoryProvider;
        this.paginationRepositoryProvider = paginationRepositoryProvider;
        this.typingRepositoryProvider = typingRepositoryProvider;
        this.messageTransmitterProvider = messageTransmitterProvider;
        this.handlerProvider = handlerProvider;
        this.agentRepositoryProvider = agentRepositoryProvider;
        this.storageProvider = storageProvider;
    }

    /**
     * Each call yields a new delegate, and whether the repositories are shared between delegates
     * is decided by the providers, not by this factory.
     */
    @Override
    public DocumentUniversalDelegate get() {
        // The providers are read in the order the constructor takes them, from chat state to
        // agent.
        DocumentUniversalDelegate instance = newInstance(chatStateRepositoryProvider.get(), profileRepositoryProvider.get(), historyRepositoryProvider.get(), paginationRepositoryProvider.get(), typingRepositoryProvider.get(), messageTransmitterProvider.get(), handlerProvider.get(), agentRepositoryProvider.get());
        // Storage goes in after construction, so the constructor body cannot rely on it. This is
        // the same injectStorage call that DocumentUniversalDelegate_MembersInjector makes, so
        // both paths set storage the same way.
        UserMessageDelegate_MembersInjector.injectStorage(instance, storageProvider.get());
        return instance;
    }

    /**
     * This static entry point matches the constructor and takes the arguments in the same order,
     * with storage last.
     */
    public static DocumentUniversalDelegate_Factory create(Provider<ChatStateRepository> chatStateRepositoryProvider, Provider<ProfileRepository> profileRepositoryProvider, Provider<HistoryRepository> historyRepositoryProvider, Provider<PaginationRepository> paginationRepositoryProvider, Provider<TypingRepository> typingRepositoryProvider, Provider<Transmitter> messageTransmitterProvider, Provider<PushMessageHandler> handlerProvider, Provider<AgentRepository> agentRepositoryProvider, Provider<SharedStorage> storageProvider) {
        return new DocumentUniversalDelegate_Factory(chatStateRepositoryProvider, profileRepositoryProvider, historyRepositoryProvider, paginationRepositoryProvider, typingRepositoryProvider, messageTransmitterProvider, handlerProvider, agentRepositoryProvider, storageProvider);
    }

    /**
     * The returned object has no storage set, so a caller using this directly must inject storage
     * itself, for example through DocumentUniversalDelegate_MembersInjector.
     */
    public static DocumentUniversalDelegate newInstance(ChatStateRepository chatStateRepository, ProfileRepository profileRepository, HistoryRepository historyRepository, PaginationRepository paginationRepository, TypingRepository typingRepository, Transmitter messageTransmitter, PushMessageHandler handler, AgentRepository agentRepository) {
        return new DocumentUniversalDelegate(chatStateRepository, profileRepository, historyRepository, paginationRepository, typingRepository, messageTransmitter, handler, agentRepository);
    }
}
