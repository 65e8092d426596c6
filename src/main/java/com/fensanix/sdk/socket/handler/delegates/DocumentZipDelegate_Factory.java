/*
 * Builds DocumentZipDelegate objects for Dagger. It passes eight provider-supplied collaborators
 * to the constructor and then sets a SharedStorage from a ninth provider on the result. The nine
 * final providers are the whole state, and they are consulted again on every get call.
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

public final class DocumentZipDelegate_Factory implements Factory<DocumentZipDelegate> {
    /**
     * Holding providers instead of the objects defers each lookup until get runs, and each
     * provider is asked once per call.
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
     * Storage is not part of the constructor, so this provider is read separately and applied
     * after the object exists.
     */
    private final Provider<SharedStorage> storageProvider;

    /**
     * The constructor only stores the providers. A null argument is not rejected here and fails
     * with a NullPointerException when get first calls it.
     */
    public DocumentZipDelegate_Factory(Provider<ChatStateRepository> chatStateRepositoryProvider, Provider<ProfileRepository> profileRepositoryProvider, Provider<HistoryRepository> historyRepositoryProvider, Provider<PaginationRepository> paginationRepositoryProvider, Provider<TypingRepository> typingRepositoryProvider, Provider<Transmitter> messageTransmitterProvider, Provider<PushMessageHandler> handlerProvider, Provider<AgentRepository> agentRepositoryProvider, Provider<SharedStorage> storageProvider) {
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
     * Every call returns a new delegate. Any sharing of repositories between delegates depends on
     * what the providers hand back.
     */
    @Override
    public DocumentZipDelegate get() {
        // The arguments follow the constructor's parameter order, from chat state to agent.
        DocumentZipDelegate instance = newInstance(chatStateRepositoryProvider.get(), profileRepositoryProvider.get(), historyRepositoryProvider.get(), paginationRepositoryProvider.get(), typingRepositoryProvider.get(), messageTransmitterProvider.get(), handlerProvider.get(), agentRepositoryProvider.get());
        // Storage is set only once the constructor has returned, so code in the constructor cannot
        // use it. It goes through the same injectStorage call as
        // DocumentZipDelegate_MembersInjector, so both routes behave alike.
        UserMessageDelegate_MembersInjector.injectStorage(instance, storageProvider.get());
        return instance;
    }

    /**
     * This static counterpart of the constructor takes its arguments in the same order, ending
     * with storage.
     */
    public static DocumentZipDelegate_Factory create(Provider<ChatStateRepository> chatStateRepositoryProvider, Provider<ProfileRepository> profileRepositoryProvider, Provider<HistoryRepository> historyRepositoryProvider, Provider<PaginationRepository> paginationRepositoryProvider, Provider<TypingRepository> typingRepositoryProvider, Provider<Transmitter> messageTransmitterProvider, Provider<PushMessageHandler> handlerProvider, Provider<AgentRepository> agentRepositoryProvider, Provider<SharedStorage> storageProvider) {
        return new DocumentZipDelegate_Factory(chatStateRepositoryProvider, profileRepositoryProvider, historyRepositoryProvider, paginationRepositoryProvider, typingRepositoryProvider, messageTransmitterProvider, handlerProvider, agentRepositoryProvider, storageProvider);
    }

    /**
     * This builds the object without storage. A direct caller must inject storage afterwards, for
     * instance with DocumentZipDelegate_MembersInjector, before the delegate depends on it.
     */
    public static DocumentZipDelegate newInstance(ChatStateRepository chatStateRepository, ProfileRepository profileRepository, HistoryRepository historyRepository, PaginationRepository paginationRepository, TypingRepository typingRepository, Transmitter messageTransmitter, PushMessageHandler handler, AgentRepository agentRepository) {
        return new DocumentZipDelegate(chatStateRepository, profileRepository, historyRepository, paginationRepository, typingRepository, messageTransmitter, handler, agentRepository);
    }
}
