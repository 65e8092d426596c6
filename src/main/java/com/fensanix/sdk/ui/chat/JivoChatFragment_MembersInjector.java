/*
 * Fills the two dependency fields of a JivoChatFragment for Dagger. injectMembers first writes the
 * chat adapter provider as a raw Provider, without resolving it. It then writes the view model
 * factory, which it resolves through its provider on every call. Both fields are assigned
 * directly, so they must stay visible to this package.
 */
package com.fensanix.sdk.ui.chat;

import com.fensanix.sdk.support.vm.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class JivoChatFragment_MembersInjector implements MembersInjector<JivoChatFragment> {
  private final Provider chatAdapterProvider;

  private final Provider<ViewModelFactory<JivoChatViewModel>> viewModelFactoryProvider;

  public JivoChatFragment_MembersInjector(Provider chatAdapterProvider,
      Provider<ViewModelFactory<JivoChatViewModel>> viewModelFactoryProvider) {
    this.chatAdapterProvider = chatAdapterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<JivoChatFragment> create(
      Provider chatAdapterProvider,
      Provider<ViewModelFactory<JivoChatViewModel>> viewModelFactoryProvider) {
    return new JivoChatFragment_MembersInjector(chatAdapterProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(JivoChatFragment instance) {
    injectChatAdapterProvider(instance, chatAdapterProvider);
    // get() runs once per injection, so two injected fragments may get the same factory or
    // different ones, depending on how the provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectChatAdapterProvider(JivoChatFragment instance,
      Provider chatAdapterProvider) {
    instance.chatAdapterProvider = chatAdapterProvider;
  }

  public static void injectViewModelFactory(JivoChatFragment instance,
      ViewModelFactory<JivoChatViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
