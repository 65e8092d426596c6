/*
 * Creates ContactFormItemViewModel instances for Dagger from three dependencies: shared storage,
 * the contact form repository and the agent repository. The constructor and create only keep the
 * providers. get() resolves all three on each call and passes them to newInstance, which builds a
 * new view model.
 */
package com.fensanix.sdk.ui.chat.items.contacts;

import com.fensanix.sdk.model.repository.agent.AgentRepository;
import com.fensanix.sdk.model.repository.contacts.ContactFormRepository;
import com.fensanix.sdk.model.storage.SharedStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContactFormItemViewModel_Factory implements Factory<ContactFormItemViewModel> {
  private final Provider<SharedStorage> storageProvider;

  private final Provider<ContactFormRepository> contactFormRepositoryProvider;

  private final Provider<AgentRepository> agentRepositoryProvider;

  public ContactFormItemViewModel_Factory(Provider<SharedStorage> storageProvider,
      Provider<ContactFormRepository> contactFormRepositoryProvider,
      Provider<AgentRepository> agentRepositoryProvider) {
    this.storageProvider = storageProvider;
    this.contactFormRepositoryProvider = contactFormRepositoryProvider;
    this.agentRepositoryProvider = agentRepositoryProvider;
  }

  @Override
  public ContactFormItemViewModel get() {
    // Arguments are evaluated left to right, so storage is resolved first and the agent repository
    // last. This order must match the ContactFormItemViewModel constructor parameters.
    return newInstance(storageProvider.get(), contactFormRepositoryProvider.get(), agentRepositoryProvider.get());
  }

  public static ContactFormItemViewModel_Factory create(Provider<SharedStorage> storageProvider,
      Provider<ContactFormRepository> contactFormRepositoryProvider,
      Provider<AgentRepository> agentRepositoryProvider) {
    // Returns a new factory each time, because unlike EventItemViewModel_Factory there is no
    // shared instance.
    return new ContactFormItemViewModel_Factory(storageProvider, contactFormRepositoryProvider, agentRepositoryProvider);
  }

  public static ContactFormItemViewModel newInstance(SharedStorage storage,
      ContactFormRepository contactFormRepository, AgentRepository agentRepository) {
    return new ContactFormItemViewModel(storage, contactFormRepository, agentRepository);
  }
}
