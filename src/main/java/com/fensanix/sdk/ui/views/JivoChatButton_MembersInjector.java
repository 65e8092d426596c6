/*
 * Fills the viewModelFactory field of a JivoChatButton with a ViewModelFactory taken from the
 * stored provider. The Object overload casts and forwards to the typed overload, which resolves
 * the provider and delegates to the static injectViewModelFactory().
 */
package com.fensanix.sdk.ui.views;

import javax.inject.Provider;
import dagger.MembersInjector;

import com.fensanix.sdk.support.vm.ViewModelFactory;

public final class JivoChatButton_MembersInjector implements MembersInjector {
   private final Provider viewModelFactoryProvider;

   public JivoChatButton_MembersInjector(Provider viewModelFactoryProvider) {
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static MembersInjector create(Provider viewModelFactoryProvider) {
      return new JivoChatButton_MembersInjector(viewModelFactoryProvider);
   }

   /**
    * Passing anything other than a JivoChatButton throws ClassCastException here.
    */
   public void injectMembers(Object instance) {
      injectMembers((JivoChatButton) instance);
   }

   public void injectMembers(JivoChatButton instance) {
      injectViewModelFactory(instance, (ViewModelFactory<JivoChatButtonViewModel>) this.viewModelFactoryProvider.get());
   }

   public static void injectViewModelFactory(JivoChatButton instance,
           ViewModelFactory<JivoChatButtonViewModel> viewModelFactory) {
      // Assigns directly, so the field must be visible from this package, and a repeated injection
      // replaces the earlier factory.
      instance.viewModelFactory = viewModelFactory;
   }
}
