/*
 * Assembles an SdkConfigUseCase from the SDK context, schedulers, shared storage, SdkApi, the
 * JivoWebSocketService and the upload and rating repositories. Providers are kept unresolved until
 * get(), which asks each of the seven once, in declaration order, and passes the results to
 * newInstance. create() is equivalent to calling the constructor, and newInstance lets a caller
 * supply instances directly without providers.
 */
package com.fensanix.sdk.support.usecase;

import javax.inject.Provider;

import com.fensanix.sdk.api.SdkApi;
import com.fensanix.sdk.model.SdkContext;
import com.fensanix.sdk.model.repository.rating.RatingRepository;
import com.fensanix.sdk.model.repository.upload.UploadRepository;
import com.fensanix.sdk.model.storage.SharedStorage;
import com.fensanix.sdk.socket.JivoWebSocketService;
import com.fensanix.sdk.support.async.Schedulers;

import dagger.internal.Factory;

public final class SdkConfigUseCase_Factory implements Factory<SdkConfigUseCase> {
  private final Provider<SdkContext> sdkContextProvider;

  private final Provider<Schedulers> schedulersProvider;

  private final Provider<SharedStorage> storageProvider;

  private final Provider<SdkApi> sdkApiProvider;

  /**
   * The socket service provider is dereferenced only inside get(), so building this factory does
   * not itself create or touch a socket service.
   */
  private final Provider<JivoWebSocketService> jivoWebSocketServiceProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<RatingRepository> ratingRepositoryProvider;

  /**
   * Nothing is validated; a null provider surfaces as a NullPointerException on the first get()
   * call instead of here.
   */
  public SdkConfigUseCase_Factory(Provider<SdkContext> sdkContextProvider,
      Provider<Schedulers> schedulersProvider, Provider<SharedStorage> storageProvider,
      Provider<SdkApi> sdkApiProvider, Provider<JivoWebSocketService> jivoWebSocketServiceProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<RatingRepository> ratingRepositoryProvider) {
    this.sdkContextProvider = sdkContextProvider;
    this.schedulersProvider = schedulersProvider;
    this.storageProvider = storageProvider;
    this.sdkApiProvider = sdkApiProvider;
    this.jivoWebSocketServiceProvider = jivoWebSocketServiceProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.ratingRepositoryProvider = ratingRepositoryProvider;
  }

  /**
   * Arguments resolve left to right: context, schedulers, storage, API, socket service, upload,
   * then rating; an exception from any provider aborts the rest.
   */
  @Override
  public SdkConfigUseCase get() {
    return newInstance(sdkContextProvider.get(), schedulersProvider.get(), storageProvider.get(), sdkApiProvider.get(), jivoWebSocketServiceProvider.get(), uploadRepositoryProvider.get(), ratingRepositoryProvider.get());
  }

  public static SdkConfigUseCase_Factory create(Provider<SdkContext> sdkContextProvider,
      Provider<Schedulers> schedulersProvider, Provider<SharedStorage> storageProvider,
      Provider<SdkApi> sdkApiProvider, Provider<JivoWebSocketService> jivoWebSocketServiceProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<RatingRepository> ratingRepositoryProvider) {
    return new SdkConfigUseCase_Factory(sdkContextProvider, schedulersProvider, storageProvider, sdkApiProvider, jivoWebSocketServiceProvider, uploadRepositoryProvider, ratingRepositoryProvider);
  }

  /**
   * Each call yields a distinct SdkConfigUseCase, and the factory keeps no reference to it.
   */
  public static SdkConfigUseCase newInstance(SdkContext sdkContext, Schedulers schedulers,
      SharedStorage storage, SdkApi sdkApi, JivoWebSocketService jivoWebSocketService,
      UploadRepository uploadRepository, RatingRepository ratingRepository) {
    return new SdkConfigUseCase(sdkContext, schedulers, storage, sdkApi, jivoWebSocketService, uploadRepository, ratingRepository);
  }
}
