/*
 * Dagger factory for Retrofit's Converter.Factory. Each get() takes a Moshi from its provider and
 * has the held NetworkModule build the converter from it.
 */
package com.fensanix.sdk.di.modules;

import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Converter;

public final class NetworkModule_ProvideConverterFactory implements Factory<Converter.Factory> {
  private final NetworkModule module;

  private final Provider<Moshi> moshiProvider;

  public NetworkModule_ProvideConverterFactory(NetworkModule module,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Converter.Factory get() {
    // A fresh module call happens on every get(). A null result throws in provideConverter.
    return provideConverter(module, moshiProvider.get());
  }

  public static NetworkModule_ProvideConverterFactory create(NetworkModule module,
      Provider<Moshi> moshiProvider) {
    return new NetworkModule_ProvideConverterFactory(module, moshiProvider);
  }

  public static Converter.Factory provideConverter(NetworkModule instance, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(instance.provideConverter(moshi));
  }
}
