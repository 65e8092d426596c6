/*
 * Creates EventItemViewModel instances, which need no dependencies, so every create() call shares
 * one factory object.
 */
package com.fensanix.sdk.ui.chat.items.event;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EventItemViewModel_Factory implements Factory<EventItemViewModel> {
  @Override
  public EventItemViewModel get() {
    return newInstance();
  }

  public static EventItemViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventItemViewModel newInstance() {
    return new EventItemViewModel();
  }

  // The JVM initializes this holder once, on first use by create(), so INSTANCE is built lazily
  // without locking.
  private static final class InstanceHolder {
    private static final EventItemViewModel_Factory INSTANCE = new EventItemViewModel_Factory();
  }
}
