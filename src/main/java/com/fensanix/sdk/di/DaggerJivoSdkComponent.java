package com.fensanix.sdk.di;

import Xg.a_2;

import com.fensanix.sdk.api.PushApi;
import com.fensanix.sdk.api.SdkApi;
import com.fensanix.sdk.api.TelemetryApi;
import com.fensanix.sdk.di.modules.DbModule;
import com.fensanix.sdk.di.modules.DbModule_ProvideSdkDbFactory;
import com.fensanix.sdk.di.modules.NetworkModule;
import com.fensanix.sdk.di.modules.NetworkModule_ProvideCallAdapterFactory;
import com.fensanix.sdk.di.modules.NetworkModule_ProvideConverterFactory;
import com.fensanix.sdk.di.modules.NetworkModule_ProvideJivoRetrofitFactory;
import com.fensanix.sdk.di.modules.NetworkModule_ProvideMediaApiFactory;
import com.fensanix.sdk.di.modules.NetworkModule_ProvideOkHttpClientFactory;
import com.fensanix.sdk.di.modules.NetworkModule_ProvidePushApiFactory;
import com.fensanix.sdk.di.modules.NetworkModule_ProvideResponseFactoryFactory;
import com.fensanix.sdk.di.modules.NetworkModule_ProvideSdkApiFactory;
import com.fensanix.sdk.di.modules.NetworkModule_ProvideTelemetryApiFactory;
import com.fensanix.sdk.di.modules.ParseModule;
import com.fensanix.sdk.di.modules.ParseModule_ProvideParserFactory;
import com.fensanix.sdk.di.modules.PushMessageHandlerModule;
import com.fensanix.sdk.di.modules.PushMessageHandlerModule_ProvidePushMessageHandlerFactory;
import com.fensanix.sdk.di.modules.PushMessageHandlerModule_ProviderRemoteMessageHandlerFactory;
import com.fensanix.sdk.di.modules.SdkModule;
import com.fensanix.sdk.di.modules.SdkModule_ProvideLoggerFactory;
import com.fensanix.sdk.di.modules.SdkModule_ProvideMarkwonFactory;
import com.fensanix.sdk.di.modules.SdkModule_ProvideSchedulersFactory;
import com.fensanix.sdk.di.modules.SdkModule_ProvideSdkContextFactory;
import com.fensanix.sdk.di.modules.SdkModule_ProvideSharedStorageFactory;
import com.fensanix.sdk.di.modules.SdkModule_ProvideTransmitterFactory;
import com.fensanix.sdk.di.service.WebSocketServiceComponent;
import com.fensanix.sdk.di.service.modules.SocketMessageHandlerModule;
import com.fensanix.sdk.di.service.modules.SocketMessageHandlerModule_ProvideFallbackDelegateFactory;
import com.fensanix.sdk.di.service.modules.SocketMessageHandlerModule_ProvideMessageObfuscatorFactory;
import com.fensanix.sdk.di.service.modules.SocketMessageHandlerModule_ProvideSocketMessageHandlerFactory;
import com.fensanix.sdk.di.service.modules.StateModule;
import com.fensanix.sdk.di.service.modules.StateModule_ProvideServiceStateFactoryFactory;
import com.fensanix.sdk.di.service.modules.WebSocketServiceModule;
import com.fensanix.sdk.di.service.modules.WebSocketServiceModule_ProvideServiceFactory;
import com.fensanix.sdk.di.service.modules.WebSocketServiceModule_ProvideServiceStateContextFactory;
import com.fensanix.sdk.di.ui.chat.JivoChatComponent;
import com.fensanix.sdk.di.ui.chat.JivoChatFragmentModule;
import com.fensanix.sdk.di.ui.chat.JivoChatFragmentModule_ProvideAgentFileItemDelegateFactory;
import com.fensanix.sdk.di.ui.chat.JivoChatFragmentModule_ProvideAgentImageItemDelegateFactory;
import com.fensanix.sdk.di.ui.chat.JivoChatFragmentModule_ProvideAgentTextItemDelegateFactory;
import com.fensanix.sdk.di.ui.chat.JivoChatFragmentModule_ProvideChatAdapterFactory;
import com.fensanix.sdk.di.ui.chat.JivoChatFragmentModule_ProvideClientFileItemDelegateFactory;
import com.fensanix.sdk.di.ui.chat.JivoChatFragmentModule_ProvideClientImageItemDelegateFactory;
import com.fensanix.sdk.di.ui.chat.JivoChatFragmentModule_ProvideClientTextItemDelegateFactory;
import com.fensanix.sdk.di.ui.chat.JivoChatFragmentModule_ProvideContactFormItemDelegateFactory;
import com.fensanix.sdk.di.ui.chat.JivoChatFragmentModule_ProvideEventItemDelegateFactory;
import com.fensanix.sdk.di.ui.chat.JivoChatFragmentModule_ProvideOfflineMessageItemDelegateFactory;
import com.fensanix.sdk.di.ui.chat.JivoChatFragmentModule_ProvideRatingItemDelegateFactory;
import com.fensanix.sdk.di.ui.chat.JivoChatFragmentModule_ProvideUnsupportedItemDelegateFactory;
import com.fensanix.sdk.di.ui.chat.JivoChatFragmentModule_ProvideUploadingFileItemDelegateFactory;
import com.fensanix.sdk.di.ui.chat.JivoChatFragmentModule_ProvideUploadingImageItemDelegateFactory;
import com.fensanix.sdk.di.ui.chat.JivoChatFragmentModule_ProvideWelcomeMessageItemDelegateFactory;
import com.fensanix.sdk.logger.DebugLogger_Factory;
import com.fensanix.sdk.logger.Logger;
import com.fensanix.sdk.logger.LogsRepositoryImpl_Factory;
import com.fensanix.sdk.model.SdkContext;
import com.fensanix.sdk.model.repository.agent.AgentRepositoryImpl_Factory;
import com.fensanix.sdk.model.repository.chat.ChatStateRepository;
import com.fensanix.sdk.model.repository.chat.ChatStateRepositoryImpl_Factory;
import com.fensanix.sdk.model.repository.connection.ConnectionStateRepositoryImpl_Factory;
import com.fensanix.sdk.model.repository.contacts.ContactFormRepository;
import com.fensanix.sdk.model.repository.contacts.ContactFormRepositoryImpl_Factory;
import com.fensanix.sdk.model.repository.history.HistoryRepository;
import com.fensanix.sdk.model.repository.history.HistoryRepositoryImpl_Factory;
import com.fensanix.sdk.model.repository.media.MediaRepositoryImpl_Factory;
import com.fensanix.sdk.model.repository.pagination.PaginationRepositoryImpl_Factory;
import com.fensanix.sdk.model.repository.pending.PendingRepositoryImpl_Factory;
import com.fensanix.sdk.model.repository.profile.ProfileRepository;
import com.fensanix.sdk.model.repository.profile.ProfileRepositoryImpl_Factory;
import com.fensanix.sdk.model.repository.rating.RatingRepositoryImpl_Factory;
import com.fensanix.sdk.model.repository.send.SendMessageRepositoryImpl_Factory;
import com.fensanix.sdk.model.repository.typing.TypingRepositoryImpl_Factory;
import com.fensanix.sdk.model.repository.unsupported.UnsupportedRepositoryImpl_Factory;
import com.fensanix.sdk.model.repository.upload.UploadRepositoryImpl_Factory;
import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.push.RemoteMessageHandler;
import com.fensanix.sdk.push.handler.PushMessageDelegate;
import com.fensanix.sdk.push.handler.PushMessageHandler;
import com.fensanix.sdk.push.handler.delegates.TextMessageDelegate;
import com.fensanix.sdk.push.handler.delegates.TextMessageDelegate_Factory;
import com.fensanix.sdk.socket.JivoWebSocketService;
import com.fensanix.sdk.socket.JivoWebSocketService_MembersInjector;
import com.fensanix.sdk.socket.endpoint.DefaultSocketEndpointProvider_Factory;
import com.fensanix.sdk.socket.handler.SocketMessageHandler;
import com.fensanix.sdk.socket.handler.delegates.AtomMeHistoryDelegate_Factory;
import com.fensanix.sdk.socket.handler.delegates.AtomMeIdDelegate_Factory;
import com.fensanix.sdk.socket.handler.delegates.AtomMeUrlPathDelegate_Factory;
import com.fensanix.sdk.socket.handler.delegates.AtomMessageAckDelegate_Factory;
import com.fensanix.sdk.socket.handler.delegates.AtomMessageIdDelegate_Factory;
import com.fensanix.sdk.socket.handler.delegates.AtomRateDelegate_Factory;
import com.fensanix.sdk.socket.handler.delegates.AtomUserDelegate_Factory;
import com.fensanix.sdk.socket.handler.delegates.AtomUserNameDelegate_Factory;
import com.fensanix.sdk.socket.handler.delegates.AtomUserPhotoDelegate_Factory;
import com.fensanix.sdk.socket.handler.delegates.AtomUserTitleDelegate_Factory;
import com.fensanix.sdk.socket.handler.delegates.AtomUserTypingDelegate_Factory;
import com.fensanix.sdk.socket.handler.delegates.AudioMpegDelegate_Factory;
import com.fensanix.sdk.socket.handler.delegates.DocumentUniversalDelegate_Factory;
import com.fensanix.sdk.socket.handler.delegates.DocumentZipDelegate_Factory;
import com.fensanix.sdk.socket.handler.delegates.ImageGifDelegate_Factory;
import com.fensanix.sdk.socket.handler.delegates.ImageJpegDelegate_Factory;
import com.fensanix.sdk.socket.handler.delegates.ImagePngDelegate_Factory;
import com.fensanix.sdk.socket.handler.delegates.ImageUniversalDelegate_Factory;
import com.fensanix.sdk.socket.handler.delegates.StatusMeUrlPathDelegate_Factory;
import com.fensanix.sdk.socket.handler.delegates.TextPlainDelegate_Factory;
import com.fensanix.sdk.socket.handler.delegates.VideoMp4Delegate_Factory;
import com.fensanix.sdk.socket.handler.delegates.VideoUniversalDelegate_Factory;
import com.fensanix.sdk.socket.states.ServiceStateFactory;
import com.fensanix.sdk.socket.states.items.ConnectedState;
import com.fensanix.sdk.socket.states.items.ConnectedState_Factory;
import com.fensanix.sdk.socket.states.items.ConnectingState;
import com.fensanix.sdk.socket.states.items.ConnectingState_Factory;
import com.fensanix.sdk.socket.states.items.DisconnectedState;
import com.fensanix.sdk.socket.states.items.DisconnectedState_Factory;
import com.fensanix.sdk.socket.states.items.ErrorState;
import com.fensanix.sdk.socket.states.items.ErrorState_Factory;
import com.fensanix.sdk.socket.states.items.InitialState;
import com.fensanix.sdk.socket.states.items.InitialState_Factory;
import com.fensanix.sdk.socket.states.items.LoadConfigState;
import com.fensanix.sdk.socket.states.items.LoadConfigState_Factory;
import com.fensanix.sdk.socket.states.items.StoppedState;
import com.fensanix.sdk.socket.states.items.StoppedState_Factory;
import com.fensanix.sdk.socket.support.DefaultReconnectStrategy_Factory;
import com.fensanix.sdk.socket.transmitter.DefaultTransmitter_Factory;
import com.fensanix.sdk.socket.transmitter.Transmitter;
import com.fensanix.sdk.support.async.Schedulers;
import com.fensanix.sdk.support.usecase.ClearUseCase_Factory;
import com.fensanix.sdk.support.usecase.HistoryUseCase_Factory;
import com.fensanix.sdk.support.usecase.SdkConfigUseCase_Factory;
import com.fensanix.sdk.support.usecase.UpdatePushTokenUseCase_Factory;
import com.fensanix.sdk.support.vm.ViewModelFactory;
import com.fensanix.sdk.ui.chat.JivoChatFragment;
import com.fensanix.sdk.ui.chat.JivoChatFragment_MembersInjector;
import com.fensanix.sdk.ui.chat.JivoChatViewModel;
import com.fensanix.sdk.ui.chat.JivoChatViewModel_Factory;
import com.fensanix.sdk.ui.chat.items.contacts.ContactFormItemViewModel_Factory;
import com.fensanix.sdk.ui.chat.items.event.EventItemViewModel_Factory;
import com.fensanix.sdk.ui.chat.items.message.file.agent.AgentFileItemViewModel_Factory;
import com.fensanix.sdk.ui.chat.items.message.file.client.ClientFileItemViewModel_Factory;
import com.fensanix.sdk.ui.chat.items.message.image.agent.AgentImageItemViewModel_Factory;
import com.fensanix.sdk.ui.chat.items.message.image.client.ClientImageItemViewModel_Factory;
import com.fensanix.sdk.ui.chat.items.message.text.agent.AgentTextItemViewModel_Factory;
import com.fensanix.sdk.ui.chat.items.message.text.client.ClientTextItemViewModel_Factory;
import com.fensanix.sdk.ui.chat.items.message.uploading.file.UploadingFileItemViewModel_Factory;
import com.fensanix.sdk.ui.chat.items.message.uploading.image.UploadingImageItemViewModel_Factory;
import com.fensanix.sdk.ui.chat.items.rate.RateItemViewModel_Factory;
import com.fensanix.sdk.ui.chat.items.unsupported.UnsupportedItemViewModel_Factory;
import com.fensanix.sdk.ui.views.JivoChatButton;
import com.fensanix.sdk.ui.views.JivoChatButtonViewModel;
import com.fensanix.sdk.ui.views.JivoChatButtonViewModel_Factory;
import com.fensanix.sdk.ui.views.JivoChatButton_MembersInjector;
import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.Map;

import jg.c_2;
import jg.g_2;
import jg.h_2;
import jg.i_2;
import jg.l_2;

/**
 * Root object graph for the SDK. It is built once through Builder and hands out shared services,
 * plus two child graphs: one for the web socket service and one for the chat screen. Both child
 * graphs read this class's provider fields directly, so those fields must be assigned before
 * either child graph is created.
 */
public final class DaggerJivoSdkComponent implements JivoSdkComponent {
  /**
   * Passed to the child graphs so they can reach the parent providers. It holds the same value as
   * this.
   */
  private final DaggerJivoSdkComponent jivoSdkComponent = this;

  private a_2 provideSdkContextProvider;

  private a_2 provideSharedStorageProvider;

  private a_2 provideOkHttpClientProvider;

  private a_2 provideParserProvider;

  private a_2 provideConverterProvider;

  private a_2 provideSchedulersProvider;

  private a_2 provideResponseFactoryProvider;

  private a_2 provideCallAdapterProvider;

  private a_2 provideJivoRetrofitProvider;

  private a_2 provideTelemetryApiProvider;

  private a_2 providePushApiProvider;

  private a_2 profileRepositoryImplProvider;

  private a_2 provideProfileRepositoryProvider;

  private a_2 updatePushTokenUseCaseProvider;

  private a_2 provideSdkApiProvider;

  private a_2 historyRepositoryImplProvider;

  private a_2 provideHistoryRepositoryProvider;

  private a_2 provideSdkDbProvider;

  private a_2 agentRepositoryImplProvider;

  private a_2 provideAgentRepositoryProvider;

  private a_2 chatStateRepositoryImplProvider;

  private a_2 provideChatStateRepositoryProvider;

  private a_2 paginationRepositoryImplProvider;

  private a_2 providePaginationRepositoryProvider;

  private a_2 sendMessageRepositoryImplProvider;

  private a_2 provideSendMessageRepositoryProvider;

  private a_2 typingRepositoryImplProvider;

  private a_2 provideTypingRepositoryProvider;

  private a_2 provideMediaApiProvider;

  private a_2 uploadRepositoryImplProvider;

  private a_2 provideUploadRepositoryProvider;

  private a_2 pendingRepositoryImplProvider;

  private a_2 providePendingRepositoryProvider;

  private a_2 provideTransmitterProvider;

  private a_2 contactFormRepositoryImplProvider;

  private a_2 provideContactFormRepositoryProvider;

  private a_2 ratingRepositoryImplProvider;

  private a_2 provideRatingRepositoryProvider;

  private a_2 clearUseCaseProvider;

  private a_2 jivoChatButtonViewModelProvider;

  private a_2 historyUseCaseProvider;

  private a_2 textMessageDelegateProvider;

  private a_2 mapOfStringAndPushMessageDelegateProvider;

  private a_2 providePushMessageHandlerProvider;

  private a_2 unsupportedRepositoryImplProvider;

  private a_2 provideUnsupportedRepositoryProvider;

  private a_2 provideConnectionStateRepositoryProvider;

  private a_2 logsRepositoryImplProvider;

  private a_2 provideLogsRepositoryProvider;

  private a_2 debugLoggerProvider;

  private a_2 provideLoggerProvider;

  private a_2 mediaRepositoryImplProvider;

  private a_2 provideMediaRepositoryProvider;

  private a_2 provideMarkwonProvider;

  /**
   * Kept as a field because remoteMessageHandler() and pushMessageHandler() call into the module
   * again on every request, outside initialize.
   */
  private final PushMessageHandlerModule pushMessageHandlerModule;

  private DaggerJivoSdkComponent(SdkModule sdkModuleParam,
      ParseModule parseModuleParam, NetworkModule networkModuleParam, DbModule dbModuleParam,
      PushMessageHandlerModule pushMessageHandlerModuleParam) {
    this.pushMessageHandlerModule = pushMessageHandlerModuleParam;
    // The module is stored before initialize runs, so everything that later needs it can reach it.
    initialize(sdkModuleParam, parseModuleParam, networkModuleParam, dbModuleParam, pushMessageHandlerModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires every provider in dependency order. Each provider is passed into the factories that
   * depend on it, so an assignment must come after the assignments of the fields it reads. A field
   * read before it is assigned would be captured as null. Wrapped through c_2.a, unwrapped or
   * built straight from a factory, each field keeps its form; changing that form breaks the casts
   * below and the calls that rely on it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final SdkModule sdkModuleParam, final ParseModule parseModuleParam,
      final NetworkModule networkModuleParam, final DbModule dbModuleParam,
      final PushMessageHandlerModule pushMessageHandlerModuleParam) {
    this.provideSdkContextProvider = c_2.a(SdkModule_ProvideSdkContextFactory.create(sdkModuleParam));
    this.provideSharedStorageProvider = c_2.a(SdkModule_ProvideSharedStorageFactory.create(sdkModuleParam));
    this.provideOkHttpClientProvider = c_2.a(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam, provideSdkContextProvider, provideSharedStorageProvider));
    this.provideParserProvider = c_2.a(ParseModule_ProvideParserFactory.create(parseModuleParam));
    // Left as a bare factory rather than being passed through c_2.a like its neighbours.
    this.provideConverterProvider = NetworkModule_ProvideConverterFactory.create(networkModuleParam, provideParserProvider);
    this.provideSchedulersProvider = c_2.a(SdkModule_ProvideSchedulersFactory.create(sdkModuleParam));
    this.provideResponseFactoryProvider = NetworkModule_ProvideResponseFactoryFactory.create(networkModuleParam, provideParserProvider);
    // The cast only succeeds because provideResponseFactoryProvider is assigned the bare factory
    // on line 304. Wrapping that line in c_2.a would make this line throw ClassCastException when
    // the graph is built.
    this.provideCallAdapterProvider = NetworkModule_ProvideCallAdapterFactory.create(networkModuleParam, provideSchedulersProvider, (NetworkModule_ProvideResponseFactoryFactory) provideResponseFactoryProvider);
    // The same rule applies here: provideCallAdapterProvider must stay the bare factory from line
    // 305, or this cast fails.
    this.provideJivoRetrofitProvider = c_2.a(NetworkModule_ProvideJivoRetrofitFactory.create(networkModuleParam, provideOkHttpClientProvider, provideConverterProvider, (NetworkModule_ProvideCallAdapterFactory) provideCallAdapterProvider));
    this.provideTelemetryApiProvider = c_2.a(NetworkModule_ProvideTelemetryApiFactory.create(networkModuleParam, provideJivoRetrofitProvider));
    this.providePushApiProvider = c_2.a(NetworkModule_ProvidePushApiFactory.create(networkModuleParam, provideJivoRetrofitProvider));
    // Each repository follows the same two-step pattern. The *ImplProvider field holds the factory
    // for the concrete class, and the matching provide*Provider field is built from it through
    // c_2.a. Other code is only handed the second field.
    this.profileRepositoryImplProvider = ProfileRepositoryImpl_Factory.create(provideSchedulersProvider, provideSharedStorageProvider);
    this.provideProfileRepositoryProvider = c_2.a(profileRepositoryImplProvider);
    // This needs the profile repository provider, so it has to stay below line 310.
    this.updatePushTokenUseCaseProvider = UpdatePushTokenUseCase_Factory.create(provideSdkContextProvider, provideSchedulersProvider, provideSharedStorageProvider, providePushApiProvider, provideProfileRepositoryProvider);
    this.provideSdkApiProvider = c_2.a(NetworkModule_ProvideSdkApiFactory.create(networkModuleParam, provideJivoRetrofitProvider));
    this.historyRepositoryImplProvider = HistoryRepositoryImpl_Factory.create(provideSchedulersProvider, provideSharedStorageProvider, provideProfileRepositoryProvider);
    this.provideHistoryRepositoryProvider = c_2.a(historyRepositoryImplProvider);
    // The database provider depends only on the SDK context, but it must still be assigned before
    // the agent repository on line 316 reads it.
    this.provideSdkDbProvider = c_2.a(DbModule_ProvideSdkDbFactory.create(dbModuleParam, provideSdkContextProvider));
    this.agentRepositoryImplProvider = AgentRepositoryImpl_Factory.create(provideSchedulersProvider, provideSdkDbProvider);
    this.provideAgentRepositoryProvider = c_2.a(agentRepositoryImplProvider);
    this.chatStateRepositoryImplProvider = ChatStateRepositoryImpl_Factory.create(provideSharedStorageProvider, provideSchedulersProvider);
    this.provideChatStateRepositoryProvider = c_2.a(chatStateRepositoryImplProvider);
    this.paginationRepositoryImplProvider = PaginationRepositoryImpl_Factory.create(provideSchedulersProvider);
    this.providePaginationRepositoryProvider = c_2.a(paginationRepositoryImplProvider);
    this.sendMessageRepositoryImplProvider = SendMessageRepositoryImpl_Factory.create(provideSchedulersProvider, provideProfileRepositoryProvider, provideHistoryRepositoryProvider);
    this.provideSendMessageRepositoryProvider = c_2.a(sendMessageRepositoryImplProvider);
    this.typingRepositoryImplProvider = TypingRepositoryImpl_Factory.create(provideSchedulersProvider);
    this.provideTypingRepositoryProvider = c_2.a(typingRepositoryImplProvider);
    this.provideMediaApiProvider = c_2.a(NetworkModule_ProvideMediaApiFactory.create(networkModuleParam, provideJivoRetrofitProvider));
    this.uploadRepositoryImplProvider = UploadRepositoryImpl_Factory.create(provideSdkContextProvider, provideSchedulersProvider, provideMediaApiProvider, provideSharedStorageProvider);
    this.provideUploadRepositoryProvider = c_2.a(uploadRepositoryImplProvider);
    this.pendingRepositoryImplProvider = PendingRepositoryImpl_Factory.create(provideSchedulersProvider, provideSharedStorageProvider, provideParserProvider);
    this.providePendingRepositoryProvider = c_2.a(pendingRepositoryImplProvider);
    // The transmitter is built from the SDK module together with a DefaultTransmitter factory. The
    // contact form and rating repositories below take it as a dependency, so this line must stay
    // above lines 332 and 334.
    this.provideTransmitterProvider = c_2.a(SdkModule_ProvideTransmitterFactory.create(sdkModuleParam, DefaultTransmitter_Factory.create()));
    this.contactFormRepositoryImplProvider = ContactFormRepositoryImpl_Factory.create(provideSchedulersProvider, provideSharedStorageProvider, provideParserProvider, provideTransmitterProvider);
    this.provideContactFormRepositoryProvider = c_2.a(contactFormRepositoryImplProvider);
    this.ratingRepositoryImplProvider = RatingRepositoryImpl_Factory.create(provideSchedulersProvider, provideSharedStorageProvider, provideTransmitterProvider, provideParserProvider);
    this.provideRatingRepositoryProvider = c_2.a(ratingRepositoryImplProvider);
    // The clear use case takes thirteen providers, and all of them must already be assigned at
    // this point. A repository added later that should also be cleared has to be created above
    // this line and added to this call.
    this.clearUseCaseProvider = ClearUseCase_Factory.create(provideSdkContextProvider, provideSharedStorageProvider, provideAgentRepositoryProvider, provideChatStateRepositoryProvider, provideHistoryRepositoryProvider, providePaginationRepositoryProvider, provideProfileRepositoryProvider, provideSendMessageRepositoryProvider, provideTypingRepositoryProvider, provideUploadRepositoryProvider, providePendingRepositoryProvider, provideContactFormRepositoryProvider, provideRatingRepositoryProvider);
    this.jivoChatButtonViewModelProvider = JivoChatButtonViewModel_Factory.create(provideHistoryRepositoryProvider);
    this.historyUseCaseProvider = HistoryUseCase_Factory.create(provideSdkContextProvider, provideSchedulersProvider, provideSdkApiProvider, provideSharedStorageProvider, provideHistoryRepositoryProvider);
    this.textMessageDelegateProvider = TextMessageDelegate_Factory.create(provideSdkContextProvider, provideSchedulersProvider);
    // Push delegates are keyed by message type. The builder is sized for one entry, and
    // "JV_MESSAGE" is the only type registered. The same key is repeated in
    // mapOfStringAndPushMessageDelegate(), so both places have to be changed together.
    this.mapOfStringAndPushMessageDelegateProvider = g_2.b(1).c("JV_MESSAGE", textMessageDelegateProvider).b();
    // This provider is used by the socket text and media delegates in the service graph.
    // remoteMessageHandler() does not use it and builds its own handler instead.
    this.providePushMessageHandlerProvider = PushMessageHandlerModule_ProvidePushMessageHandlerFactory.create(pushMessageHandlerModuleParam, mapOfStringAndPushMessageDelegateProvider);
    this.unsupportedRepositoryImplProvider = UnsupportedRepositoryImpl_Factory.create(provideSchedulersProvider);
    this.provideUnsupportedRepositoryProvider = c_2.a(unsupportedRepositoryImplProvider);
    // The connection state repository has no dependencies. It is shared by the chat view model and
    // by several socket states.
    this.provideConnectionStateRepositoryProvider = c_2.a(ConnectionStateRepositoryImpl_Factory.create());
    this.logsRepositoryImplProvider = LogsRepositoryImpl_Factory.create(provideSchedulersProvider);
    this.provideLogsRepositoryProvider = c_2.a(logsRepositoryImplProvider);
    this.debugLoggerProvider = DebugLogger_Factory.create(provideLogsRepositoryProvider);
    // The logger comes from the SDK module, which receives a debug logger built on the logs
    // repository.
    this.provideLoggerProvider = c_2.a(SdkModule_ProvideLoggerFactory.create(sdkModuleParam, debugLoggerProvider));
    this.mediaRepositoryImplProvider = MediaRepositoryImpl_Factory.create(provideMediaApiProvider, provideSchedulersProvider);
    this.provideMediaRepositoryProvider = c_2.a(mediaRepositoryImplProvider);
    this.provideMarkwonProvider = c_2.a(SdkModule_ProvideMarkwonFactory.create(sdkModuleParam));
  }

  @Override
  public a_2 clearUseCaseProvider() {
    return clearUseCaseProvider;
  }

  @Override
  public ContactFormRepository contactFormRepository() {
    // The casts in these accessors rely on each provider producing the declared type.
    return (ContactFormRepository) provideContactFormRepositoryProvider.get();
  }

  @Override
  public HistoryRepository historyRepository() {
    return (HistoryRepository) provideHistoryRepositoryProvider.get();
  }

  @Override
  public a_2 historyUseCase() {
    return historyUseCaseProvider;
  }

  @Override
  public Moshi moshi() {
    return (Moshi) provideParserProvider.get();
  }

  @Override
  public RemoteMessageHandler remoteMessageHandler() {
    // A new handler is assembled on each call. Through pushMessageHandler() it also gets a new
    // delegate map and a new TextMessageDelegate, while the other arguments come from the shared
    // providers.
    return PushMessageHandlerModule_ProviderRemoteMessageHandlerFactory.providerRemoteMessageHandler(pushMessageHandlerModule, (Moshi) provideParserProvider.get(), pushMessageHandler(), (Schedulers) provideSchedulersProvider.get(), (PushApi) providePushApiProvider.get(), (ProfileRepository) provideProfileRepositoryProvider.get(), (HistoryRepository) provideHistoryRepositoryProvider.get());
  }

  @Override
  public SdkApi sdkApi() {
    return (SdkApi) provideSdkApiProvider.get();
  }

  @Override
  public SdkContext sdkContext() {
    return (SdkContext) provideSdkContextProvider.get();
  }

  @Override
  public WebSocketServiceComponent serviceComponent(WebSocketServiceModule webSocketServiceModule,
      StateModule stateModule, SocketMessageHandlerModule socketMessageHandlerModule) {
    i_2.b(webSocketServiceModule);
    i_2.b(stateModule);
    i_2.b(socketMessageHandlerModule);
    return new WebSocketServiceComponentImpl(jivoSdkComponent, webSocketServiceModule, stateModule, socketMessageHandlerModule);
  }

  @Override
  public SharedStorage storage() {
    return (SharedStorage) provideSharedStorageProvider.get();
  }

  @Override
  public TelemetryApi telemetryApi() {
    return (TelemetryApi) provideTelemetryApiProvider.get();
  }

  @Override
  public a_2 updatePushTokenUseCaseProvider() {
    return updatePushTokenUseCaseProvider;
  }

  @Override
  public void inject(JivoChatButton jivoChatButton) {
    injectJivoChatButton(jivoChatButton);
  }

  /**
   * The key here must match the one registered on line 340. This map is used only by
   * remoteMessageHandler().
   */
  private Map<String, PushMessageDelegate> mapOfStringAndPushMessageDelegate() {
    return Collections.singletonMap("JV_MESSAGE", textMessageDelegate());
  }

  private PushMessageHandler pushMessageHandler() {
    return PushMessageHandlerModule_ProvidePushMessageHandlerFactory.providePushMessageHandler(pushMessageHandlerModule, mapOfStringAndPushMessageDelegate());
  }

  /**
   * Built with new on each call rather than taken from textMessageDelegateProvider.
   */
  private TextMessageDelegate textMessageDelegate() {
    return new TextMessageDelegate((SdkContext) provideSdkContextProvider.get(), (Schedulers) provideSchedulersProvider.get());
  }

  @Override
  public JivoChatComponent chatComponent(JivoChatFragmentModule jivoChatFragmentModule) {
    i_2.b(jivoChatFragmentModule);
    return new JivoChatComponentImpl(jivoSdkComponent, jivoChatFragmentModule);
  }

  private JivoChatButton injectJivoChatButton(JivoChatButton instance) {
    JivoChatButton_MembersInjector.injectViewModelFactory(instance, viewModelFactoryOfJivoChatButtonViewModel());
    return instance;
  }

  /**
   * A new factory is created for each injection, but every factory draws its view models from the
   * same jivoChatButtonViewModelProvider.
   */
  private ViewModelFactory<JivoChatButtonViewModel> viewModelFactoryOfJivoChatButtonViewModel() {
    return new ViewModelFactory<>(jivoChatButtonViewModelProvider);
  }

  /**
   * Only sdkModule is required. build() checks it with i_2.a against SdkModule.class, and every
   * other module falls back to a default instance when it is not set.
   */
  public static final class Builder {
    private SdkModule sdkModule;

    private ParseModule parseModule;

    private NetworkModule networkModule;

    private DbModule dbModule;

    private PushMessageHandlerModule pushMessageHandlerModule;

    private Builder() {
    }

    /**
     * May be called more than once. Each call creates a separate graph with its own providers, but
     * it reuses the modules already stored in this builder.
     */
    public JivoSdkComponent build() {
      i_2.a(this.sdkModule, SdkModule.class);
      if (this.parseModule == null) {
        this.parseModule = new ParseModule();
      }
      if (this.networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (this.dbModule == null) {
        this.dbModule = new DbModule();
      }
      if (this.pushMessageHandlerModule == null) {
        this.pushMessageHandlerModule = new PushMessageHandlerModule();
      }
      return new DaggerJivoSdkComponent(sdkModule, parseModule, networkModule, dbModule, pushMessageHandlerModule);
    }

    public Builder sdkModule(SdkModule sdkModule) {
      // The module is passed through i_2.b before it is stored. The setters below do the same.
      this.sdkModule = (SdkModule) i_2.b(sdkModule);
      return this;
    }

    public Builder parseModule(ParseModule parseModule) {
      this.parseModule = (ParseModule) i_2.b(parseModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = (NetworkModule) i_2.b(networkModule);
      return this;
    }

    public Builder dbModule(DbModule dbModule) {
      this.dbModule = (DbModule) i_2.b(dbModule);
      return this;
    }

    public Builder pushMessageHandlerModule(PushMessageHandlerModule pushMessageHandlerModule) {
      this.pushMessageHandlerModule = (PushMessageHandlerModule) i_2.b(pushMessageHandlerModule);
      return this;
    }
  }

  /**
   * Graph scoped to one web socket service. Its providers that are wrapped through c_2.a belong to
   * this instance, while the shared repositories come from the parent through jivoSdkComponent.
   */
  private static final class WebSocketServiceComponentImpl implements WebSocketServiceComponent {
    private final WebSocketServiceComponentImpl webSocketServiceComponentImpl = this;

    private final DaggerJivoSdkComponent jivoSdkComponent;

    private a_2 defaultSocketEndpointProvider;

    private a_2 atomMeIdDelegateProvider;

    private a_2 provideServiceStateContextProvider;

    private a_2 provideServiceProvider;

    private a_2 atomMeUrlPathDelegateProvider;

    private a_2 statusMeUrlPathDelegateProvider;

    private a_2 atomMeHistoryDelegateProvider;

    private a_2 atomUserDelegateProvider;

    private a_2 atomUserNameDelegateProvider;

    private a_2 atomUserTitleDelegateProvider;

    private a_2 atomUserPhotoDelegateProvider;

    private a_2 atomUserTypingDelegateProvider;

    private a_2 atomMessageIdDelegateProvider;

    private a_2 atomMessageAckDelegateProvider;

    private a_2 textPlainDelegateProvider;

    private a_2 imageUniversalDelegateProvider;

    private a_2 imageJpegDelegateProvider;

    private a_2 imagePngDelegateProvider;

    private a_2 imageGifDelegateProvider;

    private a_2 videoUniversalDelegateProvider;

    private a_2 videoMp4DelegateProvider;

    private a_2 audioMpegDelegateProvider;

    private a_2 documentUniversalDelegateProvider;

    private a_2 documentZipDelegateProvider;

    private a_2 atomRateDelegateProvider;

    private a_2 mapOfStringAndSocketMessageDelegateProvider;

    private a_2 provideFallbackDelegateProvider;

    private a_2 provideMessageObfuscatorProvider;

    private a_2 provideSocketMessageHandlerProvider;

    private a_2 sdkConfigUseCaseProvider;

    private a_2 loadConfigStateProvider;

    private a_2 initialStateProvider;

    private a_2 provideReconnectStrategyProvider;

    private a_2 connectingStateProvider;

    private a_2 connectedStateProvider;

    private a_2 disconnectedStateProvider;

    private a_2 stoppedStateProvider;

    private a_2 errorStateProvider;

    private a_2 mapOfClassOfAndProviderOfServiceStateProvider;

    private a_2 provideServiceStateFactoryProvider;

    private WebSocketServiceComponentImpl(DaggerJivoSdkComponent jivoSdkComponent,
        WebSocketServiceModule webSocketServiceModuleParam,
        StateModule stateModuleParam, SocketMessageHandlerModule socketMessageHandlerModuleParam) {
      this.jivoSdkComponent = jivoSdkComponent;
      // jivoSdkComponent is assigned before initialize, because initialize reads parent fields
      // through it.
      initialize(webSocketServiceModuleParam, stateModuleParam, socketMessageHandlerModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final WebSocketServiceModule webSocketServiceModuleParam,
        final StateModule stateModuleParam,
        final SocketMessageHandlerModule socketMessageHandlerModuleParam) {
      // The endpoint provider is injected into the service as a provider, not as an instance.
      this.defaultSocketEndpointProvider = DefaultSocketEndpointProvider_Factory.create(jivoSdkComponent.provideSdkContextProvider, jivoSdkComponent.provideSharedStorageProvider);
      this.atomMeIdDelegateProvider = AtomMeIdDelegate_Factory.create(jivoSdkComponent.provideProfileRepositoryProvider, jivoSdkComponent.updatePushTokenUseCaseProvider, jivoSdkComponent.provideSchedulersProvider, jivoSdkComponent.provideContactFormRepositoryProvider);
      // The state context and the service come from the module passed in for this service graph.
      // Every state below depends on them, so they are assigned before any state is created.
      this.provideServiceStateContextProvider = c_2.a(WebSocketServiceModule_ProvideServiceStateContextFactory.create(webSocketServiceModuleParam));
      this.provideServiceProvider = c_2.a(WebSocketServiceModule_ProvideServiceFactory.create(webSocketServiceModuleParam));
      this.atomMeUrlPathDelegateProvider = AtomMeUrlPathDelegate_Factory.create(jivoSdkComponent.provideSharedStorageProvider);
      this.statusMeUrlPathDelegateProvider = StatusMeUrlPathDelegate_Factory.create(jivoSdkComponent.provideSharedStorageProvider);
      this.atomMeHistoryDelegateProvider = AtomMeHistoryDelegate_Factory.create(jivoSdkComponent.provideHistoryRepositoryProvider, jivoSdkComponent.providePaginationRepositoryProvider, jivoSdkComponent.provideTransmitterProvider);
      this.atomUserDelegateProvider = AtomUserDelegate_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider);
      this.atomUserNameDelegateProvider = AtomUserNameDelegate_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider);
      this.atomUserTitleDelegateProvider = AtomUserTitleDelegate_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider);
      this.atomUserPhotoDelegateProvider = AtomUserPhotoDelegate_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider);
      this.atomUserTypingDelegateProvider = AtomUserTypingDelegate_Factory.create(jivoSdkComponent.provideTypingRepositoryProvider);
      this.atomMessageIdDelegateProvider = AtomMessageIdDelegate_Factory.create(jivoSdkComponent.provideHistoryRepositoryProvider, jivoSdkComponent.provideSendMessageRepositoryProvider);
      this.atomMessageAckDelegateProvider = AtomMessageAckDelegate_Factory.create(jivoSdkComponent.provideHistoryRepositoryProvider);
      this.textPlainDelegateProvider = TextPlainDelegate_Factory.create(jivoSdkComponent.provideChatStateRepositoryProvider, jivoSdkComponent.provideProfileRepositoryProvider, jivoSdkComponent.provideHistoryRepositoryProvider, jivoSdkComponent.providePaginationRepositoryProvider, jivoSdkComponent.provideTypingRepositoryProvider, jivoSdkComponent.provideTransmitterProvider, jivoSdkComponent.providePushMessageHandlerProvider, jivoSdkComponent.provideAgentRepositoryProvider, jivoSdkComponent.provideSharedStorageProvider);
      this.imageUniversalDelegateProvider = ImageUniversalDelegate_Factory.create(jivoSdkComponent.provideChatStateRepositoryProvider, jivoSdkComponent.provideProfileRepositoryProvider, jivoSdkComponent.provideHistoryRepositoryProvider, jivoSdkComponent.providePaginationRepositoryProvider, jivoSdkComponent.provideTypingRepositoryProvider, jivoSdkComponent.provideTransmitterProvider, jivoSdkComponent.providePushMessageHandlerProvider, jivoSdkComponent.provideAgentRepositoryProvider, jivoSdkComponent.provideSharedStorageProvider);
      this.imageJpegDelegateProvider = ImageJpegDelegate_Factory.create(jivoSdkComponent.provideChatStateRepositoryProvider, jivoSdkComponent.provideProfileRepositoryProvider, jivoSdkComponent.provideHistoryRepositoryProvider, jivoSdkComponent.providePaginationRepositoryProvider, jivoSdkComponent.provideTypingRepositoryProvider, jivoSdkComponent.provideTransmitterProvider, jivoSdkComponent.providePushMessageHandlerProvider, jivoSdkComponent.provideAgentRepositoryProvider, jivoSdkComponent.provideSharedStorageProvider);
      this.imagePngDelegateProvider = ImagePngDelegate_Factory.create(jivoSdkComponent.provideChatStateRepositoryProvider, jivoSdkComponent.provideProfileRepositoryProvider, jivoSdkComponent.provideHistoryRepositoryProvider, jivoSdkComponent.providePaginationRepositoryProvider, jivoSdkComponent.provideTypingRepositoryProvider, jivoSdkComponent.provideTransmitterProvider, jivoSdkComponent.providePushMessageHandlerProvider, jivoSdkComponent.provideAgentRepositoryProvider, jivoSdkComponent.provideSharedStorageProvider);
      this.imageGifDelegateProvider = ImageGifDelegate_Factory.create(jivoSdkComponent.provideChatStateRepositoryProvider, jivoSdkComponent.provideProfileRepositoryProvider, jivoSdkComponent.provideHistoryRepositoryProvider, jivoSdkComponent.providePaginationRepositoryProvider, jivoSdkComponent.provideTypingRepositoryProvider, jivoSdkComponent.provideTransmitterProvider, jivoSdkComponent.providePushMessageHandlerProvider, jivoSdkComponent.provideAgentRepositoryProvider, jivoSdkComponent.provideSharedStorageProvider);
      this.videoUniversalDelegateProvider = VideoUniversalDelegate_Factory.create(jivoSdkComponent.provideChatStateRepositoryProvider, jivoSdkComponent.provideProfileRepositoryProvider, jivoSdkComponent.provideHistoryRepositoryProvider, jivoSdkComponent.providePaginationRepositoryProvider, jivoSdkComponent.provideTypingRepositoryProvider, jivoSdkComponent.provideTransmitterProvider, jivoSdkComponent.providePushMessageHandlerProvider, jivoSdkComponent.provideAgentRepositoryProvider, jivoSdkComponent.provideSharedStorageProvider);
      this.videoMp4DelegateProvider = VideoMp4Delegate_Factory.create(jivoSdkComponent.provideChatStateRepositoryProvider, jivoSdkComponent.provideProfileRepositoryProvider, jivoSdkComponent.provideHistoryRepositoryProvider, jivoSdkComponent.providePaginationRepositoryProvider, jivoSdkComponent.provideTypingRepositoryProvider, jivoSdkComponent.provideTransmitterProvider, jivoSdkComponent.providePushMessageHandlerProvider, jivoSdkComponent.provideAgentRepositoryProvider, jivoSdkComponent.provideSharedStorageProvider);
      this.audioMpegDelegateProvider = AudioMpegDelegate_Factory.create(jivoSdkComponent.provideChatStateRepositoryProvider, jivoSdkComponent.provideProfileRepositoryProvider, jivoSdkComponent.provideHistoryRepositoryProvider, jivoSdkComponent.providePaginationRepositoryProvider, jivoSdkComponent.provideTypingRepositoryProvider, jivoSdkComponent.provideTransmitterProvider, jivoSdkComponent.providePushMessageHandlerProvider, jivoSdkComponent.provideAgentRepositoryProvider, jivoSdkComponent.provideSharedStorageProvider);
      this.documentUniversalDelegateProvider = DocumentUniversalDelegate_Factory.create(jivoSdkComponent.provideChatStateRepositoryProvider, jivoSdkComponent.provideProfileRepositoryProvider, jivoSdkComponent.provideHistoryRepositoryProvider, jivoSdkComponent.providePaginationRepositoryProvider, jivoSdkComponent.provideTypingRepositoryProvider, jivoSdkComponent.provideTransmitterProvider, jivoSdkComponent.providePushMessageHandlerProvider, jivoSdkComponent.provideAgentRepositoryProvider, jivoSdkComponent.provideSharedStorageProvider);
      this.documentZipDelegateProvider = DocumentZipDelegate_Factory.create(jivoSdkComponent.provideChatStateRepositoryProvider, jivoSdkComponent.provideProfileRepositoryProvider, jivoSdkComponent.provideHistoryRepositoryProvider, jivoSdkComponent.providePaginationRepositoryProvider, jivoSdkComponent.provideTypingRepositoryProvider, jivoSdkComponent.provideTransmitterProvider, jivoSdkComponent.providePushMessageHandlerProvider, jivoSdkComponent.provideAgentRepositoryProvider, jivoSdkComponent.provideSharedStorageProvider);
      this.atomRateDelegateProvider = AtomRateDelegate_Factory.create(jivoSdkComponent.provideRatingRepositoryProvider);
      this.mapOfStringAndSocketMessageDelegateProvider = g_2.b(22)
          .c("atom/me.id", atomMeIdDelegateProvider)
          .c("atom/me.url.path", atomMeUrlPathDelegateProvider)
          .c("status/me.url.path", statusMeUrlPathDelegateProvider)
          .c("atom/me.history", atomMeHistoryDelegateProvider)
          .c("atom/user", atomUserDelegateProvider)
          .c("atom/user.name", atomUserNameDelegateProvider)
          .c("atom/user.title", atomUserTitleDelegateProvider)
          .c("atom/user.photo", atomUserPhotoDelegateProvider)
          .c("atom/user.typing", atomUserTypingDelegateProvider)
          .c("atom/message.id", atomMessageIdDelegateProvider)
          .c("atom/message.ack", atomMessageAckDelegateProvider)
          .c("text/plain", textPlainDelegateProvider)
          .c("image/*", imageUniversalDelegateProvider)
          .c("image/jpeg", imageJpegDelegateProvider)
          .c("image/png", imagePngDelegateProvider)
          .c("image/gif", imageGifDelegateProvider)
          .c("video/*", videoUniversalDelegateProvider)
          .c("video/mp4", videoMp4DelegateProvider)
          .c("audio/mpeg", audioMpegDelegateProvider)
          .c("application/*", documentUniversalDelegateProvider)
          .c("application/zip", documentZipDelegateProvider)
          .c("atom/chat.rate", atomRateDelegateProvider)
          .b();
      // Used for message types that have no entry in the map above. It is backed by the
      // unsupported repository.
      this.provideFallbackDelegateProvider = c_2.a(SocketMessageHandlerModule_ProvideFallbackDelegateFactory.create(socketMessageHandlerModuleParam, jivoSdkComponent.provideUnsupportedRepositoryProvider));
      this.provideMessageObfuscatorProvider = SocketMessageHandlerModule_ProvideMessageObfuscatorFactory.create(socketMessageHandlerModuleParam, jivoSdkComponent.provideParserProvider);
      this.provideSocketMessageHandlerProvider = c_2.a(SocketMessageHandlerModule_ProvideSocketMessageHandlerFactory.create(socketMessageHandlerModuleParam, mapOfStringAndSocketMessageDelegateProvider, provideFallbackDelegateProvider, jivoSdkComponent.provideParserProvider, provideMessageObfuscatorProvider));
      this.sdkConfigUseCaseProvider = SdkConfigUseCase_Factory.create(jivoSdkComponent.provideSdkContextProvider, jivoSdkComponent.provideSchedulersProvider, jivoSdkComponent.provideSharedStorageProvider, jivoSdkComponent.provideSdkApiProvider, provideServiceProvider, jivoSdkComponent.provideUploadRepositoryProvider, jivoSdkComponent.provideRatingRepositoryProvider);
      // The cast only works because sdkConfigUseCaseProvider is the bare factory from line 656.
      // Wrapping line 656 in c_2.a would make this line throw.
      this.loadConfigStateProvider = LoadConfigState_Factory.create(provideServiceStateContextProvider, provideServiceProvider, (SdkConfigUseCase_Factory) sdkConfigUseCaseProvider);
      this.initialStateProvider = InitialState_Factory.create(provideServiceStateContextProvider, provideServiceProvider, jivoSdkComponent.provideConnectionStateRepositoryProvider, sdkConfigUseCaseProvider);
      // One reconnect strategy is shared, within this graph, by the connecting, disconnected and
      // error states.
      this.provideReconnectStrategyProvider = c_2.a(DefaultReconnectStrategy_Factory.create());
      this.connectingStateProvider = ConnectingState_Factory.create(provideServiceStateContextProvider, provideServiceProvider, provideReconnectStrategyProvider, jivoSdkComponent.provideConnectionStateRepositoryProvider, jivoSdkComponent.provideAgentRepositoryProvider, jivoSdkComponent.provideContactFormRepositoryProvider);
      this.connectedStateProvider = ConnectedState_Factory.create(provideServiceProvider, provideServiceProvider, jivoSdkComponent.provideParserProvider, jivoSdkComponent.provideConnectionStateRepositoryProvider, jivoSdkComponent.provideAgentRepositoryProvider);
      this.disconnectedStateProvider = DisconnectedState_Factory.create(provideServiceStateContextProvider, provideServiceProvider, provideReconnectStrategyProvider, jivoSdkComponent.provideConnectionStateRepositoryProvider);
      this.stoppedStateProvider = StoppedState_Factory.create(provideServiceStateContextProvider, provideServiceProvider, jivoSdkComponent.provideSdkContextProvider);
      this.errorStateProvider = ErrorState_Factory.create(provideServiceStateContextProvider, provideServiceProvider, sdkConfigUseCaseProvider, provideReconnectStrategyProvider, jivoSdkComponent.provideConnectionStateRepositoryProvider);
      // Maps each state class to the provider for that state. The builder is sized for 7 entries,
      // one for each .c call. A new state needs a new provider above this line, a new entry here,
      // and an increase in the size.
      this.mapOfClassOfAndProviderOfServiceStateProvider = h_2.b(7)
          .c(LoadConfigState.class, loadConfigStateProvider)
          .c(InitialState.class, initialStateProvider)
          .c(ConnectingState.class, connectingStateProvider)
          .c(ConnectedState.class, connectedStateProvider)
          .c(DisconnectedState.class, disconnectedStateProvider)
          .c(StoppedState.class, stoppedStateProvider)
          .c(ErrorState.class, errorStateProvider)
          .b();
      this.provideServiceStateFactoryProvider = c_2.a(StateModule_ProvideServiceStateFactoryFactory.create(stateModuleParam, mapOfClassOfAndProviderOfServiceStateProvider));
    }

    @Override
    public void inject(JivoWebSocketService jivoWebSocketService) {
      injectJivoWebSocketService(jivoWebSocketService);
    }

    private JivoWebSocketService injectJivoWebSocketService(JivoWebSocketService instance) {
      // The endpoint provider is handed over as a provider. The other members are resolved to
      // instances with get() at the moment of injection.
      JivoWebSocketService_MembersInjector.injectSocketEndpointProvider(instance, defaultSocketEndpointProvider);
      JivoWebSocketService_MembersInjector.injectSocketMessageHandler(instance, (SocketMessageHandler) provideSocketMessageHandlerProvider.get());
      JivoWebSocketService_MembersInjector.injectServiceStateFactory(instance, (ServiceStateFactory) provideServiceStateFactoryProvider.get());
      JivoWebSocketService_MembersInjector.injectMessageLogger(instance, (Logger) jivoSdkComponent.provideLoggerProvider.get());
      JivoWebSocketService_MembersInjector.injectMessageTransmitter(instance, (Transmitter) jivoSdkComponent.provideTransmitterProvider.get());
      JivoWebSocketService_MembersInjector.injectSdkContext(instance, (SdkContext) jivoSdkComponent.provideSdkContextProvider.get());
      JivoWebSocketService_MembersInjector.injectContactFormRepository(instance, (ContactFormRepository) jivoSdkComponent.provideContactFormRepositoryProvider.get());
      JivoWebSocketService_MembersInjector.injectChatStateRepository(instance, (ChatStateRepository) jivoSdkComponent.provideChatStateRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Graph scoped to one chat fragment module. It builds the list item delegates, the adapter and
   * the view model provider.
   */
  private static final class JivoChatComponentImpl implements JivoChatComponent {
    private final JivoChatComponentImpl jivoChatComponentImpl = this;

    private final DaggerJivoSdkComponent jivoSdkComponent;

    private a_2 uploadingFileItemViewModelProvider;

    private a_2 uploadingImageItemViewModelProvider;

    private a_2 clientTextItemViewModelProvider;

    private a_2 clientFileItemViewModelProvider;

    private a_2 clientImageItemViewModelProvider;

    private a_2 agentTextItemViewModelProvider;

    private a_2 agentImageItemViewModelProvider;

    private a_2 agentFileItemViewModelProvider;

    private a_2 contactFormItemViewModelProvider;

    private a_2 rateItemViewModelProvider;

    private a_2 provideWelcomeMessageItemDelegateProvider;

    private a_2 provideUploadingFileItemDelegateProvider;

    private a_2 provideUploadingImageItemDelegateProvider;

    private a_2 provideClientTextItemDelegateProvider;

    private a_2 provideClientFileItemDelegateProvider;

    private a_2 provideClientImageItemDelegateProvider;

    private a_2 provideAgentTextItemDelegateProvider;

    private a_2 provideAgentImageItemDelegateProvider;

    private a_2 provideAgentFileItemDelegateProvider;

    private a_2 provideEventItemDelegateProvider;

    private a_2 provideOfflineMessageItemDelegateProvider;

    private a_2 provideContactFormItemDelegateProvider;

    private a_2 provideUnsupportedItemDelegateProvider;

    private a_2 provideRatingItemDelegateProvider;

    private a_2 setOfAdapterDelegateOfChatEntryProvider;

    private a_2 provideChatAdapterProvider;

    private a_2 jivoChatViewModelProvider;

    private JivoChatComponentImpl(DaggerJivoSdkComponent jivoSdkComponent,
        JivoChatFragmentModule jivoChatFragmentModuleParam) {
      this.jivoSdkComponent = jivoSdkComponent;
      initialize(jivoChatFragmentModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final JivoChatFragmentModule jivoChatFragmentModuleParam) {
      this.provideWelcomeMessageItemDelegateProvider = JivoChatFragmentModule_ProvideWelcomeMessageItemDelegateFactory.create(jivoChatFragmentModuleParam);
      this.uploadingFileItemViewModelProvider = UploadingFileItemViewModel_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider);
      this.provideUploadingFileItemDelegateProvider = JivoChatFragmentModule_ProvideUploadingFileItemDelegateFactory.create(jivoChatFragmentModuleParam, uploadingFileItemViewModelProvider);
      this.uploadingImageItemViewModelProvider = UploadingImageItemViewModel_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider);
      this.provideUploadingImageItemDelegateProvider = JivoChatFragmentModule_ProvideUploadingImageItemDelegateFactory.create(jivoChatFragmentModuleParam, uploadingImageItemViewModelProvider);
      this.clientTextItemViewModelProvider = ClientTextItemViewModel_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider);
      this.provideClientTextItemDelegateProvider = JivoChatFragmentModule_ProvideClientTextItemDelegateFactory.create(jivoChatFragmentModuleParam, clientTextItemViewModelProvider);
      this.clientFileItemViewModelProvider = ClientFileItemViewModel_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider, jivoSdkComponent.provideMediaRepositoryProvider);
      this.provideClientFileItemDelegateProvider = JivoChatFragmentModule_ProvideClientFileItemDelegateFactory.create(jivoChatFragmentModuleParam, clientFileItemViewModelProvider);
      this.clientImageItemViewModelProvider = ClientImageItemViewModel_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider, jivoSdkComponent.provideMediaRepositoryProvider);
      this.provideClientImageItemDelegateProvider = JivoChatFragmentModule_ProvideClientImageItemDelegateFactory.create(jivoChatFragmentModuleParam, clientImageItemViewModelProvider);
      this.agentTextItemViewModelProvider = AgentTextItemViewModel_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider);
      this.provideAgentTextItemDelegateProvider = JivoChatFragmentModule_ProvideAgentTextItemDelegateFactory.create(jivoChatFragmentModuleParam, agentTextItemViewModelProvider, jivoSdkComponent.provideMarkwonProvider);
      this.agentImageItemViewModelProvider = AgentImageItemViewModel_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider, jivoSdkComponent.provideMediaRepositoryProvider);
      this.provideAgentImageItemDelegateProvider = JivoChatFragmentModule_ProvideAgentImageItemDelegateFactory.create(jivoChatFragmentModuleParam, agentImageItemViewModelProvider);
      this.agentFileItemViewModelProvider = AgentFileItemViewModel_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider, jivoSdkComponent.provideMediaRepositoryProvider);
      this.provideAgentFileItemDelegateProvider = JivoChatFragmentModule_ProvideAgentFileItemDelegateFactory.create(jivoChatFragmentModuleParam, agentFileItemViewModelProvider);
      this.provideEventItemDelegateProvider = JivoChatFragmentModule_ProvideEventItemDelegateFactory.create(jivoChatFragmentModuleParam, EventItemViewModel_Factory.create());
      this.provideOfflineMessageItemDelegateProvider = JivoChatFragmentModule_ProvideOfflineMessageItemDelegateFactory.create(jivoChatFragmentModuleParam);
      this.contactFormItemViewModelProvider = ContactFormItemViewModel_Factory.create(jivoSdkComponent.provideSharedStorageProvider, jivoSdkComponent.provideContactFormRepositoryProvider, jivoSdkComponent.provideAgentRepositoryProvider);
      this.provideContactFormItemDelegateProvider = JivoChatFragmentModule_ProvideContactFormItemDelegateFactory.create(jivoChatFragmentModuleParam, contactFormItemViewModelProvider);
      this.provideUnsupportedItemDelegateProvider = JivoChatFragmentModule_ProvideUnsupportedItemDelegateFactory.create(jivoChatFragmentModuleParam, UnsupportedItemViewModel_Factory.create());
      this.rateItemViewModelProvider = RateItemViewModel_Factory.create(jivoSdkComponent.provideSharedStorageProvider, jivoSdkComponent.provideRatingRepositoryProvider);
      this.provideRatingItemDelegateProvider = JivoChatFragmentModule_ProvideRatingItemDelegateFactory.create(jivoChatFragmentModuleParam, rateItemViewModelProvider);
      // Gathers the fourteen item delegates into a set for the adapter. The first argument to
      // l_2.a equals the number of .a calls below, so it must change whenever a delegate is added
      // or removed.
      this.setOfAdapterDelegateOfChatEntryProvider = l_2.a(14, 0)
          .a(provideWelcomeMessageItemDelegateProvider)
          .a(provideUploadingFileItemDelegateProvider)
          .a(provideUploadingImageItemDelegateProvider)
          .a(provideClientTextItemDelegateProvider)
          .a(provideClientFileItemDelegateProvider)
          .a(provideClientImageItemDelegateProvider)
          .a(provideAgentTextItemDelegateProvider)
          .a(provideAgentImageItemDelegateProvider)
          .a(provideAgentFileItemDelegateProvider)
          .a(provideEventItemDelegateProvider)
          .a(provideOfflineMessageItemDelegateProvider)
          .a(provideContactFormItemDelegateProvider)
          .a(provideUnsupportedItemDelegateProvider)
          .a(provideRatingItemDelegateProvider)
          .c();
      // Wrapped through c_2.a within this chat graph. The fragment receives this provider, not an
      // adapter instance.
      this.provideChatAdapterProvider = c_2.a(JivoChatFragmentModule_ProvideChatAdapterFactory.create(jivoChatFragmentModuleParam, setOfAdapterDelegateOfChatEntryProvider));
      // The view model depends only on parent repositories, so it is created last without relying
      // on any of the item providers above.
      this.jivoChatViewModelProvider = JivoChatViewModel_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider, jivoSdkComponent.provideProfileRepositoryProvider, jivoSdkComponent.provideConnectionStateRepositoryProvider, jivoSdkComponent.provideChatStateRepositoryProvider, jivoSdkComponent.provideHistoryRepositoryProvider, jivoSdkComponent.providePaginationRepositoryProvider, jivoSdkComponent.provideSendMessageRepositoryProvider, jivoSdkComponent.provideTypingRepositoryProvider, jivoSdkComponent.provideTransmitterProvider, jivoSdkComponent.provideLogsRepositoryProvider, jivoSdkComponent.provideUploadRepositoryProvider, jivoSdkComponent.provideSharedStorageProvider, jivoSdkComponent.provideSdkContextProvider, jivoSdkComponent.providePendingRepositoryProvider, jivoSdkComponent.provideContactFormRepositoryProvider, jivoSdkComponent.provideUnsupportedRepositoryProvider, jivoSdkComponent.provideRatingRepositoryProvider);
    }

    @Override
    public void inject(JivoChatFragment jivoChatFragment) {
      injectJivoChatFragment(jivoChatFragment);
    }

    private JivoChatFragment injectJivoChatFragment(JivoChatFragment instance) {
      // The adapter is injected as a provider, and the view model is injected as a factory built
      // on jivoChatViewModelProvider.
      JivoChatFragment_MembersInjector.injectChatAdapterProvider(instance, provideChatAdapterProvider);
      JivoChatFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryOfJivoChatViewModel());
      return instance;
    }

    private ViewModelFactory<JivoChatViewModel> viewModelFactoryOfJivoChatViewModel() {
      return new ViewModelFactory<>(jivoChatViewModelProvider);
    }
  }
}
