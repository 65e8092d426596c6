/*
 * Supplies AtomRateDelegate instances, each holding the rating repository that the stored provider
 * returns when get() is called.
 */
package com.fensanix.sdk.socket.handler.delegates;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.rating.RatingRepository;

import dagger.internal.Factory;

public final class AtomRateDelegate_Factory implements Factory<AtomRateDelegate> {
  private final Provider<RatingRepository> ratingRepositoryProvider;

  public AtomRateDelegate_Factory(Provider<RatingRepository> ratingRepositoryProvider) {
    this.ratingRepositoryProvider = ratingRepositoryProvider;
  }

  @Override
  public AtomRateDelegate get() {
    // Nothing is cached here, so two get() calls give two distinct delegates. They may still share
    // one repository if the provider returns the same object both times.
    return newInstance(ratingRepositoryProvider.get());
  }

  public static AtomRateDelegate_Factory create(
      Provider<RatingRepository> ratingRepositoryProvider) {
    return new AtomRateDelegate_Factory(ratingRepositoryProvider);
  }

  public static AtomRateDelegate newInstance(RatingRepository ratingRepository) {
    return new AtomRateDelegate(ratingRepository);
  }
}
