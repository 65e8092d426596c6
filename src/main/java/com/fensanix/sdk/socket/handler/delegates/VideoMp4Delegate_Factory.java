/*
 * Produces VideoMp4Delegate objects for Dagger. get() resolves eight dependencies, constructs the
 * delegate via newInstance, and only then resolves SharedStorage and stores it in the storage
 * field declared on UserMessageDelegate. Storage cannot be set earlier because it is written onto
 * the constructed object, not passed to the constructor. Providers are stored at creation and
 * first used in get().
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
 * A provider is kept for each dependency and consulted on every get(). Whether delegates share
 * collaborators therefore follows from the providers' scopes.
 */
public final class VideoMp4Delegate_Factory implements Factory<VideoMp4Delegate> {
    private final Provider<ChatStateRepository> chatStateRepositoryProvider;

    private final Provider<ProfileRepository> profileRepositoryProvider;

    private final Provider<HistoryRepository> historyRepositoryProvider;

    private final Provider<PaginationRepository> paginationRepositoryProvider;

    private final Provider<TypingRepository> typingRepositoryProvider;

    private final Provider<Transmitter> messageTransmitterProvider;

    private final Provider<PushMessageHandler> handlerProvider;

    private final Provider<AgentRepository> agentRepositoryProvider;

    /**
     * Separate from the constructor inputs. Only the post-construction injection step in get()
     * reads it.
     */
    private final Provider<SharedStorage> storageProvider;

    /**
     * Saves the nine providers without calling any of them and does no null checking. A null
     * provider is only noticed when get() uses it.
     */
    public VideoMp4Delegate_Factory(Provider<ChatStateRepository> chatStateRepositoryProvider,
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
     * Returns a distinct object per call, as newInstance always uses new.
     */
    @Override()
    public VideoMp4Delegate get() {
        // Arguments are evaluated left to right, so the providers are asked in the listed order.
        // If one throws, get() ends without a delegate and storage is never resolved.
        VideoMp4Delegate instance = newInstance(chatStateRepositoryProvider.get(), profileRepositoryProvider.get(), historyRepositoryProvider.get(), paginationRepositoryProvider.get(), typingRepositoryProvider.get(), messageTransmitterProvider.get(), handlerProvider.get(), agentRepositoryProvider.get());
        // Accepted only because VideoMp4Delegate is assignable to UserMessageDelegate. It sets the
        // inherited storage field that the constructor leaves untouched.
        UserMessageDelegate_MembersInjector.injectStorage(instance, storageProvider.get());
        return instance;
    }

    /**
     * Static entry point for wiring code. It gives the same result as the constructor given the
     * same nine providers in the same order.
     */
    public static VideoMp4Delegate_Factory create(Provider<ChatStateRepository> chatStateRepositoryProvider,
                                                  Provider<ProfileRepository> profileRepositoryProvider,
                                                  Provider<HistoryRepository> historyRepositoryProvider,
                                                  Provider<PaginationRepository> paginationRepositoryProvider,
                                                  Provider<TypingRepository> typingRepositoryProvider,
                                                  Provider<Transmitter> messageTransmitterProvider, Provider<PushMessageHandler> handlerProvider,
                                                  Provider<AgentRepository> agentRepositoryProvider, Provider<SharedStorage> storageProvider) {
        return new VideoMp4Delegate_Factory(chatStateRepositoryProvider, profileRepositoryProvider, historyRepositoryProvider, paginationRepositoryProvider, typingRepositoryProvider, messageTransmitterProvider, handlerProvider, agentRepositoryProvider, storageProvider);
    }

    /**
     * Builds from resolved values without setting storage. Callers using it directly must then
     * call UserMessageDelegate_MembersInjector.injectStorage.
     */
    public static VideoMp4Delegate newInstance(ChatStateRepository chatStateRepository,
                                               ProfileRepository profileRepository, HistoryRepository historyRepository,
                                               PaginationRepository paginationRepository, TypingRepository typingRepository,
                                               Transmitter messageTransmitter, PushMessageHandler handler,
                                               AgentRepository agentRepository) {
        return new VideoMp4Delegate(chatStateRepository, profileRepository, historyRepository, paginationRepository, typingRepository, messageTransmitter, handler, agentRepository);
    }
}
