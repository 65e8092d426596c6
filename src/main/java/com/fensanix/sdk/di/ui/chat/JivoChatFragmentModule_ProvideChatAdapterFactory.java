/*
 * Builds the chat list's SimpleDiffAdapter from a set of ChatEntry delegates. get() resolves
 * delegatesProvider, casts the value to a Set and passes it to provideChatAdapter, which calls the
 * module and null-checks the adapter. Unlike the delegate factories, this one resolves its
 * dependency on every get().
 */
package com.fensanix.sdk.di.ui.chat;

import javax.inject.Provider;

import com.fensanix.sdk.support.dg.AdapterDelegate;
import com.fensanix.sdk.support.dg.adapters.SimpleDiffAdapter;
import com.fensanix.sdk.ui.chat.items.ChatEntry;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JivoChatFragmentModule_ProvideChatAdapterFactory implements Factory<SimpleDiffAdapter<ChatEntry>> {
  private final JivoChatFragmentModule module;

  private final Provider delegatesProvider;

  public JivoChatFragmentModule_ProvideChatAdapterFactory(JivoChatFragmentModule module,
      Provider delegatesProvider) {
    this.module = module;
    this.delegatesProvider = delegatesProvider;
  }

  @Override
  public SimpleDiffAdapter<ChatEntry> get() {
    // The raw Provider yields Object, so the Set cast is needed. A value that is not a Set fails
    // with ClassCastException here, before the module runs.
    return provideChatAdapter(module, (Set) delegatesProvider.get());
  }

  public static JivoChatFragmentModule_ProvideChatAdapterFactory create(JivoChatFragmentModule module,
      Provider delegatesProvider) {
    return new JivoChatFragmentModule_ProvideChatAdapterFactory(module, delegatesProvider);
  }

  public static SimpleDiffAdapter<ChatEntry> provideChatAdapter(
      JivoChatFragmentModule instance, Set<AdapterDelegate<ChatEntry>> delegates) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideChatAdapter(delegates));
  }
}
