/*
 * Builds ImageUniversalDelegate objects for Dagger in two steps. First get() resolves eight
 * dependencies and hands them to the constructor through newInstance. Then it resolves
 * SharedStorage and writes it into the storage field declared on UserMessageDelegate. The storage
 * step has to follow construction because that field is set on an existing object, not passed as a
 * constructor argument. Building the factory only stores providers, and no dependency is resolved
 * until get() runs.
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
 * Keeps one Provider per dependency. Every get() asks each provider again, so whether a new
 * delegate shares its repositories with earlier ones is decided by those providers' scopes, not by
 * this class.
 */
public final class ImageUniversalDelegate_Factory implements Factory<ImageUniversalDelegate> {
    private final Provider<ChatStateRepository> chatStateRepositoryProvider;

    private final Provider<ProfileRepository> profileRepositoryProvider;

    private final Provider<HistoryRepository> historyRepositoryProvider;

    private final Provider<PaginationRepository> paginationRepositoryProvider;

    private final Provider<TypingRepository> typingRepositoryProvider;

    private final Provider<Transmitter> messageTransmitterProvider;

    private final Provider<PushMessageHandler> handlerProvider;

    private final Provider<AgentRepository> agentRepositoryProvider;

    /**
     * Held apart from the other eight because storage is not a constructor argument. It is read
     * only in the field-injection step of get().
     */
    private final Provider<SharedStorage> storageProvider;

    /**
     * Only stores the nine providers and calls none of them, so creating the factory triggers no
     * resolution. There are no null checks, and a null provider fails only when get() reaches it.
     */
    public ImageUniversalDelegate_Factory(Provider<ChatStateRepository> chatStateRepositoryProvider,
                                          Provider<ProfileRepository> profileRepositoryProvider, Provider<HistoryRepository> historyRepositoryProvider,
                                          Provider<PaginationRepository> paginationRepositoryProvider,
                                          Provider<TypingRepository> typingRepositoryProvider, Provider<Transmitter> messageTransmitterProvider,
                                          Provider<PushMessageHandler> handlerProvider, Provider<AgentRepository> agentRepositoryProvider,
                                          Provider<SharedStorage> storageProvider) {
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
     * Each call yields a distinct delegate, since newInstance always uses new.
     */
    @Override()
    public ImageUniversalDelegate get() {
        // Java evaluates these arguments left to right, so the providers are asked in the listed
        // order. If any of them throws, no delegate is returned and the storage provider is never
        // consulted.
        ImageUniversalDelegate instance = newInstance(chatStateRepositoryProvider.get(), profileRepositoryProvider.get(), historyRepositoryProvider.get(), paginationRepositoryProvider.get(), typingRepositoryProvider.get(), messageTransmitterProvider.get(), handlerProvider.get(), agentRepositoryProvider.get());
        // Passing the instance where a UserMessageDelegate is expected compiles only because
        // ImageUniversalDelegate is assignable to it. This fills the inherited storage field,
        // which the constructor leaves unset.
        UserMessageDelegate_MembersInjector.injectStorage(instance, storageProvider.get());
        return instance;
    }

    /**
     * Static entry point for wiring code. It gives the same result as calling the constructor with
     * these nine providers in the same order.
     */
    public static ImageUniversalDelegate_Factory create(Provider<ChatStateRepository> chatStateRepositoryProvider,
                                                        Provider<ProfileRepository> profileRepositoryProvider, Provider<HistoryRepository> historyRepositoryProvider,
                                                        Provider<PaginationRepository> paginationRepositoryProvider,
                                                        Provider<TypingRepository> typingRepositoryProvider,
                                                        Provider<Transmitter> messageTransmitterProvider, Provider<PushMessageHandler> handlerProvider,
                                                        Provider<AgentRepository> agentRepositoryProvider, Provider<SharedStorage> storageProvider) {
        return new ImageUniversalDelegate_Factory(chatStateRepositoryProvider, profileRepositoryProvider, historyRepositoryProvider, paginationRepositoryProvider, typingRepositoryProvider, messageTransmitterProvider, handlerProvider, agentRepositoryProvider, storageProvider);
    }

    /**
     * Builds the delegate from values already resolved but skips the storage assignment. A caller
     * using this directly must follow it with UserMessageDelegate_MembersInjector.injectStorage.
     */
    public static ImageUniversalDelegate newInstance(ChatStateRepository chatStateRepository,
                                                     ProfileRepository profileRepository, HistoryRepository historyRepository,
                                                     PaginationRepository paginationRepository, TypingRepository typingRepository,
                                                     Transmitter messageTransmitter, PushMessageHandler handler,
                                                     AgentRepository agentRepository) {
        return new ImageUniversalDelegate(chatStateRepository, profileRepository, historyRepository, paginationRepository, typingRepository, messageTransmitter, handler, agentRepository);
    }
}
