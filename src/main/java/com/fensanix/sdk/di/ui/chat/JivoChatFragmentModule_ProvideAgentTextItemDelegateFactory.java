package com.fensanix.sdk.di.ui.chat;

import inject.MessageEvent;

import com.fensanix.sdk.support.dg.AdapterDelegate;
import com.fensanix.sdk.ui.chat.items.ChatEntry;

import internal.Factory;
import internal.FeedTabType;

/**
 * Factory for the agent text item delegate. It is the only delegate factory here that takes two
 * providers, and it keeps no result between get() calls.
 */
public final class JivoChatFragmentModule_ProvideAgentTextItemDelegateFactory implements Factory<AdapterDelegate<ChatEntry>> {
  private final JivoChatFragmentModule module;

  private final MessageEvent viewModelProvider;

  private final MessageEvent markwonProvider;

  public JivoChatFragmentModule_ProvideAgentTextItemDelegateFactory(JivoChatFragmentModule module,
      MessageEvent viewModelProvider, MessageEvent markwonProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
    this.markwonProvider = markwonProvider;
  }

  @Override
  public AdapterDelegate<ChatEntry> get() {
    // Both providers are handed on unread, so the module decides when the view model and markwon
    // values are taken.
    return provideAgentTextItemDelegate(module, viewModelProvider, markwonProvider);
  }

  public static JivoChatFragmentModule_ProvideAgentTextItemDelegateFactory create(
      JivoChatFragmentModule module, MessageEvent viewModelProvider,
      MessageEvent markwonProvider) {
    return new JivoChatFragmentModule_ProvideAgentTextItemDelegateFactory(module, viewModelProvider, markwonProvider);
  }

  public static AdapterDelegate<ChatEntry> provideAgentTextItemDelegate(
      JivoChatFragmentModule instance, MessageEvent viewModel, MessageEvent markwon) {
    // The module's result goes through FeedTabType.checkNotNull before it is returned.
    return FeedTabType.checkNotNull(instance.provideAgentTextItemDelegate(viewModel, markwon));
  }
}
