/*
 * Supplies UnsupportedItemViewModel objects, which need no dependencies, so the factory holds no
 * state.
 */
package com.fensanix.sdk.ui.chat.items.unsupported;

import dagger.internal.Factory;

public final class UnsupportedItemViewModel_Factory implements Factory {
   @Override
   public UnsupportedItemViewModel get() {
      return newInstance();
   }

   public static UnsupportedItemViewModel_Factory create() {
      return InstanceHolder.INSTANCE;
   }

   public static UnsupportedItemViewModel newInstance() {
      return new UnsupportedItemViewModel();
   }

   /**
    * The JVM initializes this holder once, on first use in create(), so every create() call
    * returns the same factory instance.
    */
   private static final class InstanceHolder {
      private static final UnsupportedItemViewModel_Factory INSTANCE = new UnsupportedItemViewModel_Factory();
   }
}
