/*
 * Supplies the delegate for agent text entries, which needs two Providers: one for the view model
 * and one for markwon. get() forwards the module and both Providers, unresolved, to the static
 * method, whose module call is null-checked. No result is cached between calls.
 */
package com.fensanix.sdk.di.ui.chat;

import javax.inject.Provider;

import com.fensanix.sdk.support.dg.AdapterDelegate;
import com.fensanix.sdk.ui.chat.items.ChatEntry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JivoChatFragmentModule_ProvideAgentTextItemDelegateFactory implements Factory<AdapterDelegate<ChatEntry>> {
  private final JivoChatFragmentModule module;

  private final Provider viewModelProvider;

  /**
   * Second dependency, passed to the module in the same unresolved form as the view-model
   * Provider.
   */
  private final Provider markwonProvider;

  public JivoChatFragmentModule_ProvideAgentTextItemDelegateFactory(JivoChatFragmentModule module,
      Provider viewModelProvider, Provider markwonProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
    this.markwonProvider = markwonProvider;
  }

  @Override
  public AdapterDelegate<ChatEntry> get() {
    // Argument order matters here, because the module method takes the view-model Provider first
    // and markwon second.
    return provideAgentTextItemDelegate(module, viewModelProvider, markwonProvider);
  }

  public static JivoChatFragmentModule_ProvideAgentTextItemDelegateFactory create(
      JivoChatFragmentModule module, Provider viewModelProvider,
      Provider markwonProvider) {
    return new JivoChatFragmentModule_ProvideAgentTextItemDelegateFactory(module, viewModelProvider, markwonProvider);
  }

  public static AdapterDelegate<ChatEntry> provideAgentTextItemDelegate(
      JivoChatFragmentModule instance, Provider viewModel, Provider markwon) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAgentTextItemDelegate(viewModel, markwon));
  }
}
