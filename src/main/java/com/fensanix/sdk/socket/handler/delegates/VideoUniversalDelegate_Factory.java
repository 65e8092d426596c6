/*
 * Creates VideoUniversalDelegate objects for Dagger in two phases. get() resolves eight
 * dependencies and constructs the delegate through newInstance, then resolves SharedStorage and
 * assigns it to the storage field declared on UserMessageDelegate. The second phase depends on the
 * first: storage is written onto the finished object and is not a constructor argument. The
 * factory itself only holds providers until get() is called.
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
 * One Provider per dependency, all re-queried on each get(). So the sharing of repositories
 * between delegates is governed by provider scope, not by this factory.
 */
public final class VideoUniversalDelegate_Factory implements Factory<VideoUniversalDelegate> {
    private final Provider<ChatStateRepository> chatStateRepositoryProvider;

    private final Provider<ProfileRepository> profileRepositoryProvider;

    private final Provider<HistoryRepository> historyRepositoryProvider;

    private final Provider<PaginationRepository> paginationRepositoryProvider;

    private final Provider<TypingRepository> typingRepositoryProvider;

    private final Provider<Transmitter> messageTransmitterProvider;

    private final Provider<PushMessageHandler> handlerProvider;

    private final Provider<AgentRepository> agentRepositoryProvider;

    /**
     * Kept out of the constructor path. It is read only after construction, when get() fills the
     * inherited storage field.
     */
    private final Provider<SharedStorage> storageProvider;

    /**
     * Stores providers only, without calling them or checking them for null. A null provider fails
     * when get() first calls it.
     */
    public VideoUniversalDelegate_Factory(Provider<ChatStateRepository> chatStateRepositoryProvider,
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
     * Every call builds a separate object, because newInstance always uses new.
     */
    @Override()
    public VideoUniversalDelegate get() {
        // The providers are called left to right in the listed order. An exception from any one
        // leaves no delegate, and the storage provider is skipped.
        VideoUniversalDelegate instance = newInstance(chatStateRepositoryProvider.get(), profileRepositoryProvider.get(), historyRepositoryProvider.get(), paginationRepositoryProvider.get(), typingRepositoryProvider.get(), messageTransmitterProvider.get(), handlerProvider.get(), agentRepositoryProvider.get());
        // Compiles only because VideoUniversalDelegate is assignable to UserMessageDelegate. It
        // fills the storage field that construction leaves unset.
        UserMessageDelegate_MembersInjector.injectStorage(instance, storageProvider.get());
        return instance;
    }

    /**
     * Static shortcut for wiring code. It gives the same result as the constructor called with the
     * nine providers in this order.
     */
    public static VideoUniversalDelegate_Factory create(Provider<ChatStateRepository> chatStateRepositoryProvider,
                                                        Provider<ProfileRepository> profileRepositoryProvider,
                                                        Provider<HistoryRepository> historyRepositoryProvider,
                                                        Provider<PaginationRepository> paginationRepositoryProvider,
                                                        Provider<TypingRepository> typingRepositoryProvider,
                                                        Provider<Transmitter> messageTransmitterProvider,
                                                        Provider<PushMessageHandler> handlerProvider,
                                                        Provider<AgentRepository> agentRepositoryProvider, Provider<SharedStorage> storageProvider) {
        return new VideoUniversalDelegate_Factory(chatStateRepositoryProvider, profileRepositoryProvider, historyRepositoryProvider, paginationRepositoryProvider, typingRepositoryProvider, messageTransmitterProvider, handlerProvider, agentRepositoryProvider, storageProvider);
    }

    /**
     * Constructs from resolved values and leaves storage unassigned. Anyone calling it directly
     * must follow with UserMessageDelegate_MembersInjector.injectStorage.
     */
    public static VideoUniversalDelegate newInstance(ChatStateRepository chatStateRepository,
                                                     ProfileRepository profileRepository, HistoryRepository historyRepository,
                                                     PaginationRepository paginationRepository, TypingRepository typingRepository,
                                                     Transmitter messageTransmitter, PushMessageHandler handler,
                                                     AgentRepository agentRepository) {
        return new VideoUniversalDelegate(chatStateRepository, profileRepository, historyRepository, paginationRepository, typingRepository, messageTransmitter, handler, agentRepository);
    }
}
