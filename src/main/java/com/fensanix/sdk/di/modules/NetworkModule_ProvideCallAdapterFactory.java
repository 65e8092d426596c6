/*
 * Dagger factory for Retrofit's CallAdapter.Factory. Each get() pulls a Schedulers and an
 * ApiResponse.Factory from their providers and has the held NetworkModule combine them. A null
 * result is rejected.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;

import com.fensanix.sdk.network.response.ApiResponse;
import com.fensanix.sdk.support.async.Schedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.CallAdapter;

public final class NetworkModule_ProvideCallAdapterFactory implements Factory<CallAdapter.Factory> {
  private final NetworkModule module;

  /**
   * Supplies the Schedulers passed to the module on each get().
   */
  private final Provider<Schedulers> schedulersProvider;

  /**
   * Supplies the ApiResponse.Factory that the module receives together with the schedulers.
   */
  private final Provider<ApiResponse.Factory> responseFactoryProvider;

  public NetworkModule_ProvideCallAdapterFactory(NetworkModule module,
      Provider<Schedulers> schedulersProvider,
      Provider<ApiResponse.Factory> responseFactoryProvider) {
    this.module = module;
    this.schedulersProvider = schedulersProvider;
    this.responseFactoryProvider = responseFactoryProvider;
  }

  @Override
  public CallAdapter.Factory get() {
    // Both providers are read on every call, in the order schedulers then response factory.
    return provideCallAdapter(module, schedulersProvider.get(), responseFactoryProvider.get());
  }

  public static NetworkModule_ProvideCallAdapterFactory create(NetworkModule module,
      Provider<Schedulers> schedulersProvider,
      Provider<ApiResponse.Factory> responseFactoryProvider) {
    return new NetworkModule_ProvideCallAdapterFactory(module, schedulersProvider, responseFactoryProvider);
  }

  public static CallAdapter.Factory provideCallAdapter(NetworkModule instance, Schedulers schedulers,
      ApiResponse.Factory responseFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideCallAdapter(schedulers, responseFactory));
  }
}
