/*
 * Fills the fields of an already-constructed JivoWebSocketService instead of building one. The
 * constructor or create stores eight providers. injectMembers then works through them in a fixed
 * order and hands each result to a static inject method, which assigns one field on the service.
 * Seven providers are resolved to values at injection time. The socket endpoint provider is
 * assigned as the provider object itself, so the service can resolve the endpoint whenever it
 * calls get.
 */
package com.fensanix.sdk.socket;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.fensanix.sdk.logger.Logger;
import com.fensanix.sdk.model.SdkContext;
import com.fensanix.sdk.model.repository.chat.ChatStateRepository;
import com.fensanix.sdk.model.repository.contacts.ContactFormRepository;
import com.fensanix.sdk.socket.handler.SocketMessageHandler;
import com.fensanix.sdk.socket.states.ServiceStateFactory;
import com.fensanix.sdk.socket.transmitter.Transmitter;

public final class JivoWebSocketService_MembersInjector implements MembersInjector<JivoWebSocketService> {
  /**
   * Declared as a raw Provider with no type argument. It is never resolved here and is passed
   * unchanged to the service, so its value type is not checked at this point.
   */
  private final Provider socketEndpointProvider;

  private final Provider<SocketMessageHandler> socketMessageHandlerProvider;

  private final Provider<ServiceStateFactory> serviceStateFactoryProvider;

  private final Provider<Logger> messageLoggerProvider;

  private final Provider<Transmitter> messageTransmitterProvider;

  private final Provider<SdkContext> sdkContextProvider;

  private final Provider<ContactFormRepository> contactFormRepositoryProvider;

  private final Provider<ChatStateRepository> chatStateRepositoryProvider;

  public JivoWebSocketService_MembersInjector(
      Provider socketEndpointProvider,
      Provider<SocketMessageHandler> socketMessageHandlerProvider,
      Provider<ServiceStateFactory> serviceStateFactoryProvider,
      Provider<Logger> messageLoggerProvider,
      Provider<Transmitter> messageTransmitterProvider,
      Provider<SdkContext> sdkContextProvider,
      Provider<ContactFormRepository> contactFormRepositoryProvider,
      Provider<ChatStateRepository> chatStateRepositoryProvider) {
    this.socketEndpointProvider = socketEndpointProvider;
    this.socketMessageHandlerProvider = socketMessageHandlerProvider;
    this.serviceStateFactoryProvider = serviceStateFactoryProvider;
    this.messageLoggerProvider = messageLoggerProvider;
    this.messageTransmitterProvider = messageTransmitterProvider;
    this.sdkContextProvider = sdkContextProvider;
    this.contactFormRepositoryProvider = contactFormRepositoryProvider;
    this.chatStateRepositoryProvider = chatStateRepositoryProvider;
  }

  /**
   * Returns the injector through the MembersInjector interface; this is equivalent to calling the
   * constructor with the same eight providers.
   */
  public static MembersInjector<JivoWebSocketService> create(
      Provider socketEndpointProvider,
      Provider<SocketMessageHandler> socketMessageHandlerProvider,
      Provider<ServiceStateFactory> serviceStateFactoryProvider,
      Provider<Logger> messageLoggerProvider,
      Provider<Transmitter> messageTransmitterProvider,
      Provider<SdkContext> sdkContextProvider,
      Provider<ContactFormRepository> contactFormRepositoryProvider,
      Provider<ChatStateRepository> chatStateRepositoryProvider) {
    return new JivoWebSocketService_MembersInjector(socketEndpointProvider, socketMessageHandlerProvider, serviceStateFactoryProvider, messageLoggerProvider, messageTransmitterProvider, sdkContextProvider, contactFormRepositoryProvider, chatStateRepositoryProvider);
  }

  @Override
  public void injectMembers(JivoWebSocketService instance) {
    // The endpoint provider goes in unresolved, unlike the seven below, each of which is resolved
    // once per injectMembers call. Calling injectMembers again on the same service replaces every
    // field with whatever the providers return at that time.
    injectSocketEndpointProvider(instance, socketEndpointProvider);
    // Assignments follow the field declaration order. If a provider throws, the fields assigned
    // before it stay set and the fields after it keep their earlier values.
    injectSocketMessageHandler(instance, socketMessageHandlerProvider.get());
    injectServiceStateFactory(instance, serviceStateFactoryProvider.get());
    injectMessageLogger(instance, messageLoggerProvider.get());
    injectMessageTransmitter(instance, messageTransmitterProvider.get());
    injectSdkContext(instance, sdkContextProvider.get());
    injectContactFormRepository(instance, contactFormRepositoryProvider.get());
    injectChatStateRepository(instance, chatStateRepositoryProvider.get());
  }

  /**
   * Each static inject method assigns one field directly without a null check, so passing null
   * leaves that field null on the service.
   */
  public static void injectSocketEndpointProvider(JivoWebSocketService instance,
      Provider socketEndpointProvider) {
    instance.socketEndpointProvider = socketEndpointProvider;
  }

  public static void injectSocketMessageHandler(JivoWebSocketService instance,
      SocketMessageHandler socketMessageHandler) {
    instance.socketMessageHandler = socketMessageHandler;
  }

  public static void injectServiceStateFactory(JivoWebSocketService instance,
      ServiceStateFactory serviceStateFactory) {
    instance.serviceStateFactory = serviceStateFactory;
  }

  public static void injectMessageLogger(JivoWebSocketService instance, Logger messageLogger) {
    instance.messageLogger = messageLogger;
  }

  public static void injectMessageTransmitter(JivoWebSocketService instance,
      Transmitter messageTransmitter) {
    instance.messageTransmitter = messageTransmitter;
  }

  public static void injectSdkContext(JivoWebSocketService instance, SdkContext sdkContext) {
    instance.sdkContext = sdkContext;
  }

  public static void injectContactFormRepository(JivoWebSocketService instance,
      ContactFormRepository contactFormRepository) {
    instance.contactFormRepository = contactFormRepository;
  }

  public static void injectChatStateRepository(JivoWebSocketService instance,
      ChatStateRepository chatStateRepository) {
    instance.chatStateRepository = chatStateRepository;
  }
}
