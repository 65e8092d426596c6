/*
 * Builds DefaultSocketEndpointProvider objects for Dagger. It holds two providers, one for the SDK
 * context and one for shared storage, and each get() call pulls values from both and passes them
 * to the constructor through newInstance.
 */
package com.fensanix.sdk.socket.endpoint;

import javax.inject.Provider;

import com.fensanix.sdk.model.SdkContext;
import com.fensanix.sdk.model.storage.SharedStorage;

import dagger.internal.Factory;

public final class DefaultSocketEndpointProvider_Factory implements Factory<DefaultSocketEndpointProvider> {
  private final Provider<SdkContext> sdkContextProvider;

  private final Provider<SharedStorage> storageProvider;

  public DefaultSocketEndpointProvider_Factory(Provider<SdkContext> sdkContextProvider,
      Provider<SharedStorage> storageProvider) {
    this.sdkContextProvider = sdkContextProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public DefaultSocketEndpointProvider get() {
    // Java evaluates arguments left to right, so the context provider is queried before the
    // storage provider. Nothing is cached, so each call yields a new object.
    return newInstance(sdkContextProvider.get(), storageProvider.get());
  }

  public static DefaultSocketEndpointProvider_Factory create(
      Provider<SdkContext> sdkContextProvider, Provider<SharedStorage> storageProvider) {
    return new DefaultSocketEndpointProvider_Factory(sdkContextProvider, storageProvider);
  }

  public static DefaultSocketEndpointProvider newInstance(SdkContext sdkContext,
      SharedStorage storage) {
    return new DefaultSocketEndpointProvider(sdkContext, storage);
  }
}
