/*
 * Dagger factory for MediaApi. Each get() takes a Retrofit from its provider and has the held
 * NetworkModule build the API from it.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;

import com.fensanix.sdk.api.MediaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideMediaApiFactory implements Factory<MediaApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideMediaApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MediaApi get() {
    // The module is called again on every get(). A null result throws in provideMediaApi.
    return provideMediaApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideMediaApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideMediaApiFactory(module, retrofitProvider);
  }

  public static MediaApi provideMediaApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideMediaApi(retrofit));
  }
}
