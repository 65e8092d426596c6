/*
 * Creates JivoChatButtonViewModel instances from a HistoryRepository provider; this is the view
 * model type that the ViewModelFactory injected into JivoChatButton is parameterized with. The
 * provider is stored by create() or the constructor and resolved on each get() call. That call's
 * cast throws ClassCastException if the binding supplies another type.
 */
package com.fensanix.sdk.ui.views;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.history.HistoryRepository;

import dagger.internal.Factory;

public final class JivoChatButtonViewModel_Factory implements Factory {
   private final Provider historyRepositoryProvider;

   @Override
   public JivoChatButtonViewModel get() {
      return newInstance((HistoryRepository) this.historyRepositoryProvider.get());
   }

   public JivoChatButtonViewModel_Factory(Provider historyRepositoryProvider) {
      this.historyRepositoryProvider = historyRepositoryProvider;
   }

   public static JivoChatButtonViewModel_Factory create(Provider historyRepositoryProvider) {
      return new JivoChatButtonViewModel_Factory(historyRepositoryProvider);
   }

   public static JivoChatButtonViewModel newInstance(HistoryRepository historyRepository) {
      return new JivoChatButtonViewModel(historyRepository);
   }
}
