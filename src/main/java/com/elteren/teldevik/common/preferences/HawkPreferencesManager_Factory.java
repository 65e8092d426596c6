/*
 * Hands Dagger one shared factory whose get() builds a new HawkPreferencesManager with no
 * arguments on every call.
 */
package com.elteren.teldevik.common.preferences;

import dagger.internal.Factory;

public final class HawkPreferencesManager_Factory implements Factory {
  @Override
  public HawkPreferencesManager get() {
    return newInstance();
  }

  public static HawkPreferencesManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HawkPreferencesManager newInstance() {
    return new HawkPreferencesManager();
  }

  /**
   * The nested holder delays creating the shared factory until create() first touches it, relying
   * on JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final HawkPreferencesManager_Factory INSTANCE = new HawkPreferencesManager_Factory();
  }
}
