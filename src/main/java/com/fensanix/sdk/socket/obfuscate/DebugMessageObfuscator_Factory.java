package com.fensanix.sdk.socket.obfuscate;

import dagger.internal.Factory;

public final class DebugMessageObfuscator_Factory implements Factory<DebugMessageObfuscator> {
  @Override
  public DebugMessageObfuscator get() {
    return newInstance();
  }

  public static DebugMessageObfuscator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DebugMessageObfuscator newInstance() {
    return new DebugMessageObfuscator();
  }

  /**
   * Loaded only on the first create() call, so the JVM builds INSTANCE once, lazily and
   * thread-safely.
   */
  private static final class InstanceHolder {
    private static final DebugMessageObfuscator_Factory INSTANCE = new DebugMessageObfuscator_Factory();
  }
}
