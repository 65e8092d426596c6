/*
 * Supplies AtomMeIdDelegate instances from four providers. Three of them (profile repository,
 * schedulers, contact form repository) are resolved to values in get(). The push-token use case
 * provider is handed to the delegate unresolved, so the delegate decides when, and how often, to
 * obtain that object.
 */
package com.fensanix.sdk.socket.handler.delegates;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.contacts.ContactFormRepository;
import com.fensanix.sdk.model.repository.profile.ProfileRepository;
import com.fensanix.sdk.support.async.Schedulers;

import dagger.internal.Factory;

public final class AtomMeIdDelegate_Factory implements Factory<AtomMeIdDelegate> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * Declared as a raw Provider with no type argument, so nothing in this factory fixes what type
   * it yields.
   */
  private final Provider updatePushTokenUseCaseProvider;

  private final Provider<Schedulers> schedulersProvider;

  private final Provider<ContactFormRepository> contactFormRepositoryProvider;

  public AtomMeIdDelegate_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider updatePushTokenUseCaseProvider,
      Provider<Schedulers> schedulersProvider,
      Provider<ContactFormRepository> contactFormRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.updatePushTokenUseCaseProvider = updatePushTokenUseCaseProvider;
    this.schedulersProvider = schedulersProvider;
    this.contactFormRepositoryProvider = contactFormRepositoryProvider;
  }

  @Override
  public AtomMeIdDelegate get() {
    // Only the second argument is passed as the Provider itself rather than its get() result. The
    // other three providers are queried in order on each call.
    return newInstance(profileRepositoryProvider.get(), updatePushTokenUseCaseProvider, schedulersProvider.get(), contactFormRepositoryProvider.get());
  }

  public static AtomMeIdDelegate_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider updatePushTokenUseCaseProvider,
      Provider<Schedulers> schedulersProvider,
      Provider<ContactFormRepository> contactFormRepositoryProvider) {
    return new AtomMeIdDelegate_Factory(profileRepositoryProvider, updatePushTokenUseCaseProvider, schedulersProvider, contactFormRepositoryProvider);
  }

  /**
   * Takes the push-token provider rather than an instance, mirroring get(), so a direct caller
   * must supply a Provider in that slot.
   */
  public static AtomMeIdDelegate newInstance(ProfileRepository profileRepository,
      Provider updatePushTokenUseCaseProvider, Schedulers schedulers,
      ContactFormRepository contactFormRepository) {
    return new AtomMeIdDelegate(profileRepository, updatePushTokenUseCaseProvider, schedulers, contactFormRepository);
  }
}
