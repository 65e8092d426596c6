/*
 * Dagger factory for MemoryCache, which takes no dependencies; every get() or newInstance() call
 * builds a fresh cache.
 */
package com.fensanix.sdk.model.cache;

import dagger.internal.Factory;

public final class MemoryCache_Factory<K, V> implements Factory {
  @Override
  public MemoryCache<K, V> get() {
    return newInstance();
  }

  public static <K, V> MemoryCache_Factory<K, V> create() {
    return InstanceHolder.INSTANCE;
  }

  public static <K, V> MemoryCache<K, V> newInstance() {
    return new MemoryCache<K, V>();
  }

  /**
   * A single raw-typed, stateless factory serves every K and V, and it is created when create()
   * first runs.
   */
  private static final class InstanceHolder {
    private static final MemoryCache_Factory INSTANCE = new MemoryCache_Factory();
  }
}
