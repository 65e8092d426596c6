/*
 * Yields the delegate for event entries in the chat list, which the module builds from the
 * view-model Provider each time get() runs. The static helper performs the module call and the
 * null check, and the factory stores only its two constructor arguments.
 */
package com.fensanix.sdk.di.ui.chat;

import javax.inject.Provider;

import com.fensanix.sdk.support.dg.AdapterDelegate;
import com.fensanix.sdk.ui.chat.items.ChatEntry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JivoChatFragmentModule_ProvideEventItemDelegateFactory implements Factory<AdapterDelegate<ChatEntry>> {
  private final JivoChatFragmentModule module;

  private final Provider viewModelProvider;

  public JivoChatFragmentModule_ProvideEventItemDelegateFactory(JivoChatFragmentModule module,
      Provider viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public AdapterDelegate<ChatEntry> get() {
    // Goes through the static method, so the factory and direct callers share one null-checked
    // path.
    return provideEventItemDelegate(module, viewModelProvider);
  }

  public static JivoChatFragmentModule_ProvideEventItemDelegateFactory create(
      JivoChatFragmentModule module, Provider viewModelProvider) {
    return new JivoChatFragmentModule_ProvideEventItemDelegateFactory(module, viewModelProvider);
  }

  public static AdapterDelegate<ChatEntry> provideEventItemDelegate(
      JivoChatFragmentModule instance, Provider viewModel) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideEventItemDelegate(viewModel));
  }
}
