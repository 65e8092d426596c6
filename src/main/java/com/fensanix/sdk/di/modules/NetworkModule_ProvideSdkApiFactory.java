/*
 * Dagger factory for SdkApi. Each get() takes a Retrofit from its provider and has the held
 * NetworkModule build the API from it.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;

import com.fensanix.sdk.api.SdkApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSdkApiFactory implements Factory<SdkApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSdkApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SdkApi get() {
    // A fresh module call happens on every get(). A null result throws in provideSdkApi.
    return provideSdkApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideSdkApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSdkApiFactory(module, retrofitProvider);
  }

  public static SdkApi provideSdkApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideSdkApi(retrofit));
  }
}
