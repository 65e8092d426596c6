/*
 * Builds RateItemViewModel instances from a SharedStorage provider and a RatingRepository
 * provider, and uses neither the agent nor the media repository. get() resolves storage first,
 * then the rating repository, and passes both to newInstance(), which returns a new view model
 * each time. create() merely stores the providers.
 */
package com.fensanix.sdk.ui.chat.items.rate;

import javax.inject.Provider;

import com.fensanix.sdk.model.repository.rating.RatingRepository;
import com.fensanix.sdk.model.storage.SharedStorage;

import dagger.internal.Factory;

public final class RateItemViewModel_Factory implements Factory {
   private final Provider storageProvider;

   private final Provider ratingRepositoryProvider;

   @Override
   public RateItemViewModel get() {
      // Both casts throw ClassCastException if a provider supplies another type.
      return newInstance((SharedStorage) this.storageProvider.get(), (RatingRepository) this.ratingRepositoryProvider.get());
   }

   public RateItemViewModel_Factory(Provider storageProvider,
           Provider ratingRepositoryProvider) {
      this.storageProvider = storageProvider;
      this.ratingRepositoryProvider = ratingRepositoryProvider;
   }

   public static RateItemViewModel_Factory create(Provider storageProvider,
           Provider ratingRepositoryProvider) {
      return new RateItemViewModel_Factory(storageProvider, ratingRepositoryProvider);
   }

   public static RateItemViewModel newInstance(SharedStorage storage,
           RatingRepository ratingRepository) {
      return new RateItemViewModel(storage, ratingRepository);
   }
}
