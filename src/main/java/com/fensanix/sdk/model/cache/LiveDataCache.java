/*
 * Creates one LiveData per key through the producer, lazily, and keeps it in a MemoryCache, so
 * every caller asking for the same key shares one instance; MediaRepository uses it per URL.
 */
package com.fensanix.sdk.model.cache;

import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One LiveData per key, made by the producer the first time the key is asked for. T is the type
 * of the values the LiveData holds.
 */
public class LiveDataCache<K, LD extends LiveData, T> {
  private final Function0<? extends LD> producer;

  private final MemoryCache<K, LD> cache = new MemoryCache<>();

  public LiveDataCache(Function0<? extends LD> producer) {
    this.producer = producer;
  }

  /** The LiveData of this key; onCreated runs once, on the one just made. */
  public LD get(K key, Function1<? super LD, kotlin.Unit> onCreated) {
    // getOrPut runs this lambda only when the key is absent and while holding the cache's lock, so
    // onCreated runs at most once per key and runs under that lock.
    return cache.getOrPut(key, () -> {
      LD created = producer.invoke();
      onCreated.invoke(created);
      return created;
    });
  }
}
