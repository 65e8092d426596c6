/*
 * Supplies TextPlainDelegate objects for Dagger. get() first resolves eight collaborators and
 * builds the delegate through newInstance, then resolves SharedStorage and assigns it to the
 * storage field declared on UserMessageDelegate. That order is required: the storage field is
 * written on a finished object, so it cannot be set before the constructor returns. Until get() is
 * called, the factory only holds providers.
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

/**
 * Each get() re-queries all nine providers, so reuse of repositories across delegates depends on
 * how those providers are scoped.
 */
public final class TextPlainDelegate_Factory implements Factory<TextPlainDelegate> {
    private final Provider<ChatStateRepository> chatStateRepositoryProvider;

    private final Provider<ProfileRepository> profileRepositoryProvider;

    private final Provider<HistoryRepository> historyRepositoryProvider;

    private final Provider<PaginationRepository> paginationRepositoryProvider;

    private final Provider<TypingRepository> typingRepositoryProvider;

    private final Provider<Transmitter> messageTransmitterProvider;

    private final Provider<PushMessageHandler> handlerProvider;

    private final Provider<AgentRepository> agentRepositoryProvider;

    /**
     * Not used by newInstance. It is read only when get() injects the inherited storage field
     * after construction.
     */
    private final Provider<SharedStorage> storageProvider;

    /**
     * Records the providers without invoking them and performs no null checks. A null provider
     * surfaces as a NullPointerException only when get() calls it.
     */
    public TextPlainDelegate_Factory(Provider<ChatStateRepository> chatStateRepositoryProvider,
                                     Provider<ProfileRepository> profileRepositoryProvider,
                                     Provider<HistoryRepository> historyRepositoryProvider,
                                     Provider<PaginationRepository> paginationRepositoryProvider,
                                     Provider<TypingRepository> typingRepositoryProvider,
                                     Provider<Transmitter> messageTransmitterProvider, Provider<PushMessageHandler> handlerProvider,
                                     Provider<AgentRepository> agentRepositoryProvider, Provider<SharedStorage> storageProvider) {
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
     * Always returns a newly constructed delegate, because newInstance uses new.
     */
    @Override()
    public TextPlainDelegate get() {
        // The providers are queried in argument order, left to right. An exception from any of
        // them aborts get() before a delegate exists, and the storage provider is then never
        // queried.
        TextPlainDelegate instance = newInstance(chatStateRepositoryProvider.get(), profileRepositoryProvider.get(), historyRepositoryProvider.get(), paginationRepositoryProvider.get(), typingRepositoryProvider.get(), messageTransmitterProvider.get(), handlerProvider.get(), agentRepositoryProvider.get());
        // This call type-checks only because TextPlainDelegate is assignable to
        // UserMessageDelegate. It fills the storage field that the constructor does not set.
        UserMessageDelegate_MembersInjector.injectStorage(instance, storageProvider.get());
        return instance;
    }

    /**
     * Static convenience for wiring code. It gives the same result as invoking the constructor
     * with the nine providers in this order.
     */
    public static TextPlainDelegate_Factory create(Provider<ChatStateRepository> chatStateRepositoryProvider,
                                                   Provider<ProfileRepository> profileRepositoryProvider,
                                                   Provider<HistoryRepository> historyRepositoryProvider,
                                                   Provider<PaginationRepository> paginationRepositoryProvider,
                                                   Provider<TypingRepository> typingRepositoryProvider,
                                                   Provider<Transmitter> messageTransmitterProvider,
                                                   Provider<PushMessageHandler> handlerProvider,
                                                   Provider<AgentRepository> agentRepositoryProvider, Provider<SharedStorage> storageProvider) {
        return new TextPlainDelegate_Factory(chatStateRepositoryProvider, profileRepositoryProvider, historyRepositoryProvider, paginationRepositoryProvider, typingRepositoryProvider, messageTransmitterProvider, handlerProvider, agentRepositoryProvider, storageProvider);
    }

    /**
     * Constructs from already-resolved values and leaves storage unassigned. Direct callers need a
     * separate UserMessageDelegate_MembersInjector.injectStorage call afterwards.
     */
    public static TextPlainDelegate newInstance(ChatStateRepository chatStateRepository,
                                                ProfileRepository profileRepository, HistoryRepository historyRepository,
                                                PaginationRepository paginationRepository, TypingRepository typingRepository,
                                                Transmitter messageTransmitter, PushMessageHandler handler,
                                                AgentRepository agentRepository) {
        return new TextPlainDelegate(chatStateRepository, profileRepository, historyRepository, paginationRepository, typingRepository, messageTransmitter, handler, agentRepository);
    }
}
