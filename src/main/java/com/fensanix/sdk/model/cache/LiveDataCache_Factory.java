/*
 * Dagger factory for LiveDataCache, whose single input is a Function0 producer. Each get() fetches
 * the producer from the provider and constructs a new cache around it.
 */
package com.fensanix.sdk.model.cache;

import javax.inject.Provider;

import androidx.lifecycle.LiveData;

import dagger.internal.Factory;

import kotlin.jvm.functions.Function0;

public final class LiveDataCache_Factory<K, LD extends LiveData, T> implements Factory {
  private final Provider producerProvider;

  public LiveDataCache_Factory(Provider producerProvider) {
    this.producerProvider = producerProvider;
  }

  @Override
  public LiveDataCache<K, LD, T> get() {
    // The cast to raw Function0 is unchecked, so the producer's result type is not verified
    // against LD at this point.
    return newInstance((Function0) producerProvider.get());
  }

  public static <K, LD extends LiveData, T> LiveDataCache_Factory<K, LD, T> create(
      Provider producerProvider) {
    return new LiveDataCache_Factory<>(producerProvider);
  }

  public static <K, LD extends LiveData, T> LiveDataCache<K, LD, T> newInstance(
      Function0<? extends LD> producer) {
    return new LiveDataCache<>(producer);
  }
}
