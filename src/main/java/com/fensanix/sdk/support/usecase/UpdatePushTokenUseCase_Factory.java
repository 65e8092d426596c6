/*
 * Assembles an UpdatePushTokenUseCase from the SDK context, schedulers, shared storage, PushApi
 * and the profile repository. Each get() resolves the five providers once, in that order, and
 * hands the values to newInstance, producing a fresh use case on each call. create() just wraps
 * the constructor, and newInstance takes objects directly when providers are not needed.
 */
package com.fensanix.sdk.support.usecase;

import javax.inject.Provider;

import com.fensanix.sdk.api.PushApi;
import com.fensanix.sdk.model.SdkContext;
import com.fensanix.sdk.model.repository.profile.ProfileRepository;
import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.support.async.Schedulers;

import dagger.internal.Factory;

public final class UpdatePushTokenUseCase_Factory implements Factory<UpdatePushTokenUseCase> {
  /**
   * All five fields are final and set once in the constructor, so a factory's wiring cannot change
   * after it is created.
   */
  private final Provider<SdkContext> sdkContextProvider;

  private final Provider<Schedulers> schedulersProvider;

  private final Provider<SharedStorage> storageProvider;

  private final Provider<PushApi> pushApiProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public UpdatePushTokenUseCase_Factory(Provider<SdkContext> sdkContextProvider,
      Provider<Schedulers> schedulersProvider, Provider<SharedStorage> storageProvider,
      Provider<PushApi> pushApiProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.sdkContextProvider = sdkContextProvider;
    this.schedulersProvider = schedulersProvider;
    this.storageProvider = storageProvider;
    this.pushApiProvider = pushApiProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  /**
   * Because Java evaluates arguments left to right, pushApiProvider is asked only after context,
   * schedulers and storage succeed; if it throws, profileRepositoryProvider is never called.
   */
  @Override
  public UpdatePushTokenUseCase get() {
    return newInstance(sdkContextProvider.get(), schedulersProvider.get(), storageProvider.get(), pushApiProvider.get(), profileRepositoryProvider.get());
  }

  public static UpdatePushTokenUseCase_Factory create(Provider<SdkContext> sdkContextProvider,
      Provider<Schedulers> schedulersProvider, Provider<SharedStorage> storageProvider,
      Provider<PushApi> pushApiProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new UpdatePushTokenUseCase_Factory(sdkContextProvider, schedulersProvider, storageProvider, pushApiProvider, profileRepositoryProvider);
  }

  public static UpdatePushTokenUseCase newInstance(SdkContext sdkContext, Schedulers schedulers,
      SharedStorage storage, PushApi pushApi, ProfileRepository profileRepository) {
    return new UpdatePushTokenUseCase(sdkContext, schedulers, storage, pushApi, profileRepository);
  }
}
