/*
 * Dagger factory for MediaRepositoryImpl, built from a MediaApi and a Schedulers. get() resolves
 * both providers on each call and constructs a new repository through newInstance.
 */
package com.fensanix.sdk.model.repository.media;

import javax.inject.Provider;

import com.fensanix.sdk.api.MediaApi;
import com.fensanix.sdk.support.async.Schedulers;

import dagger.internal.Factory;

public final class MediaRepositoryImpl_Factory implements Factory {
  private final Provider apiProvider;

  private final Provider schedulersProvider;

  public MediaRepositoryImpl_Factory(Provider apiProvider,
      Provider schedulersProvider) {
    this.apiProvider = apiProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public MediaRepositoryImpl get() {
    // The api comes before schedulers. Both casts are unchecked raw-Provider conversions, so a
    // mis-bound provider throws ClassCastException here.
    return newInstance((MediaApi) apiProvider.get(), (Schedulers) schedulersProvider.get());
  }

  public static MediaRepositoryImpl_Factory create(Provider apiProvider,
      Provider schedulersProvider) {
    return new MediaRepositoryImpl_Factory(apiProvider, schedulersProvider);
  }

  public static MediaRepositoryImpl newInstance(MediaApi api, Schedulers schedulers) {
    return new MediaRepositoryImpl(api, schedulers);
  }
}
