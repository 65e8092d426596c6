/*
 * Dagger factory for the Retrofit instance. Each get() pulls an OkHttpClient, a Converter.Factory
 * and a CallAdapter.Factory from three providers and passes them to the held NetworkModule's
 * provideJivoRetrofit. The API factories in this package all depend on its result.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideJivoRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Converter.Factory> converterProvider;

  private final Provider<CallAdapter.Factory> callAdapterProvider;

  public NetworkModule_ProvideJivoRetrofitFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterProvider,
      Provider<CallAdapter.Factory> callAdapterProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
    this.callAdapterProvider = callAdapterProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are read in the order client, converter, call adapter, so each dependency is
    // resolved before the module builds the Retrofit instance.
    return provideJivoRetrofit(module, clientProvider.get(), converterProvider.get(), callAdapterProvider.get());
  }

  public static NetworkModule_ProvideJivoRetrofitFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterProvider,
      Provider<CallAdapter.Factory> callAdapterProvider) {
    return new NetworkModule_ProvideJivoRetrofitFactory(module, clientProvider, converterProvider, callAdapterProvider);
  }

  public static Retrofit provideJivoRetrofit(NetworkModule instance, OkHttpClient client,
      Converter.Factory converter, CallAdapter.Factory callAdapter) {
    // A null Retrofit from the module throws a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideJivoRetrofit(client, converter, callAdapter));
  }
}
