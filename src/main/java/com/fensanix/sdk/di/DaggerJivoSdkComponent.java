/*
 * Builds the SDK's object graph: a root component that wires the shared objects (context, storage,
 * HTTP stack, parser, APIs, repositories, logger) and two kinds of child graph, one per web socket
 * service and one per chat fragment. A caller gets a Builder, supplies at least the SdkModule, and
 * calls build; the private constructor then runs initialize, which assigns every provider field in
 * dependency order. Child components receive the root instance and read its provider fields
 * directly, so any repository reached through a DoubleCheck-wrapped root field is the same object
 * in every child. The public accessors either hand back a provider for the caller to call get on,
 * or call get on a wrapped provider and cast the result.
 */
package com.fensanix.sdk.di;

import javax.inject.Provider;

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

import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

/**
 * Root component of the graph. Callers can only reach it through Builder, because the constructor
 * is private. A provider wrapped with DoubleCheck.provider calls its factory on the first get and
 * returns that same object on every later get for the life of this component. A bare factory
 * builds a new object on each get.
 */
public final class DaggerJivoSdkComponent implements JivoSdkComponent {
  /**
   * Self-reference handed to every child component built by serviceComponent and chatComponent. It
   * always equals this. Children use it to read the root's provider fields, so they share the
   * root's wrapped instances instead of building their own.
   */
  private final DaggerJivoSdkComponent jivoSdkComponent = this;

  /**
   * The provider fields are raw Provider types, so get returns Object and each read below casts to
   * the expected type. Each field is written once, in initialize, and the child components read it
   * directly from this instance.
   */
  private Provider provideSdkContextProvider;

  private Provider provideSharedStorageProvider;

  private Provider provideOkHttpClientProvider;

  private Provider provideParserProvider;

  private Provider provideConverterProvider;

  private Provider provideSchedulersProvider;

  private Provider provideResponseFactoryProvider;

  private Provider provideCallAdapterProvider;

  private Provider provideJivoRetrofitProvider;

  private Provider provideTelemetryApiProvider;

  private Provider providePushApiProvider;

  private Provider profileRepositoryImplProvider;

  private Provider provideProfileRepositoryProvider;

  private Provider updatePushTokenUseCaseProvider;

  private Provider provideSdkApiProvider;

  private Provider historyRepositoryImplProvider;

  private Provider provideHistoryRepositoryProvider;

  private Provider provideSdkDbProvider;

  private Provider agentRepositoryImplProvider;

  private Provider provideAgentRepositoryProvider;

  private Provider chatStateRepositoryImplProvider;

  private Provider provideChatStateRepositoryProvider;

  private Provider paginationRepositoryImplProvider;

  private Provider providePaginationRepositoryProvider;

  private Provider sendMessageRepositoryImplProvider;

  private Provider provideSendMessageRepositoryProvider;

  private Provider typingRepositoryImplProvider;

  private Provider provideTypingRepositoryProvider;

  private Provider provideMediaApiProvider;

  private Provider uploadRepositoryImplProvider;

  private Provider provideUploadRepositoryProvider;

  private Provider pendingRepositoryImplProvider;

  private Provider providePendingRepositoryProvider;

  private Provider provideTransmitterProvider;

  private Provider contactFormRepositoryImplProvider;

  private Provider provideContactFormRepositoryProvider;

  private Provider ratingRepositoryImplProvider;

  private Provider provideRatingRepositoryProvider;

  private Provider clearUseCaseProvider;

  private Provider jivoChatButtonViewModelProvider;

  private Provider historyUseCaseProvider;

  private Provider textMessageDelegateProvider;

  private Provider mapOfStringAndPushMessageDelegateProvider;

  private Provider providePushMessageHandlerProvider;

  private Provider unsupportedRepositoryImplProvider;

  private Provider provideUnsupportedRepositoryProvider;

  private Provider provideConnectionStateRepositoryProvider;

  private Provider logsRepositoryImplProvider;

  private Provider provideLogsRepositoryProvider;

  private Provider debugLoggerProvider;

  private Provider provideLoggerProvider;

  private Provider mediaRepositoryImplProvider;

  private Provider provideMediaRepositoryProvider;

  private Provider provideMarkwonProvider;

  /**
   * Kept as a field because remoteMessageHandler and pushMessageHandler call the module's
   * static-style provide methods directly with it, instead of going through a provider field.
   */
  private final PushMessageHandlerModule pushMessageHandlerModule;

  /**
   * Runs only from Builder.build, which has already filled every module argument, so none of them
   * is null here.
   */
  private DaggerJivoSdkComponent(SdkModule sdkModuleParam,
      ParseModule parseModuleParam, NetworkModule networkModuleParam, DbModule dbModuleParam,
      PushMessageHandlerModule pushMessageHandlerModuleParam) {
    // Stored before initialize, although initialize reads the parameter rather than this field.
    // The field is read later by remoteMessageHandler and pushMessageHandler.
    this.pushMessageHandlerModule = pushMessageHandlerModuleParam;
    // Every provider field is null until this call returns. Nothing else in the class assigns
    // them, so all accessors depend on this having run in the constructor.
    initialize(sdkModuleParam, parseModuleParam, networkModuleParam, dbModuleParam, pushMessageHandlerModuleParam);

  }

  /**
   * The only way to create the component. See Builder for which module is required and which fall
   * back to defaults.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires every provider in dependency order. Each provider is passed into the factories that
   * depend on it, so an assignment must come after the assignments of the fields it reads. A field
   * read before it is assigned would be captured as null. Wrapped through DoubleCheck.provider, unwrapped or
   * built straight from a factory, each field keeps its form; changing that form breaks the casts
   * below and the calls that rely on it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final SdkModule sdkModuleParam, final ParseModule parseModuleParam,
      final NetworkModule networkModuleParam, final DbModule dbModuleParam,
      final PushMessageHandlerModule pushMessageHandlerModuleParam) {
    // Context and storage are wired first because the HTTP client, database, repositories and use
    // cases below all take them. Because this provider is wrapped, sdkContext(), the web socket
    // service injection and every factory that reads it all see one SdkContext per root component.
    this.provideSdkContextProvider = DoubleCheck.provider(SdkModule_ProvideSdkContextFactory.create(sdkModuleParam));
    this.provideSharedStorageProvider = DoubleCheck.provider(SdkModule_ProvideSharedStorageFactory.create(sdkModuleParam));
    // The client factory receives the context and storage providers, not their values. Nothing is
    // constructed at this point; the client is built on its first get, and the wrapper then keeps
    // that one client for the Retrofit instance below.
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam, provideSdkContextProvider, provideSharedStorageProvider));
    // One parser for the whole graph. The converter, response factory, pending, contact form and
    // rating repositories, the socket message handler and moshi() all read this wrapped provider.
    this.provideParserProvider = DoubleCheck.provider(ParseModule_ProvideParserFactory.create(parseModuleParam));
    // Left as a bare factory rather than being passed through DoubleCheck.provider like its neighbours.
    this.provideConverterProvider = NetworkModule_ProvideConverterFactory.create(networkModuleParam, provideParserProvider);
    // Schedulers are read by almost every repository and use case below, so this line has to stay
    // above all of them.
    this.provideSchedulersProvider = DoubleCheck.provider(SdkModule_ProvideSchedulersFactory.create(sdkModuleParam));
    // Each get on this bare factory builds a new response factory from the shared parser. The
    // field must keep its concrete factory type, because the call adapter line casts it back to
    // that type.
    this.provideResponseFactoryProvider = NetworkModule_ProvideResponseFactoryFactory.create(networkModuleParam, provideParserProvider);
    // The cast only succeeds because provideResponseFactoryProvider is assigned the bare factory
    // on line 304. Wrapping that line in DoubleCheck.provider would make this line throw ClassCastException when
    // the graph is built.
    this.provideCallAdapterProvider = NetworkModule_ProvideCallAdapterFactory.create(networkModuleParam, provideSchedulersProvider, (NetworkModule_ProvideResponseFactoryFactory) provideResponseFactoryProvider);
    // Combines the client, converter and call adapter into one wrapped Retrofit instance. The
    // converter is a bare factory, but it is only read when Retrofit is first built, so it is
    // created once in practice. The telemetry, push, SDK and media API providers each build their
    // interface from this single Retrofit.
    this.provideJivoRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideJivoRetrofitFactory.create(networkModuleParam, provideOkHttpClientProvider, provideConverterProvider, (NetworkModule_ProvideCallAdapterFactory) provideCallAdapterProvider));
    // Telemetry and push APIs are each wrapped, so telemetryApi(), the update-token use case and
    // remoteMessageHandler all get one instance of each per root component.
    this.provideTelemetryApiProvider = DoubleCheck.provider(NetworkModule_ProvideTelemetryApiFactory.create(networkModuleParam, provideJivoRetrofitProvider));
    this.providePushApiProvider = DoubleCheck.provider(NetworkModule_ProvidePushApiFactory.create(networkModuleParam, provideJivoRetrofitProvider));
    // Each repository follows the same two-step pattern. The *ImplProvider field holds the factory
    // for the concrete class, and the matching provide*Provider field is built from it through
    // DoubleCheck.provider. Other code is only handed the second field.
    this.profileRepositoryImplProvider = ProfileRepositoryImpl_Factory.create(provideSchedulersProvider, provideSharedStorageProvider);
    // Wrapping the implementation factory yields one ProfileRepository per root component. The
    // update-token and history use cases, the history and send-message repositories,
    // remoteMessageHandler and several socket delegates all receive this same wrapped provider.
    this.provideProfileRepositoryProvider = DoubleCheck.provider(profileRepositoryImplProvider);
    // Left bare, so each get builds a new use case over the shared context, schedulers, storage,
    // push API and profile repository. That is why it is exposed as a Provider by
    // updatePushTokenUseCaseProvider() and handed as a provider to the atom/me.id delegate.
    this.updatePushTokenUseCaseProvider = UpdatePushTokenUseCase_Factory.create(provideSdkContextProvider, provideSchedulersProvider, provideSharedStorageProvider, providePushApiProvider, provideProfileRepositoryProvider);
    // Only reads Retrofit, but it must stay above the history use case here and the config use
    // case in the service graph, which both take it.
    this.provideSdkApiProvider = DoubleCheck.provider(NetworkModule_ProvideSdkApiFactory.create(networkModuleParam, provideJivoRetrofitProvider));
    // The history repository depends on the profile repository, so this assignment must stay below
    // the wrapped profile provider or it would capture null.
    this.historyRepositoryImplProvider = HistoryRepositoryImpl_Factory.create(provideSchedulersProvider, provideSharedStorageProvider, provideProfileRepositoryProvider);
    this.provideHistoryRepositoryProvider = DoubleCheck.provider(historyRepositoryImplProvider);
    // The database is wrapped and built from the context on first use. Among the factories here
    // only the agent repository reads it.
    this.provideSdkDbProvider = DoubleCheck.provider(DbModule_ProvideSdkDbFactory.create(dbModuleParam, provideSdkContextProvider));
    // The agent repository is read by the clear use case, many socket delegates, the connecting
    // and connected states, and nearly every chat item view model, all through the wrapped
    // provider on the next line.
    this.agentRepositoryImplProvider = AgentRepositoryImpl_Factory.create(provideSchedulersProvider, provideSdkDbProvider);
    this.provideAgentRepositoryProvider = DoubleCheck.provider(agentRepositoryImplProvider);
    // Chat state repository backed by storage. The clear use case, every message delegate, the web
    // socket service and the chat view model share the wrapped instance.
    this.chatStateRepositoryImplProvider = ChatStateRepositoryImpl_Factory.create(provideSharedStorageProvider, provideSchedulersProvider);
    this.provideChatStateRepositoryProvider = DoubleCheck.provider(chatStateRepositoryImplProvider);
    // Pagination needs only schedulers. History, the message delegates, the clear use case and the
    // chat view model share the wrapped instance.
    this.paginationRepositoryImplProvider = PaginationRepositoryImpl_Factory.create(provideSchedulersProvider);
    this.providePaginationRepositoryProvider = DoubleCheck.provider(paginationRepositoryImplProvider);
    // Depends on both the profile and history providers, so it must stay below both. The
    // atom/message.id delegate and the chat view model read it.
    this.sendMessageRepositoryImplProvider = SendMessageRepositoryImpl_Factory.create(provideSchedulersProvider, provideProfileRepositoryProvider, provideHistoryRepositoryProvider);
    this.provideSendMessageRepositoryProvider = DoubleCheck.provider(sendMessageRepositoryImplProvider);
    this.typingRepositoryImplProvider = TypingRepositoryImpl_Factory.create(provideSchedulersProvider);
    this.provideTypingRepositoryProvider = DoubleCheck.provider(typingRepositoryImplProvider);
    // Media API from the shared Retrofit. Both the upload repository just below and the media
    // repository near the end of this method read it.
    this.provideMediaApiProvider = DoubleCheck.provider(NetworkModule_ProvideMediaApiFactory.create(networkModuleParam, provideJivoRetrofitProvider));
    this.uploadRepositoryImplProvider = UploadRepositoryImpl_Factory.create(provideSdkContextProvider, provideSchedulersProvider, provideMediaApiProvider, provideSharedStorageProvider);
    this.provideUploadRepositoryProvider = DoubleCheck.provider(uploadRepositoryImplProvider);
    // The pending repository also takes the parser. Only the clear use case and the chat view
    // model read it.
    this.pendingRepositoryImplProvider = PendingRepositoryImpl_Factory.create(provideSchedulersProvider, provideSharedStorageProvider, provideParserProvider);
    this.providePendingRepositoryProvider = DoubleCheck.provider(pendingRepositoryImplProvider);
    // The module's transmitter method receives a DefaultTransmitter factory and its result is
    // wrapped. As a result the contact form and rating repositories, the history and message
    // delegates, the chat view model and the injected web socket service all share one
    // transmitter.
    this.provideTransmitterProvider = DoubleCheck.provider(SdkModule_ProvideTransmitterFactory.create(sdkModuleParam, DefaultTransmitter_Factory.create()));
    this.contactFormRepositoryImplProvider = ContactFormRepositoryImpl_Factory.create(provideSchedulersProvider, provideSharedStorageProvider, provideParserProvider, provideTransmitterProvider);
    this.provideContactFormRepositoryProvider = DoubleCheck.provider(contactFormRepositoryImplProvider);
    this.ratingRepositoryImplProvider = RatingRepositoryImpl_Factory.create(provideSchedulersProvider, provideSharedStorageProvider, provideTransmitterProvider, provideParserProvider);
    this.provideRatingRepositoryProvider = DoubleCheck.provider(ratingRepositoryImplProvider);
    // Takes the context, storage and eleven wrapped repository providers. Left bare, so every get
    // from clearUseCaseProvider() builds a new use case, but each one acts on the same repository
    // instances as the rest of the graph.
    this.clearUseCaseProvider = ClearUseCase_Factory.create(provideSdkContextProvider, provideSharedStorageProvider, provideAgentRepositoryProvider, provideChatStateRepositoryProvider, provideHistoryRepositoryProvider, providePaginationRepositoryProvider, provideProfileRepositoryProvider, provideSendMessageRepositoryProvider, provideTypingRepositoryProvider, provideUploadRepositoryProvider, providePendingRepositoryProvider, provideContactFormRepositoryProvider, provideRatingRepositoryProvider);
    // Bare view-model factory over the history repository. It is not called here;
    // injectJivoChatButton wraps it in a ViewModelFactory.
    this.jivoChatButtonViewModelProvider = JivoChatButtonViewModel_Factory.create(provideHistoryRepositoryProvider);
    // Bare, exposed through historyUseCase(). Every get builds a new use case bound to the wrapped
    // SDK API and history repository.
    this.historyUseCaseProvider = HistoryUseCase_Factory.create(provideSdkContextProvider, provideSchedulersProvider, provideSdkApiProvider, provideSharedStorageProvider, provideHistoryRepositoryProvider);
    this.textMessageDelegateProvider = TextMessageDelegate_Factory.create(provideSdkContextProvider, provideSchedulersProvider);
    // Push delegates keyed by message type. The size given to MapFactory.builder matches the
    // single put. Each get on the resulting map provider calls the delegate provider's get, and
    // that provider is a bare factory, so every map holds a newly built TextMessageDelegate.
    this.mapOfStringAndPushMessageDelegateProvider = MapFactory.builder(1).put("JV_MESSAGE", textMessageDelegateProvider).build();
    // Bare, so each get builds a new push handler with a new delegate map. This provider is handed
    // to the content-type socket delegates. remoteMessageHandler does not use it; it builds its
    // own handler through pushMessageHandler().
    this.providePushMessageHandlerProvider = PushMessageHandlerModule_ProvidePushMessageHandlerFactory.create(pushMessageHandlerModuleParam, mapOfStringAndPushMessageDelegateProvider);
    // Unsupported repository, read by the socket graph's fallback delegate, the clear use case
    // does not take it, and the chat view model does.
    this.unsupportedRepositoryImplProvider = UnsupportedRepositoryImpl_Factory.create(provideSchedulersProvider);
    this.provideUnsupportedRepositoryProvider = DoubleCheck.provider(unsupportedRepositoryImplProvider);
    // No dependencies. The single wrapped instance is shared by the initial, connecting,
    // connected, disconnected and error states and by the chat view model, so they all see the
    // same connection state.
    this.provideConnectionStateRepositoryProvider = DoubleCheck.provider(ConnectionStateRepositoryImpl_Factory.create());
    // The logs repository is wrapped on the next line. The debug logger factory built from it is
    // bare and is only passed into the module's logger method.
    this.logsRepositoryImplProvider = LogsRepositoryImpl_Factory.create(provideSchedulersProvider);
    this.provideLogsRepositoryProvider = DoubleCheck.provider(logsRepositoryImplProvider);
    this.debugLoggerProvider = DebugLogger_Factory.create(provideLogsRepositoryProvider);
    // The module's logger method receives the debug logger provider, and its result is wrapped. So
    // the web socket service injection gets one Logger per root component.
    this.provideLoggerProvider = DoubleCheck.provider(SdkModule_ProvideLoggerFactory.create(sdkModuleParam, debugLoggerProvider));
    // Media repository over the shared media API. The client and agent file and image item view
    // models read it.
    this.mediaRepositoryImplProvider = MediaRepositoryImpl_Factory.create(provideMediaApiProvider, provideSchedulersProvider);
    this.provideMediaRepositoryProvider = DoubleCheck.provider(mediaRepositoryImplProvider);
    // Wrapped, so one Markwon instance per root component. Only the agent text item delegate reads
    // it.
    this.provideMarkwonProvider = DoubleCheck.provider(SdkModule_ProvideMarkwonFactory.create(sdkModuleParam));
  }

  /**
   * Returns the provider itself, not a use case. Each get the caller makes builds a new
   * ClearUseCase.
   */
  @Override
  public Provider clearUseCaseProvider() {
    return clearUseCaseProvider;
  }

  /**
   * The first call builds the repository through the wrapper; every later call and every child
   * component get that same object.
   */
  @Override
  public ContactFormRepository contactFormRepository() {
    return (ContactFormRepository) provideContactFormRepositoryProvider.get();
  }

  /**
   * Same wrapped instance that the socket delegates and the chat view model use.
   */
  @Override
  public HistoryRepository historyRepository() {
    return (HistoryRepository) provideHistoryRepositoryProvider.get();
  }

  /**
   * Returns the bare provider; each get yields a new HistoryUseCase.
   */
  @Override
  public Provider historyUseCase() {
    return historyUseCaseProvider;
  }

  /**
   * Returns the single wrapped parser, the same one the converter, response factory and
   * repositories were built with.
   */
  @Override
  public Moshi moshi() {
    return (Moshi) provideParserProvider.get();
  }

  /**
   * Nothing memoizes the returned handler. Each call goes straight to the module method with a
   * push handler newly built by pushMessageHandler(), plus the wrapped parser, schedulers, push
   * API, profile and history repositories. Two calls therefore build separate handler graphs
   * around shared dependencies.
   */
  @Override
  public RemoteMessageHandler remoteMessageHandler() {
    return PushMessageHandlerModule_ProviderRemoteMessageHandlerFactory.providerRemoteMessageHandler(pushMessageHandlerModule, (Moshi) provideParserProvider.get(), pushMessageHandler(), (Schedulers) provideSchedulersProvider.get(), (PushApi) providePushApiProvider.get(), (ProfileRepository) provideProfileRepositoryProvider.get(), (HistoryRepository) provideHistoryRepositoryProvider.get());
  }

  /**
   * First call builds the API from the shared Retrofit; later calls return the same instance.
   */
  @Override
  public SdkApi sdkApi() {
    return (SdkApi) provideSdkApiProvider.get();
  }

  /**
   * Same SdkContext that the HTTP client, database and web socket service receive.
   */
  @Override
  public SdkContext sdkContext() {
    return (SdkContext) provideSdkContextProvider.get();
  }

  /**
   * Each module is checked with Preconditions.checkNotNull, which throws NullPointerException for
   * null. Every call builds a separate service graph, so its wrapped objects, such as the socket
   * message handler, reconnect strategy and state factory, exist once per returned component,
   * while the root repositories are shared.
   */
  @Override
  public WebSocketServiceComponent serviceComponent(WebSocketServiceModule webSocketServiceModule,
      StateModule stateModule, SocketMessageHandlerModule socketMessageHandlerModule) {
    Preconditions.checkNotNull(webSocketServiceModule);
    Preconditions.checkNotNull(stateModule);
    Preconditions.checkNotNull(socketMessageHandlerModule);
    return new WebSocketServiceComponentImpl(jivoSdkComponent, webSocketServiceModule, stateModule, socketMessageHandlerModule);
  }

  /**
   * Returns the single wrapped storage instance.
   */
  @Override
  public SharedStorage storage() {
    return (SharedStorage) provideSharedStorageProvider.get();
  }

  /**
   * Returns the single wrapped telemetry API instance.
   */
  @Override
  public TelemetryApi telemetryApi() {
    return (TelemetryApi) provideTelemetryApiProvider.get();
  }

  /**
   * Returns the bare provider; each get builds a new push-token use case over the shared
   * dependencies.
   */
  @Override
  public Provider updatePushTokenUseCaseProvider() {
    return updatePushTokenUseCaseProvider;
  }

  /**
   * Sets the button's view-model factory. Each injection builds a new ViewModelFactory around the
   * same bare view-model provider.
   */
  @Override
  public void inject(JivoChatButton jivoChatButton) {
    injectJivoChatButton(jivoChatButton);
  }

  /**
   * An immutable one-entry map built eagerly, unlike the MapFactory entry in initialize. It is
   * used only by pushMessageHandler, and every call creates a new delegate for the map.
   */
  private Map<String, PushMessageDelegate> mapOfStringAndPushMessageDelegate() {
    return Collections.singletonMap("JV_MESSAGE", textMessageDelegate());
  }

  /**
   * Calls the module method directly each time. The handler returned here is not shared with
   * providePushMessageHandlerProvider or with earlier calls.
   */
  private PushMessageHandler pushMessageHandler() {
    return PushMessageHandlerModule_ProvidePushMessageHandlerFactory.providePushMessageHandler(pushMessageHandlerModule, mapOfStringAndPushMessageDelegate());
  }

  /**
   * Constructs the delegate directly from the wrapped context and schedulers, so each call yields
   * a new delegate over shared dependencies.
   */
  private TextMessageDelegate textMessageDelegate() {
    return new TextMessageDelegate((SdkContext) provideSdkContextProvider.get(), (Schedulers) provideSchedulersProvider.get());
  }

  /**
   * The module is checked with Preconditions.checkNotNull, which throws NullPointerException for
   * null. Every call returns a separate chat graph, so the wrapped chat adapter provider exists
   * once per returned component, not once per root.
   */
  @Override
  public JivoChatComponent chatComponent(JivoChatFragmentModule jivoChatFragmentModule) {
    Preconditions.checkNotNull(jivoChatFragmentModule);
    return new JivoChatComponentImpl(jivoSdkComponent, jivoChatFragmentModule);
  }

  /**
   * Passes a new ViewModelFactory into the button and returns the same instance it was given.
   */
  private JivoChatButton injectJivoChatButton(JivoChatButton instance) {
    JivoChatButton_MembersInjector.injectViewModelFactory(instance, viewModelFactoryOfJivoChatButtonViewModel());
    return instance;
  }

  /**
   * Wraps the bare provider. The factory calls get on it to build each view model.
   */
  private ViewModelFactory<JivoChatButtonViewModel> viewModelFactoryOfJivoChatButtonViewModel() {
    return new ViewModelFactory<>(jivoChatButtonViewModelProvider);
  }

  /**
   * Only sdkModule is required. build() checks it with Preconditions.checkBuilderRequirement against SdkModule.class, and every
   * other module falls back to a default instance when it is not set.
   */
  public static final class Builder {
    /**
     * The only module without a default. build throws if it is still null.
     */
    private SdkModule sdkModule;

    private ParseModule parseModule;

    private NetworkModule networkModule;

    private DbModule dbModule;

    private PushMessageHandlerModule pushMessageHandlerModule;

    private Builder() {
    }

    /**
     * Preconditions.checkBuilderRequirement throws IllegalStateException naming SdkModule when
     * sdkModule was never set. Defaults are written back into the builder's fields, so building
     * twice from one builder reuses the same default modules: for example, if networkModule was
     * never set, the first build stores a new NetworkModule and the second build passes that same
     * object.
     */
    public JivoSdkComponent build() {
      Preconditions.checkBuilderRequirement(this.sdkModule, SdkModule.class);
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
      // The module is passed through Preconditions.checkNotNull before it is stored. The setters below do the same.
      this.sdkModule = (SdkModule) Preconditions.checkNotNull(sdkModule);
      return this;
    }

    /**
     * A null argument throws NullPointerException instead of restoring the default. To get the
     * default module, leave the setter uncalled.
     */
    public Builder parseModule(ParseModule parseModule) {
      this.parseModule = (ParseModule) Preconditions.checkNotNull(parseModule);
      return this;
    }

    /**
     * Same null rule as the other setters. Calling it again replaces the earlier module.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = (NetworkModule) Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Same null rule. The module is used only for the database provider.
     */
    public Builder dbModule(DbModule dbModule) {
      this.dbModule = (DbModule) Preconditions.checkNotNull(dbModule);
      return this;
    }

    /**
     * Same null rule. The module is also stored on the root component for the direct push handler
     * calls.
     */
    public Builder pushMessageHandlerModule(PushMessageHandlerModule pushMessageHandlerModule) {
      this.pushMessageHandlerModule = (PushMessageHandlerModule) Preconditions.checkNotNull(pushMessageHandlerModule);
      return this;
    }
  }

  /**
   * Graph scoped to one web socket service. Its providers that are wrapped through DoubleCheck.provider belong to
   * this instance, while the shared repositories come from the parent through jivoSdkComponent.
   */
  private static final class WebSocketServiceComponentImpl implements WebSocketServiceComponent {
    private final WebSocketServiceComponentImpl webSocketServiceComponentImpl = this;

    /**
     * Parent whose provider fields are read during initialize and in injectJivoWebSocketService.
     * The parent has finished its own initialize before any child can be created, so those fields
     * are already set.
     */
    private final DaggerJivoSdkComponent jivoSdkComponent;

    private Provider defaultSocketEndpointProvider;

    private Provider atomMeIdDelegateProvider;

    private Provider provideServiceStateContextProvider;

    private Provider provideServiceProvider;

    private Provider atomMeUrlPathDelegateProvider;

    private Provider statusMeUrlPathDelegateProvider;

    private Provider atomMeHistoryDelegateProvider;

    private Provider atomUserDelegateProvider;

    private Provider atomUserNameDelegateProvider;

    private Provider atomUserTitleDelegateProvider;

    private Provider atomUserPhotoDelegateProvider;

    private Provider atomUserTypingDelegateProvider;

    private Provider atomMessageIdDelegateProvider;

    private Provider atomMessageAckDelegateProvider;

    private Provider textPlainDelegateProvider;

    private Provider imageUniversalDelegateProvider;

    private Provider imageJpegDelegateProvider;

    private Provider imagePngDelegateProvider;

    private Provider imageGifDelegateProvider;

    private Provider videoUniversalDelegateProvider;

    private Provider videoMp4DelegateProvider;

    private Provider audioMpegDelegateProvider;

    private Provider documentUniversalDelegateProvider;

    private Provider documentZipDelegateProvider;

    private Provider atomRateDelegateProvider;

    private Provider mapOfStringAndSocketMessageDelegateProvider;

    private Provider provideFallbackDelegateProvider;

    private Provider provideMessageObfuscatorProvider;

    private Provider provideSocketMessageHandlerProvider;

    private Provider sdkConfigUseCaseProvider;

    private Provider loadConfigStateProvider;

    private Provider initialStateProvider;

    private Provider provideReconnectStrategyProvider;

    private Provider connectingStateProvider;

    private Provider connectedStateProvider;

    private Provider disconnectedStateProvider;

    private Provider stoppedStateProvider;

    private Provider errorStateProvider;

    private Provider mapOfClassOfAndProviderOfServiceStateProvider;

    private Provider provideServiceStateFactoryProvider;

    /**
     * Reached only from serviceComponent, after the module arguments have passed the null checks.
     */
    private WebSocketServiceComponentImpl(DaggerJivoSdkComponent jivoSdkComponent,
        WebSocketServiceModule webSocketServiceModuleParam,
        StateModule stateModuleParam, SocketMessageHandlerModule socketMessageHandlerModuleParam) {
      this.jivoSdkComponent = jivoSdkComponent;
      initialize(webSocketServiceModuleParam, stateModuleParam, socketMessageHandlerModuleParam);

    }

    /**
     * Assigns this graph's providers in dependency order. A field that is read before it is
     * assigned would be captured as null. Fields wrapped with DoubleCheck.provider here keep one
     * instance per service component. Bare factories, including every socket delegate and state,
     * build a new object on each get.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final WebSocketServiceModule webSocketServiceModuleParam,
        final StateModule stateModuleParam,
        final SocketMessageHandlerModule socketMessageHandlerModuleParam) {
      // Bare endpoint factory. The service receives the provider itself during injection, so it
      // can build an endpoint from current context and storage whenever it calls get.
      this.defaultSocketEndpointProvider = DefaultSocketEndpointProvider_Factory.create(jivoSdkComponent.provideSdkContextProvider, jivoSdkComponent.provideSharedStorageProvider);
      // Receives the update-token use case as a provider, so each get on it can yield a new use
      // case over the shared profile repository, schedulers and contact form repository.
      this.atomMeIdDelegateProvider = AtomMeIdDelegate_Factory.create(jivoSdkComponent.provideProfileRepositoryProvider, jivoSdkComponent.updatePushTokenUseCaseProvider, jivoSdkComponent.provideSchedulersProvider, jivoSdkComponent.provideContactFormRepositoryProvider);
      // The state context and service come from the module and are wrapped, so every state built
      // in this graph and the config use case share one of each.
      this.provideServiceStateContextProvider = DoubleCheck.provider(WebSocketServiceModule_ProvideServiceStateContextFactory.create(webSocketServiceModuleParam));
      this.provideServiceProvider = DoubleCheck.provider(WebSocketServiceModule_ProvideServiceFactory.create(webSocketServiceModuleParam));
      // The atom/me.url.path and status/me.url.path delegates both take only storage.
      this.atomMeUrlPathDelegateProvider = AtomMeUrlPathDelegate_Factory.create(jivoSdkComponent.provideSharedStorageProvider);
      this.statusMeUrlPathDelegateProvider = StatusMeUrlPathDelegate_Factory.create(jivoSdkComponent.provideSharedStorageProvider);
      // The history delegate combines the shared history and pagination repositories with the
      // transmitter.
      this.atomMeHistoryDelegateProvider = AtomMeHistoryDelegate_Factory.create(jivoSdkComponent.provideHistoryRepositoryProvider, jivoSdkComponent.providePaginationRepositoryProvider, jivoSdkComponent.provideTransmitterProvider);
      // The atom/user delegates all read and write through the one shared agent repository.
      this.atomUserDelegateProvider = AtomUserDelegate_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider);
      this.atomUserNameDelegateProvider = AtomUserNameDelegate_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider);
      this.atomUserTitleDelegateProvider = AtomUserTitleDelegate_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider);
      this.atomUserPhotoDelegateProvider = AtomUserPhotoDelegate_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider);
      this.atomUserTypingDelegateProvider = AtomUserTypingDelegate_Factory.create(jivoSdkComponent.provideTypingRepositoryProvider);
      this.atomMessageIdDelegateProvider = AtomMessageIdDelegate_Factory.create(jivoSdkComponent.provideHistoryRepositoryProvider, jivoSdkComponent.provideSendMessageRepositoryProvider);
      this.atomMessageAckDelegateProvider = AtomMessageAckDelegate_Factory.create(jivoSdkComponent.provideHistoryRepositoryProvider);
      // The content-type delegates from here through application/zip take the same nine providers
      // in the same order. The push handler provider among them is the root's bare one, so each
      // delegate gets its own handler when it calls get.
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
      // Only the chat rate delegate reads the rating repository.
      this.atomRateDelegateProvider = AtomRateDelegate_Factory.create(jivoSdkComponent.provideRatingRepositoryProvider);
      this.mapOfStringAndSocketMessageDelegateProvider = MapFactory.builder(22)
          .put("atom/me.id", atomMeIdDelegateProvider)
          .put("atom/me.url.path", atomMeUrlPathDelegateProvider)
          .put("status/me.url.path", statusMeUrlPathDelegateProvider)
          .put("atom/me.history", atomMeHistoryDelegateProvider)
          .put("atom/user", atomUserDelegateProvider)
          .put("atom/user.name", atomUserNameDelegateProvider)
          .put("atom/user.title", atomUserTitleDelegateProvider)
          .put("atom/user.photo", atomUserPhotoDelegateProvider)
          .put("atom/user.typing", atomUserTypingDelegateProvider)
          .put("atom/message.id", atomMessageIdDelegateProvider)
          .put("atom/message.ack", atomMessageAckDelegateProvider)
          .put("text/plain", textPlainDelegateProvider)
          .put("image/*", imageUniversalDelegateProvider)
          .put("image/jpeg", imageJpegDelegateProvider)
          .put("image/png", imagePngDelegateProvider)
          .put("image/gif", imageGifDelegateProvider)
          .put("video/*", videoUniversalDelegateProvider)
          .put("video/mp4", videoMp4DelegateProvider)
          .put("audio/mpeg", audioMpegDelegateProvider)
          .put("application/*", documentUniversalDelegateProvider)
          .put("application/zip", documentZipDelegateProvider)
          .put("atom/chat.rate", atomRateDelegateProvider)
          .build();
      // Wrapped fallback delegate over the shared unsupported repository. The handler below
      // receives it alongside the delegate map.
      this.provideFallbackDelegateProvider = DoubleCheck.provider(SocketMessageHandlerModule_ProvideFallbackDelegateFactory.create(socketMessageHandlerModuleParam, jivoSdkComponent.provideUnsupportedRepositoryProvider));
      // Bare provider built by the handler module from the shared parser. It is passed into the
      // handler on the next line and is not read anywhere else.
      this.provideMessageObfuscatorProvider = SocketMessageHandlerModule_ProvideMessageObfuscatorFactory.create(socketMessageHandlerModuleParam, jivoSdkComponent.provideParserProvider);
      // Wrapped, so the map provider is asked for delegates only on the first get. After that the
      // same handler is injected into every service that uses this component.
      this.provideSocketMessageHandlerProvider = DoubleCheck.provider(SocketMessageHandlerModule_ProvideSocketMessageHandlerFactory.create(socketMessageHandlerModuleParam, mapOfStringAndSocketMessageDelegateProvider, provideFallbackDelegateProvider, jivoSdkComponent.provideParserProvider, provideMessageObfuscatorProvider));
      // Bare, so the load-config, initial and error states each get a new config use case over the
      // shared context, storage, SDK API, service and upload and rating repositories.
      this.sdkConfigUseCaseProvider = SdkConfigUseCase_Factory.create(jivoSdkComponent.provideSdkContextProvider, jivoSdkComponent.provideSchedulersProvider, jivoSdkComponent.provideSharedStorageProvider, jivoSdkComponent.provideSdkApiProvider, provideServiceProvider, jivoSdkComponent.provideUploadRepositoryProvider, jivoSdkComponent.provideRatingRepositoryProvider);
      // The cast only works because sdkConfigUseCaseProvider is the bare factory from line 656.
      // Wrapping line 656 in DoubleCheck.provider would make this line throw.
      this.loadConfigStateProvider = LoadConfigState_Factory.create(provideServiceStateContextProvider, provideServiceProvider, (SdkConfigUseCase_Factory) sdkConfigUseCaseProvider);
      // The initial state gets the config use case as a bare provider without a cast.
      this.initialStateProvider = InitialState_Factory.create(provideServiceStateContextProvider, provideServiceProvider, jivoSdkComponent.provideConnectionStateRepositoryProvider, sdkConfigUseCaseProvider);
      // Wrapped within this service component, so the connecting, disconnected and error states
      // all receive the same strategy object.
      this.provideReconnectStrategyProvider = DoubleCheck.provider(DefaultReconnectStrategy_Factory.create());
      // The state factories below are bare, so every get builds a new state object over the
      // wrapped state context, service and shared repositories.
      this.connectingStateProvider = ConnectingState_Factory.create(provideServiceStateContextProvider, provideServiceProvider, provideReconnectStrategyProvider, jivoSdkComponent.provideConnectionStateRepositoryProvider, jivoSdkComponent.provideAgentRepositoryProvider, jivoSdkComponent.provideContactFormRepositoryProvider);
      this.connectedStateProvider = ConnectedState_Factory.create(provideServiceProvider, provideServiceProvider, jivoSdkComponent.provideParserProvider, jivoSdkComponent.provideConnectionStateRepositoryProvider, jivoSdkComponent.provideAgentRepositoryProvider);
      // The disconnected state shares the reconnect strategy and connection state repository with
      // the connecting and error states.
      this.disconnectedStateProvider = DisconnectedState_Factory.create(provideServiceStateContextProvider, provideServiceProvider, provideReconnectStrategyProvider, jivoSdkComponent.provideConnectionStateRepositoryProvider);
      // The stopped state also takes the root SdkContext.
      this.stoppedStateProvider = StoppedState_Factory.create(provideServiceStateContextProvider, provideServiceProvider, jivoSdkComponent.provideSdkContextProvider);
      // The error state can reach both the config use case and the shared reconnect strategy.
      this.errorStateProvider = ErrorState_Factory.create(provideServiceStateContextProvider, provideServiceProvider, sdkConfigUseCaseProvider, provideReconnectStrategyProvider, jivoSdkComponent.provideConnectionStateRepositoryProvider);
      // Maps each state class to the provider for that state. The builder is sized for 7 entries,
      // one for each .put call. A new state needs a new provider above this line, a new entry here,
      // and an increase in the size.
      this.mapOfClassOfAndProviderOfServiceStateProvider = MapProviderFactory.builder(7)
          .put(LoadConfigState.class, loadConfigStateProvider)
          .put(InitialState.class, initialStateProvider)
          .put(ConnectingState.class, connectingStateProvider)
          .put(ConnectedState.class, connectedStateProvider)
          .put(DisconnectedState.class, disconnectedStateProvider)
          .put(StoppedState.class, stoppedStateProvider)
          .put(ErrorState.class, errorStateProvider)
          .build();
      // The state factory receives a map of state class to provider built by MapProviderFactory,
      // so no state is constructed here. A state is built only when the factory calls get on its
      // entry. The factory itself is wrapped, so one exists per service component.
      this.provideServiceStateFactoryProvider = DoubleCheck.provider(StateModule_ProvideServiceStateFactoryFactory.create(stateModuleParam, mapOfClassOfAndProviderOfServiceStateProvider));
    }

    /**
     * Fills the service's injected members from this graph and the parent.
     */
    @Override
    public void inject(JivoWebSocketService jivoWebSocketService) {
      injectJivoWebSocketService(jivoWebSocketService);
    }

    /**
     * Each injector call sets one member. The endpoint is passed as a provider, while the handler
     * and state factory are resolved with get and are the same objects for every service injected
     * by this component. Logger, transmitter, context, contact form and chat state repositories
     * come from the parent's wrapped providers.
     */
    private JivoWebSocketService injectJivoWebSocketService(JivoWebSocketService instance) {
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
   * Graph scoped to one chat fragment. It builds the list item delegates, the adapter and the chat
   * view model from the parent's shared repositories, and one exists for each chatComponent call.
   */
  private static final class JivoChatComponentImpl implements JivoChatComponent {
    private final JivoChatComponentImpl jivoChatComponentImpl = this;

    /**
     * Parent whose provider fields supply the repositories, Markwon, storage and context read
     * below.
     */
    private final DaggerJivoSdkComponent jivoSdkComponent;

    private Provider uploadingFileItemViewModelProvider;

    private Provider uploadingImageItemViewModelProvider;

    private Provider clientTextItemViewModelProvider;

    private Provider clientFileItemViewModelProvider;

    private Provider clientImageItemViewModelProvider;

    private Provider agentTextItemViewModelProvider;

    private Provider agentImageItemViewModelProvider;

    private Provider agentFileItemViewModelProvider;

    private Provider contactFormItemViewModelProvider;

    private Provider rateItemViewModelProvider;

    private Provider provideWelcomeMessageItemDelegateProvider;

    private Provider provideUploadingFileItemDelegateProvider;

    private Provider provideUploadingImageItemDelegateProvider;

    private Provider provideClientTextItemDelegateProvider;

    private Provider provideClientFileItemDelegateProvider;

    private Provider provideClientImageItemDelegateProvider;

    private Provider provideAgentTextItemDelegateProvider;

    private Provider provideAgentImageItemDelegateProvider;

    private Provider provideAgentFileItemDelegateProvider;

    private Provider provideEventItemDelegateProvider;

    private Provider provideOfflineMessageItemDelegateProvider;

    private Provider provideContactFormItemDelegateProvider;

    private Provider provideUnsupportedItemDelegateProvider;

    private Provider provideRatingItemDelegateProvider;

    private Provider setOfAdapterDelegateOfChatEntryProvider;

    private Provider provideChatAdapterProvider;

    private Provider jivoChatViewModelProvider;

    /**
     * Reached only from chatComponent after the module has passed the null check.
     */
    private JivoChatComponentImpl(DaggerJivoSdkComponent jivoSdkComponent,
        JivoChatFragmentModule jivoChatFragmentModuleParam) {
      this.jivoSdkComponent = jivoSdkComponent;
      initialize(jivoChatFragmentModuleParam);

    }

    /**
     * Each item delegate comes from the module, usually with a bare item view-model factory over
     * parent repositories. The set built afterwards uses SetFactory.builder with two sizes: the
     * first counts the individual providers added, and the second counts collection providers, of
     * which there are none here. Each get on the set provider calls every delegate provider's get.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final JivoChatFragmentModule jivoChatFragmentModuleParam) {
      // The welcome message delegate takes only the module and has no view model.
      this.provideWelcomeMessageItemDelegateProvider = JivoChatFragmentModule_ProvideWelcomeMessageItemDelegateFactory.create(jivoChatFragmentModuleParam);
      // The uploading file and image view models read only the agent repository.
      this.uploadingFileItemViewModelProvider = UploadingFileItemViewModel_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider);
      this.provideUploadingFileItemDelegateProvider = JivoChatFragmentModule_ProvideUploadingFileItemDelegateFactory.create(jivoChatFragmentModuleParam, uploadingFileItemViewModelProvider);
      this.uploadingImageItemViewModelProvider = UploadingImageItemViewModel_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider);
      this.provideUploadingImageItemDelegateProvider = JivoChatFragmentModule_ProvideUploadingImageItemDelegateFactory.create(jivoChatFragmentModuleParam, uploadingImageItemViewModelProvider);
      // The client text view model reads the agent repository. The file and image view models
      // below also read the media repository.
      this.clientTextItemViewModelProvider = ClientTextItemViewModel_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider);
      this.provideClientTextItemDelegateProvider = JivoChatFragmentModule_ProvideClientTextItemDelegateFactory.create(jivoChatFragmentModuleParam, clientTextItemViewModelProvider);
      this.clientFileItemViewModelProvider = ClientFileItemViewModel_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider, jivoSdkComponent.provideMediaRepositoryProvider);
      this.provideClientFileItemDelegateProvider = JivoChatFragmentModule_ProvideClientFileItemDelegateFactory.create(jivoChatFragmentModuleParam, clientFileItemViewModelProvider);
      this.clientImageItemViewModelProvider = ClientImageItemViewModel_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider, jivoSdkComponent.provideMediaRepositoryProvider);
      this.provideClientImageItemDelegateProvider = JivoChatFragmentModule_ProvideClientImageItemDelegateFactory.create(jivoChatFragmentModuleParam, clientImageItemViewModelProvider);
      this.agentTextItemViewModelProvider = AgentTextItemViewModel_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider);
      // The agent text delegate additionally takes the root's wrapped Markwon, so every chat
      // component shares one Markwon instance.
      this.provideAgentTextItemDelegateProvider = JivoChatFragmentModule_ProvideAgentTextItemDelegateFactory.create(jivoChatFragmentModuleParam, agentTextItemViewModelProvider, jivoSdkComponent.provideMarkwonProvider);
      this.agentImageItemViewModelProvider = AgentImageItemViewModel_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider, jivoSdkComponent.provideMediaRepositoryProvider);
      this.provideAgentImageItemDelegateProvider = JivoChatFragmentModule_ProvideAgentImageItemDelegateFactory.create(jivoChatFragmentModuleParam, agentImageItemViewModelProvider);
      this.agentFileItemViewModelProvider = AgentFileItemViewModel_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider, jivoSdkComponent.provideMediaRepositoryProvider);
      this.provideAgentFileItemDelegateProvider = JivoChatFragmentModule_ProvideAgentFileItemDelegateFactory.create(jivoChatFragmentModuleParam, agentFileItemViewModelProvider);
      // The event and unsupported view-model factories take no dependencies and are created
      // inline, not stored in fields.
      this.provideEventItemDelegateProvider = JivoChatFragmentModule_ProvideEventItemDelegateFactory.create(jivoChatFragmentModuleParam, EventItemViewModel_Factory.create());
      // The offline message delegate, like the welcome delegate, takes only the module.
      this.provideOfflineMessageItemDelegateProvider = JivoChatFragmentModule_ProvideOfflineMessageItemDelegateFactory.create(jivoChatFragmentModuleParam);
      // The contact form view model combines storage, the contact form repository and the agent
      // repository.
      this.contactFormItemViewModelProvider = ContactFormItemViewModel_Factory.create(jivoSdkComponent.provideSharedStorageProvider, jivoSdkComponent.provideContactFormRepositoryProvider, jivoSdkComponent.provideAgentRepositoryProvider);
      this.provideContactFormItemDelegateProvider = JivoChatFragmentModule_ProvideContactFormItemDelegateFactory.create(jivoChatFragmentModuleParam, contactFormItemViewModelProvider);
      this.provideUnsupportedItemDelegateProvider = JivoChatFragmentModule_ProvideUnsupportedItemDelegateFactory.create(jivoChatFragmentModuleParam, UnsupportedItemViewModel_Factory.create());
      // The rating view model reads storage and the shared rating repository.
      this.rateItemViewModelProvider = RateItemViewModel_Factory.create(jivoSdkComponent.provideSharedStorageProvider, jivoSdkComponent.provideRatingRepositoryProvider);
      this.provideRatingItemDelegateProvider = JivoChatFragmentModule_ProvideRatingItemDelegateFactory.create(jivoChatFragmentModuleParam, rateItemViewModelProvider);
      // Gathers the fourteen item delegates into a set for the adapter. The first argument to
      // SetFactory.builder equals the number of .addProvider calls below, so it must change whenever a delegate is added
      // or removed.
      this.setOfAdapterDelegateOfChatEntryProvider = SetFactory.builder(14, 0)
          .addProvider(provideWelcomeMessageItemDelegateProvider)
          .addProvider(provideUploadingFileItemDelegateProvider)
          .addProvider(provideUploadingImageItemDelegateProvider)
          .addProvider(provideClientTextItemDelegateProvider)
          .addProvider(provideClientFileItemDelegateProvider)
          .addProvider(provideClientImageItemDelegateProvider)
          .addProvider(provideAgentTextItemDelegateProvider)
          .addProvider(provideAgentImageItemDelegateProvider)
          .addProvider(provideAgentFileItemDelegateProvider)
          .addProvider(provideEventItemDelegateProvider)
          .addProvider(provideOfflineMessageItemDelegateProvider)
          .addProvider(provideContactFormItemDelegateProvider)
          .addProvider(provideUnsupportedItemDelegateProvider)
          .addProvider(provideRatingItemDelegateProvider)
          .build();
      // Wrapped through DoubleCheck.provider within this chat graph. The fragment receives this provider, not an
      // adapter instance.
      this.provideChatAdapterProvider = DoubleCheck.provider(JivoChatFragmentModule_ProvideChatAdapterFactory.create(jivoChatFragmentModuleParam, setOfAdapterDelegateOfChatEntryProvider));
      // Bare view-model factory over seventeen parent providers. It is not called here; each
      // fragment injection wraps it in a new ViewModelFactory, which builds the view model on
      // demand.
      this.jivoChatViewModelProvider = JivoChatViewModel_Factory.create(jivoSdkComponent.provideAgentRepositoryProvider, jivoSdkComponent.provideProfileRepositoryProvider, jivoSdkComponent.provideConnectionStateRepositoryProvider, jivoSdkComponent.provideChatStateRepositoryProvider, jivoSdkComponent.provideHistoryRepositoryProvider, jivoSdkComponent.providePaginationRepositoryProvider, jivoSdkComponent.provideSendMessageRepositoryProvider, jivoSdkComponent.provideTypingRepositoryProvider, jivoSdkComponent.provideTransmitterProvider, jivoSdkComponent.provideLogsRepositoryProvider, jivoSdkComponent.provideUploadRepositoryProvider, jivoSdkComponent.provideSharedStorageProvider, jivoSdkComponent.provideSdkContextProvider, jivoSdkComponent.providePendingRepositoryProvider, jivoSdkComponent.provideContactFormRepositoryProvider, jivoSdkComponent.provideUnsupportedRepositoryProvider, jivoSdkComponent.provideRatingRepositoryProvider);
    }

    /**
     * Fills the fragment's adapter provider and view-model factory.
     */
    @Override
    public void inject(JivoChatFragment jivoChatFragment) {
      injectJivoChatFragment(jivoChatFragment);
    }

    /**
     * The fragment receives the adapter provider, not an adapter. Its gets within this chat
     * component return the same adapter, while a fragment injected from another chat component
     * gets a different one.
     */
    private JivoChatFragment injectJivoChatFragment(JivoChatFragment instance) {
      JivoChatFragment_MembersInjector.injectChatAdapterProvider(instance, provideChatAdapterProvider);
      JivoChatFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryOfJivoChatViewModel());
      return instance;
    }

    /**
     * Wraps the bare chat view-model provider. Each call creates a new factory around the same
     * provider.
     */
    private ViewModelFactory<JivoChatViewModel> viewModelFactoryOfJivoChatViewModel() {
      return new ViewModelFactory<>(jivoChatViewModelProvider);
    }
  }
}
