/*
 * Supplies DefaultReconnectStrategy objects through Dagger's Factory contract; each get() builds a
 * fresh one, with no dependencies.
 */
package com.fensanix.sdk.socket.support;

import dagger.internal.Factory;

public final class DefaultReconnectStrategy_Factory implements Factory<DefaultReconnectStrategy> {
  @Override
  public DefaultReconnectStrategy get() {
    return newInstance();
  }

  public static DefaultReconnectStrategy_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultReconnectStrategy newInstance() {
    return new DefaultReconnectStrategy();
  }

  /**
   * Holder idiom: the shared factory is built lazily on the first create() call, under the JVM's
   * class-initialization locking.
   */
  private static final class InstanceHolder {
    private static final DefaultReconnectStrategy_Factory INSTANCE = new DefaultReconnectStrategy_Factory();
  }
}
