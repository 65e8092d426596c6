/*
 * Supplies DefaultTransmitter objects through Dagger's Factory contract; none are needed as
 * dependencies, so one stateless factory is shared.
 */
package com.fensanix.sdk.socket.transmitter;

import dagger.internal.Factory;

public final class DefaultTransmitter_Factory implements Factory<DefaultTransmitter> {
  @Override
  public DefaultTransmitter get() {
    return newInstance();
  }

  public static DefaultTransmitter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Builds a new transmitter on every call, so get() never returns a cached object.
   */
  public static DefaultTransmitter newInstance() {
    return new DefaultTransmitter();
  }

  private static final class InstanceHolder {
    private static final DefaultTransmitter_Factory INSTANCE = new DefaultTransmitter_Factory();
  }
}
