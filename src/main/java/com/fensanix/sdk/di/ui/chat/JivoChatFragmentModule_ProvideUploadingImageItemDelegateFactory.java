/*
 * Builds the uploading image entry delegate through the module each time get() is called, passing
 * the view-model Provider along unresolved. The static helper makes that call and throws on a null
 * delegate, and no result is stored.
 */
package com.fensanix.sdk.di.ui.chat;

import javax.inject.Provider;

import com.fensanix.sdk.support.dg.AdapterDelegate;
import com.fensanix.sdk.ui.chat.items.ChatEntry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JivoChatFragmentModule_ProvideUploadingImageItemDelegateFactory implements Factory<AdapterDelegate<ChatEntry>> {
  private final JivoChatFragmentModule module;

  private final Provider viewModelProvider;

  public JivoChatFragmentModule_ProvideUploadingImageItemDelegateFactory(
      JivoChatFragmentModule module, Provider viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public AdapterDelegate<ChatEntry> get() {
    // Going through the static method keeps the factory path and direct static calls identical,
    // including the null check.
    return provideUploadingImageItemDelegate(module, viewModelProvider);
  }

  public static JivoChatFragmentModule_ProvideUploadingImageItemDelegateFactory create(
      JivoChatFragmentModule module, Provider viewModelProvider) {
    return new JivoChatFragmentModule_ProvideUploadingImageItemDelegateFactory(module, viewModelProvider);
  }

  /**
   * Callers that hold the module and a Provider can use this directly, without the factory object.
   */
  public static AdapterDelegate<ChatEntry> provideUploadingImageItemDelegate(
      JivoChatFragmentModule instance, Provider viewModel) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideUploadingImageItemDelegate(viewModel));
  }
}
