/*
 * Dagger factory for TelemetryApi. Each get() takes a Retrofit from its provider and has the held
 * NetworkModule build the API from it.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;

import com.fensanix.sdk.api.TelemetryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideTelemetryApiFactory implements Factory<TelemetryApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideTelemetryApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TelemetryApi get() {
    // The module is called again on every get(). A null result throws a NullPointerException in
    // provideTelemetryApi.
    return provideTelemetryApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideTelemetryApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideTelemetryApiFactory(module, retrofitProvider);
  }

  public static TelemetryApi provideTelemetryApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideTelemetryApi(retrofit));
  }
}
