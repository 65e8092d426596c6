/*
 * Builds and holds the app's dependency graph and hands out its parts to the app, activities,
 * fragments, ViewModels and the messaging service. ComponentBuilder needs an
 * ApplicationContextModule and returns the app-level component. That component lazily creates one
 * shared instance of each binding through numbered SwitchingProvider cases and sets them into the
 * application in initialize(TeldevikApp). From it, per-scope builders create the
 * activity-retained, activity, ViewModel, fragment and service components. Each of these keeps
 * references to its parents and reads parent providers for the objects it injects or constructs.
 * Nothing is built until a provider's get() is first called, so construction order follows the
 * dependency chain rather than declaration order.
 */
package com.elteren.teldevik;


import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;


import kotlinx.coroutines.CoroutineScope;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;


import com.elteren.teldevik.common.preferences.CommonDataStore;
import com.elteren.teldevik.common.preferences.HawkPreferencesManager;
import com.elteren.teldevik.common.preferences.PreferencesManager;
import com.elteren.teldevik.common.preferences.SettingsDataStore;
import com.elteren.teldevik.common.preferences.di.DataStoreModule;
import com.elteren.teldevik.common.preferences.di.DataStoreModule_ProvideCommonDataStoreFactory;
import com.elteren.teldevik.common.preferences.di.DataStoreModule_ProvideDataStoreFactory;
import com.elteren.teldevik.common.preferences.di.DataStoreModule_ProvideSettingsDataStoreFactory;
import com.elteren.teldevik.data.account.api.AccountService;
import com.elteren.teldevik.data.account.api.AccountServiceV2;
import com.elteren.teldevik.data.cart.remote.api.CartService;
import com.elteren.teldevik.data.content.api.ContentService;
import com.elteren.teldevik.data.content.api.DropInBlogService;
import com.elteren.teldevik.data.lists.api.ListService;
import com.elteren.teldevik.data.loyalty.api.LoyaltyService;
import com.elteren.teldevik.data.notifications.api.NotificationsService;
import com.elteren.teldevik.data.product.api.ProductService;
import com.elteren.teldevik.data.product.api.WistiaService;
import com.elteren.teldevik.data.ixnoria.api.IxnoRiaService;
import com.elteren.teldevik.fcm.MyFirebaseMessagingService;
import com.elteren.teldevik.feature.chat.ui.LiveWebChatFragment;
import com.elteren.teldevik.feature.home.specials.SpecialsFragment;
import com.elteren.teldevik.feature.hub.ui.HubContentFragment;
import com.elteren.teldevik.feature.hub.ui.HubFragment;
import com.elteren.teldevik.feature.lists.ui.mylists.MyListsFragment;
import com.elteren.teldevik.feature.loyalty.ui.offerdetails.OfferDetailsFragment;
import com.elteren.teldevik.feature.loyalty.ui.rewardslanding.RewardsLandingFragment;
import com.elteren.teldevik.feature.notifications.ui.NotificationsFragment;
import com.elteren.teldevik.feature.product.ui.gallery.FullScreenImageFragment;
import com.elteren.teldevik.feature.product.ui.productdetails.ProductDetailsFragment;
import com.elteren.teldevik.feature.settings.ui.customermode.CustomerModeSettingsFragment;
import com.elteren.teldevik.feature.ixnoria.ui.chat.ChatFragment;
import com.elteren.teldevik.feature.ixnoria.ui.selririo.SelriRioFragment;
import com.elteren.teldevik.feature.ixnoria.ui.createoffer.CreateOfferFragment;
import com.elteren.teldevik.feature.ixnoria.ui.createpost.CreatePostFragment;
import com.elteren.teldevik.feature.ixnoria.ui.dranoro.DranoRoFragment;
import com.elteren.teldevik.feature.ixnoria.ui.searchproduct.SearchProductFragment;
import com.elteren.teldevik.feature.ixnoria.ui.renritro.RenriTroFragment;
import com.elteren.teldevik.feature.topics.ui.TopicFragment;
import com.elteren.teldevik.ui.cart.CartFragment;
import com.elteren.teldevik.ui.checkout2.CheckoutFragment;
import com.elteren.teldevik.ui.home.HomeActivity;
import com.elteren.teldevik.ui.home.HomeFragment;
import com.elteren.teldevik.ui.notification_settings.NotificationsSettingsFragment;
import com.elteren.teldevik.ui.settings.SettingsFragment;
import com.elteren.teldevik.ui.splash.SplashActivity;



import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ActivityModule_ProvideFragmentActivityFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import java.util.Map;
import java.util.Set;







import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Entry point for the graph. The outer class is abstract and declares only the static builder()
 * plus nested classes, so the app reaches the component through builder(). Each call returns a
 * fresh ComponentBuilder with no modules set.
 */
public abstract class DaggerTeldevikAppComponent {
  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  /**
   * Collects the modules the component needs before build(). Its private constructor means
   * builder() is the only way to obtain one.
   */
  public static final class ComponentBuilder {
    private ApplicationContextModule applicationContextModule;

    private DataStoreModule dataStoreModule;

    private ComponentBuilder() {
    }

    /**
     * checkNotNull throws a NullPointerException on null, so a missing module fails at this call
     * rather than later inside build(). The method returns this so calls can be chained.
     */
    public ComponentBuilder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws an IllegalStateException if applicationContextModule was
     * never set. DataStoreModule has no setter in this builder, so the first build() creates a
     * default one and keeps it in the field. A second build() on the same builder reuses that
     * module but still returns a new AppComponentImpl, with its own separate set of singleton
     * instances.
     */
    public attrs.BaseHandler build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (dataStoreModule == null) {
        this.dataStoreModule = new DataStoreModule();
      }
      return new AppComponentImpl(applicationContextModule, dataStoreModule);
    }
  }

  /**
   * App-level component. Each binding lives in a Provider field wrapped by DoubleCheck, so the
   * first get() builds the object and later calls from any thread return that same instance. Child
   * components read these fields directly, which is why an activity, a fragment and a ViewModel
   * all see one shared repository or client.
   */
  private static final class AppComponentImpl extends attrs.BaseHandler {
    private final ApplicationContextModule applicationContextModule;

    private final DataStoreModule dataStoreModule;

    /**
     * Self-reference handed to every SwitchingProvider so its get() can reach the sibling Provider
     * fields and the two modules of this exact component instance.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Raw Provider fields, one per app-level binding, each assigned once in initialize. Readers
     * cast the result of get() to the type they expect. Pairing a field with the wrong id
     * therefore compiles and only fails as a ClassCastException when that field is first read.
     */
    private Provider firebaseRemoteConfig;

    private Provider remoteConfigAccessor;

    private Provider settingsAccessor;

    private Provider primaryAnalyticsTracker;

    private Provider secondaryAnalyticsTracker;

    private Provider appConfig;

    private Provider analytics;

    private Provider remoteFeatureFlagSource;

    /**
     * Holds the HawkPreferencesManager from case 11. Besides the local feature-flag source, the
     * chat and offer objects in cases 56 to 58 and several ViewModels read it.
     */
    private Provider preferencesManager;

    private Provider localFeatureFlagSource;

    private Provider featureFlagSource;

    private Provider featureFlags;

    private Provider connectivityMonitor;

    /**
     * Single DataStore from case 14. The common and settings stores and the cart, account and
     * IxnoRia local data sources all wrap this one instance, so they share one underlying store.
     */
    private Provider dataStore;

    private Provider commonDataStore;

    private Provider settingsDataStore;

    private Provider applicationScope;

    private Provider userCountrySaver;

    private Provider connectivityInterceptor;

    private Provider headersInterceptor;

    private Provider loggingInterceptor;

    private Provider debugInterceptor;

    private Provider baseUrlProvider;

    private Provider primaryUrlInterceptor;

    /**
     * Client from case 22. The list, product, cart, account (first version), content and
     * notifications services are built on it.
     */
    private Provider primaryOkHttpClient;

    private Provider listService;

    private Provider listRemoteDataSource;

    private Provider listRepositoryImpl;

    private Provider listRepository;

    private Provider productService;

    private Provider wistiaService;

    private Provider productRemoteDataSource;

    private Provider productRepositoryImpl;

    private Provider productRepository;

    private Provider cartService;

    private Provider cartRemoteDataSource;

    private Provider cartLocalDataSource;

    private Provider cartRepositoryImpl;

    private Provider cartRepository;

    private Provider accountService;

    /**
     * Both this interceptor (case 45) and primaryUrlInterceptor (case 27) are built from the same
     * baseUrlProvider instance, so the two clients resolve their base URLs from one shared object.
     */
    private Provider secondaryUrlInterceptor;

    private Provider secondaryOkHttpClient;

    private Provider accountServiceV2;

    private Provider accountRemoteDataSource;

    private Provider accountLocalDataSource;

    private Provider accountRepositoryImpl;

    private Provider accountRepository;

    private Provider loyaltyService;

    private Provider loyaltyRemoteDataSource;

    private Provider loyaltyRepositoryImpl;

    private Provider loyaltyRepository;

    private Provider ixnoRiaService;

    private Provider ixnoRiaRemoteDataSource;

    private Provider ixnoRiaLocalDataSource;

    private Provider ixnoRiaCache;

    private Provider ixnoRiaRepository;

    /**
     * These four fields hold, in order, the OfferRepository, ChatMessageRepository,
     * SendChatMessageUseCase and MessageMerger built by cases 56 to 59. The first three wrap the
     * IxnoRia remote data source and the preferences manager.
     */
    private Provider feedPostsUseCase;

    private Provider userPostsUseCase;

    private Provider offersUseCase;

    private Provider feedFilterState;

    private Provider dropInBlogService;

    private Provider contentService;

    private Provider contentRepository;

    private Provider hubContentUseCase;

    private Provider blogPostsUseCase;

    private Provider hubCategoriesUseCase;

    private Provider deviceInfo;

    private Provider settingsRepository;

    private Provider listsUseCase;

    private Provider listSelectionState;

    private Provider notificationsService;

    private Provider notificationsRepository;

    private Provider fetchNotificationsUseCase;

    private Provider readNotificationsUseCase;

    private Provider getMyRewardsUseCase;

    /**
     * Holds the DeepLinkHandler from case 75. ViewModel cases 15 and 19 read it as a
     * deeplink.LinkLauncher, and both get this same instance.
     */
    private Provider resourceProvider;

    private Provider productDetailsUseCase;

    private Provider rewardOffersUseCase;

    private Provider topicRepository;

    private Provider chatRepository;

    /**
     * The modules go into final fields because cases 12, 14 and 26 read the context from
     * applicationContextModule, and cases 13 to 15 read dataStoreModule. They do so when a binding
     * is first requested, which can be long after construction.
     */
    private AppComponentImpl(ApplicationContextModule applicationContextModuleParam,
        DataStoreModule dataStoreModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.dataStoreModule = dataStoreModuleParam;
      initialize(applicationContextModuleParam, dataStoreModuleParam);
    }

    // Shared OkHttp builder used by both API clients and the Wistia service.
    private OkHttpClient.Builder okHttpClientBuilder() {
      // Each call asks OkHttpClientBuilderProvider for a builder with the same four singleton
      // interceptors in this argument order. Cases 22, 33 and 44 call it, and because each of
      // those is DoubleCheck-wrapped, the method normally runs once per client. Calling it first
      // forces creation of connectivityMonitor, commonDataStore and the DataStore through the
      // connectivity and headers interceptors.
      return networkdi.OkHttpClientBuilderProvider.provide((networking.interceptors.ConnectivityInterceptor) connectivityInterceptor.get(), (interceptors.HeadersInterceptor) headersInterceptor.get(), (HttpLoggingInterceptor) loggingInterceptor.get(), (Interceptor) debugInterceptor.get());
    }

    private Set analyticsTrackers() {
      // Feeds case 3. ImmutableSet.of keeps insertion order, so the primary tracker comes first.
      // It drops an element equal to an earlier one, so if the two trackers compared equal the set
      // would hold a single sink.
      return ImmutableSet.of((analytics.AnalyticsSink) primaryAnalyticsTracker.get(), (analytics.AnalyticsSink) secondaryAnalyticsTracker.get());
    }

    /**
     * Only wraps providers and never calls get(), so reordering these lines changes nothing; the
     * ids also do not follow field order (firebaseRemoteConfig is 1, remoteConfigAccessor is 0).
     * To add a binding, declare a field, assign it here with an id not yet used, and add a
     * matching case to SwitchingProvider. A forgotten case throws AssertionError on the first
     * get(), not at construction.
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final DataStoreModule dataStoreModuleParam) {
      this.firebaseRemoteConfig = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 1));
      this.remoteConfigAccessor = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 0));
      this.settingsAccessor = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 2));
      this.primaryAnalyticsTracker = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 4));
      this.secondaryAnalyticsTracker = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 5));
      this.appConfig = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 6));
      this.analytics = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 3));
      this.remoteFeatureFlagSource = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 9));
      this.preferencesManager = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 11));
      this.localFeatureFlagSource = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 10));
      this.featureFlagSource = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 8));
      this.featureFlags = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 7));
      this.connectivityMonitor = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 12));
      this.dataStore = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 14));
      this.commonDataStore = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 13));
      this.settingsDataStore = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 15));
      this.applicationScope = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 16));
      this.userCountrySaver = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 17));
      this.connectivityInterceptor = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 23));
      this.headersInterceptor = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 24));
      this.loggingInterceptor = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 25));
      this.debugInterceptor = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 26));
      this.baseUrlProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 28));
      this.primaryUrlInterceptor = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 27));
      // Example trace for primaryOkHttpClient.get(): case 22 calls okHttpClientBuilder(). That
      // pulls 23, which pulls 12 for the context. It pulls 24, which pulls 13, which pulls 14. It
      // then pulls 25 and 26. Finally case 22 pulls 27, which pulls 28, which uses 13 and
      // appConfig 6. After that, every later get() returns the cached client without touching the
      // chain.
      this.primaryOkHttpClient = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 22));
      this.listService = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 21));
      this.listRemoteDataSource = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 20));
      this.listRepositoryImpl = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 19));
      this.listRepository = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 18));
      this.productService = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 32));
      this.wistiaService = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 33));
      this.productRemoteDataSource = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 31));
      this.productRepositoryImpl = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 30));
      this.productRepository = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 29));
      this.cartService = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 37));
      this.cartRemoteDataSource = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 36));
      this.cartLocalDataSource = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 38));
      this.cartRepositoryImpl = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 35));
      this.cartRepository = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 34));
      this.accountService = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 42));
      // Second network stack: SecondaryUrlInterceptor (45) feeds the secondary client (44).
      // AccountServiceV2, LoyaltyService and IxnoRiaService are built on this client, not on
      // the primary one.
      this.secondaryUrlInterceptor = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 45));
      this.secondaryOkHttpClient = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 44));
      this.accountServiceV2 = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 43));
      this.accountRemoteDataSource = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 41));
      this.accountLocalDataSource = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 46));
      this.accountRepositoryImpl = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 40));
      this.accountRepository = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 39));
      this.loyaltyService = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 50));
      this.loyaltyRemoteDataSource = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 49));
      this.loyaltyRepositoryImpl = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 48));
      this.loyaltyRepository = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 47));
      this.ixnoRiaService = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 53));
      this.ixnoRiaRemoteDataSource = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 52));
      this.ixnoRiaLocalDataSource = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 54));
      this.ixnoRiaCache = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 55));
      this.ixnoRiaRepository = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 51));
      this.feedPostsUseCase = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 56));
      this.userPostsUseCase = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 57));
      this.offersUseCase = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 58));
      this.feedFilterState = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 59));
      this.dropInBlogService = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 62));
      this.contentService = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 63));
      this.contentRepository = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 61));
      this.hubContentUseCase = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 60));
      this.blogPostsUseCase = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 64));
      this.hubCategoriesUseCase = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 65));
      this.deviceInfo = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 66));
      this.settingsRepository = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 68));
      this.listsUseCase = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 67));
      this.listSelectionState = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 69));
      this.notificationsService = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 72));
      this.notificationsRepository = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 71));
      this.fetchNotificationsUseCase = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 70));
      this.readNotificationsUseCase = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 73));
      this.getMyRewardsUseCase = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 74));
      this.resourceProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 75));
      this.productDetailsUseCase = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 76));
      this.rewardOffersUseCase = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 77));
      this.topicRepository = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 78));
      this.chatRepository = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 79));
    }

    /**
     * Public entry the application calls once the component exists. It overloads the private
     * initialize(modules) by parameter type and only performs field injection into the app.
     */
    @Override
    public void initialize(TeldevikApp app) {
      injectApplication(app);
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder(appComponentImpl);
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder(appComponentImpl);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * Each get() here may build an object and its whole chain on first use. For example,
     * listRepository pulls in the primary client stack, and accountRepository pulls in the
     * secondary client too. The app therefore receives the very instances that fragments,
     * ViewModels and services receive later, because all of them read the same DoubleCheck fields.
     */
    private TeldevikApp injectApplication(TeldevikApp app) {
      TeldevikAppInjector.injectRemoteConfigManager(app, (remoteconfig.RemoteConfigManager) remoteConfigAccessor.get());
      TeldevikAppInjector.injectForceUpdateManager(app, (repository.RemoteConfigRepository) settingsAccessor.get());
      TeldevikAppInjector.injectAnalyticsManager(app, (analytics.Analytics) analytics.get());
      TeldevikAppInjector.injectFeatureFlagManager(app, (app.featureflag.FeatureGate) featureFlags.get());
      TeldevikAppInjector.injectConnectivityMonitor(app, (connectivity.ConnectivityMonitor) connectivityMonitor.get());
      TeldevikAppInjector.injectCommonDataStore(app, (CommonDataStore) commonDataStore.get());
      TeldevikAppInjector.injectSettingsDataStore(app, (SettingsDataStore) settingsDataStore.get());
      TeldevikAppInjector.injectApplicationScope(app, (CoroutineScope) applicationScope.get());
      TeldevikAppInjector.injectUserCountrySaver(app, (home.recommended.UserCountrySaver) userCountrySaver.get());
      TeldevikAppInjector.injectListRepository(app, (app.lists.ListRepository) listRepository.get());
      TeldevikAppInjector.injectProductRepository(app, (app.product.ProductRepository) productRepository.get());
      TeldevikAppInjector.injectCartRepository(app, (app.cart.CartRepository) cartRepository.get());
      TeldevikAppInjector.injectAccountRepository(app, (account.data.AccountDetailsRepository) accountRepository.get());
      TeldevikAppInjector.injectCartService(app, (CartService) cartService.get());
      TeldevikAppInjector.injectLoyaltyRepository(app, (loyalty.LoyaltyRepository) loyaltyRepository.get());
      TeldevikAppInjector.injectTeldevikUrlProvider(app, (baseurl.BaseUrlProvider) baseUrlProvider.get());
      TeldevikAppInjector.injectPrimaryUrlInterceptor(app, (networking.interceptors.PrimaryUrlInterceptor) primaryUrlInterceptor.get());
      TeldevikAppInjector.injectAppConfig(app, (appconfig.AppConfig) appConfig.get());
      // The instance injected as the certificate transparency interceptor is the debugInterceptor
      // singleton, the same object added to both clients and the Wistia builder through
      // okHttpClientBuilder().
      TeldevikAppInjector.injectCertificateTransparencyInterceptor(app, (Interceptor) debugInterceptor.get());
      return app;
    }

    // Creates the singleton binding selected by id.
    private static final class SwitchingProvider implements Provider {
      /**
       * Back-reference to the owning component; each case reads sibling Provider fields and
       * modules through it.
       */
      private final AppComponentImpl appComponentImpl;

      /**
       * Selects the case in get(). It must equal the id paired with this provider's field in
       * initialize, since nothing else ties the two together.
       */
      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      /**
       * Builds a new object for this id each time it runs. Sharing comes from the DoubleCheck
       * wrapper around it, not from this method. Nested get() calls create dependencies on demand,
       * so one first request can recursively build a long chain; trace listRepository: 18 calls
       * 19, then 20, then 21, then 22 and its interceptors.
       */
      @Override
      public Object get() {
        switch (this.id) {
          // Case 0 wraps the FirebaseRemoteConfig from case 1. Its result is read as a
          // RemoteConfigManager by cases 2, 9 and 51 and by the application injection.
          case 0:  return app.config.RemoteSettingsAccessor.resolve((com.google.firebase.remoteconfig.FirebaseRemoteConfig) appComponentImpl.firebaseRemoteConfig.get());

          case 1:  return app.config.RemoteConfigAccessor.resolve();

          case 2:  return app.config.SettingsAccessor.resolve((remoteconfig.RemoteConfigManager) appComponentImpl.remoteConfigAccessor.get());

          // Analytics is assembled from the set of both trackers (cases 4 and 5) plus AppConfig,
          // so asking for it first also builds those three bindings.
          case 3:  return app.di.SourceFactory.INSTANCE.createDataProviders(appComponentImpl.analyticsTrackers(), (appconfig.AppConfig) appComponentImpl.appConfig.get());

          case 4:  return app.di.SourceFactory.INSTANCE.createDefaultDataSource();

          case 5:  return app.di.SourceFactory.INSTANCE.createAlternateDataSource();

          case 6:  return appdi.AppConfigProvider.provide();

          // Feature flags chain: case 7 wraps case 8, which combines the remote key filter from
          // case 9 (driven by remote config) and the local one from case 10. Case 10 in turn reads
          // the HawkPreferencesManager from case 11.
          case 7:  return new app.featureflag.FeatureGate((app.featureflag.FeatureFlagAggregator) appComponentImpl.featureFlagSource.get());

          case 8:  return app.config.SessionAccessor.resolve((app.featureflag.KeyFilter) appComponentImpl.remoteFeatureFlagSource.get(), (app.featureflag.KeyFilter) appComponentImpl.localFeatureFlagSource.get());

          case 9:  return app.config.UserAccessor.resolve((remoteconfig.RemoteConfigManager) appComponentImpl.remoteConfigAccessor.get());

          case 10:  return app.config.PreferencesAccessor.resolve((PreferencesManager) appComponentImpl.preferencesManager.get());

          case 11:  return new HawkPreferencesManager();

          // ConnectivityMonitor gets the application context from ApplicationContextModule, so it
          // does not hold a reference to any activity.
          case 12:  return new connectivity.ConnectivityMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          // Cases 13 and 15 both read dataStore (case 14), so the common and settings stores are
          // views over one DataStore built from the application context.
          case 13:  return DataStoreModule_ProvideCommonDataStoreFactory.provideCommonDataStore(appComponentImpl.dataStoreModule, (androidx.datastore.core.DataStore) appComponentImpl.dataStore.get());

          case 14:  return DataStoreModule_ProvideDataStoreFactory.provideDataStore(appComponentImpl.dataStoreModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 15:  return DataStoreModule_ProvideSettingsDataStoreFactory.provideSettingsDataStore(appComponentImpl.dataStoreModule, (androidx.datastore.core.DataStore) appComponentImpl.dataStore.get());

          case 16:  return appdi.ApplicationScopeProvider.provide();

          case 17:  return new home.recommended.UserCountrySaver((CommonDataStore) appComponentImpl.commonDataStore.get());

          case 18:  return listsdi.ListRepositoryProvider.provide((app.lists.ListRepositoryImpl) appComponentImpl.listRepositoryImpl.get());

          case 19:  return new app.lists.ListRepositoryImpl((app.lists.ListRemoteDataSource) appComponentImpl.listRemoteDataSource.get());

          case 20:  return new app.lists.ListRemoteDataSource((ListService) appComponentImpl.listService.get());

          // Service cases that use the primary client pass it together with AppConfig. The same
          // pattern repeats in cases 32, 37, 42, 63 and 72, so these services share one client and
          // its interceptors.
          case 21:  return listsdi.ListServiceProvider.provide((OkHttpClient) appComponentImpl.primaryOkHttpClient.get(), (appconfig.AppConfig) appComponentImpl.appConfig.get());

          // The primary client starts from the shared builder and adds PrimaryUrlInterceptor. Case
          // 44 does the same with SecondaryUrlInterceptor but calls okHttpClientBuilder() again,
          // so the two clients start from separately obtained builders.
          case 22:  return networkdi.PrimaryOkHttpClientProvider.provide(appComponentImpl.okHttpClientBuilder(), (networking.interceptors.PrimaryUrlInterceptor) appComponentImpl.primaryUrlInterceptor.get());

          case 23:  return new networking.interceptors.ConnectivityInterceptor((connectivity.ConnectivityMonitor) appComponentImpl.connectivityMonitor.get());

          case 24:  return new interceptors.HeadersInterceptor((CommonDataStore) appComponentImpl.commonDataStore.get());

          case 25:  return networkdi.LoggingInterceptorProvider.provide();

          case 26:  return networkdi.DebugInterceptorProvider.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));

          case 27:  return new networking.interceptors.PrimaryUrlInterceptor((baseurl.BaseUrlProvider) appComponentImpl.baseUrlProvider.get());

          // BaseUrlProvider reads CommonDataStore and AppConfig. Both URL interceptors, the topic
          // repository (78) and several ViewModels share this one instance.
          case 28:  return new baseurl.BaseUrlProvider((CommonDataStore) appComponentImpl.commonDataStore.get(), (appconfig.AppConfig) appComponentImpl.appConfig.get());

          case 29:  return productdi.ProductRepositoryProvider.provide((app.product.ProductRepositoryImpl) appComponentImpl.productRepositoryImpl.get());

          case 30:  return new app.product.ProductRepositoryImpl((products.ProductRemoteDataSource) appComponentImpl.productRemoteDataSource.get(), (app.featureflag.FeatureGate) appComponentImpl.featureFlags.get());

          case 31:  return new products.ProductRemoteDataSource((ProductService) appComponentImpl.productService.get(), (WistiaService) appComponentImpl.wistiaService.get());

          case 32:  return productdi.ProductServiceProvider.provide((OkHttpClient) appComponentImpl.primaryOkHttpClient.get(), (appconfig.AppConfig) appComponentImpl.appConfig.get());

          // The Wistia service is given the builder directly, with the four interceptors but
          // without either URL interceptor.
          case 33:  return productdi.WistiaServiceProvider.provide(appComponentImpl.okHttpClientBuilder());

          case 34:  return cartdi.CartRepositoryProvider.provide((app.cart.CartRepositoryImpl) appComponentImpl.cartRepositoryImpl.get());

          // The cart repository combines the remote cart source (36, on the primary client) with
          // the local cart store (38, over the shared DataStore).
          case 35:  return new app.cart.CartRepositoryImpl((app.cart2.CartRepository) appComponentImpl.cartRemoteDataSource.get(), (app.cart.CartDataStore) appComponentImpl.cartLocalDataSource.get());

          case 36:  return new app.cart2.CartRepository((CartService) appComponentImpl.cartService.get());

          case 37:  return cartdi.CartServiceProvider.provide((OkHttpClient) appComponentImpl.primaryOkHttpClient.get(), (appconfig.AppConfig) appComponentImpl.appConfig.get());

          case 38:  return cartdi.CartLocalDataSourceProvider.provide((androidx.datastore.core.DataStore) appComponentImpl.dataStore.get());

          case 39:  return accountdi.AccountRepositoryProvider.provide((account.data.AccountDetailsRepositoryImpl) appComponentImpl.accountRepositoryImpl.get());

          case 40:  return new account.data.AccountDetailsRepositoryImpl((account.data.AccountRepository) appComponentImpl.accountRemoteDataSource.get(), (account.data.AccountDataStore) appComponentImpl.accountLocalDataSource.get());

          // The account source talks to two APIs: AccountService on the primary client (42) and
          // AccountServiceV2 on the secondary client (43).
          case 41:  return new account.data.AccountRepository((AccountService) appComponentImpl.accountService.get(), (AccountServiceV2) appComponentImpl.accountServiceV2.get());

          case 42:  return accountdi.AccountServiceProvider.provide((OkHttpClient) appComponentImpl.primaryOkHttpClient.get(), (appconfig.AppConfig) appComponentImpl.appConfig.get());

          case 43:  return accountdi.AccountServiceV2Provider.provide((OkHttpClient) appComponentImpl.secondaryOkHttpClient.get(), (appconfig.AppConfig) appComponentImpl.appConfig.get());

          case 44:  return networkdi.SecondaryOkHttpClientProvider.provide(appComponentImpl.okHttpClientBuilder(), (networking.interceptors.SecondaryUrlInterceptor) appComponentImpl.secondaryUrlInterceptor.get());

          case 45:  return new networking.interceptors.SecondaryUrlInterceptor((baseurl.BaseUrlProvider) appComponentImpl.baseUrlProvider.get());

          case 46:  return accountdi.AccountLocalDataSourceProvider.provide((androidx.datastore.core.DataStore) appComponentImpl.dataStore.get());

          case 47:  return loyaltydi.LoyaltyRepositoryProvider.provide((app.loyalty2.LoyaltyRepositoryImpl) appComponentImpl.loyaltyRepositoryImpl.get());

          // Loyalty data comes through the secondary client (50) and is gated by the same
          // FeatureGate instance as product data in case 30.
          case 48:  return new app.loyalty2.LoyaltyRepositoryImpl((app.loyalty2.LoyaltyRepository) appComponentImpl.loyaltyRemoteDataSource.get(), (app.featureflag.FeatureGate) appComponentImpl.featureFlags.get());

          case 49:  return new app.loyalty2.LoyaltyRepository((LoyaltyService) appComponentImpl.loyaltyService.get());

          case 50:  return loyaltydi.LoyaltyServiceProvider.provide((OkHttpClient) appComponentImpl.secondaryOkHttpClient.get(), (appconfig.AppConfig) appComponentImpl.appConfig.get());

          // Assembles the IxnoRia repository from four singletons: the remote source (52), the
          // remote config manager (0), the local store (54) and the cache (55). The first request
          // for it can build the whole secondary client stack.
          case 51:  return stocksharingdi.IxnoRiaRepositoryProvider.provide((app.ixnoria.IxnoRiaRepository) appComponentImpl.ixnoRiaRemoteDataSource.get(), (remoteconfig.RemoteConfigManager) appComponentImpl.remoteConfigAccessor.get(), (app.ixnoria.IxnoRiaDataStore) appComponentImpl.ixnoRiaLocalDataSource.get(), (ixnoria.IxnoRiaCache) appComponentImpl.ixnoRiaCache.get());

          case 52:  return new app.ixnoria.IxnoRiaRepository((IxnoRiaService) appComponentImpl.ixnoRiaService.get());

          case 53:  return stocksharingdi.IxnoRiaServiceProvider.provide((OkHttpClient) appComponentImpl.secondaryOkHttpClient.get(), (appconfig.AppConfig) appComponentImpl.appConfig.get());

          case 54:  return stocksharingdi.IxnoRiaLocalDataSourceProvider.provide((androidx.datastore.core.DataStore) appComponentImpl.dataStore.get());

          case 55:  return new ixnoria.IxnoRiaCache();

          // Cases 56 to 58 all take the same remote source (52) and preferences manager (11), so
          // they observe one shared state rather than separate copies.
          case 56:  return new ixnoria.repository.OfferRepository((app.ixnoria.IxnoRiaRepository) appComponentImpl.ixnoRiaRemoteDataSource.get(), (PreferencesManager) appComponentImpl.preferencesManager.get());

          case 57:  return new ixnoria.repository.ChatMessageRepository((app.ixnoria.IxnoRiaRepository) appComponentImpl.ixnoRiaRemoteDataSource.get(), (PreferencesManager) appComponentImpl.preferencesManager.get());

          case 58:  return new ixnoria.repository.SendChatMessageUseCase((app.ixnoria.IxnoRiaRepository) appComponentImpl.ixnoRiaRemoteDataSource.get(), (PreferencesManager) appComponentImpl.preferencesManager.get());

          case 59:  return new ixnoria.repository.MessageMerger();

          case 60:  return new app.hub.PostContentRepository((app.content.ContentRepository) appComponentImpl.contentRepository.get());

          case 61:  return new app.content.ContentRepository((DropInBlogService) appComponentImpl.dropInBlogService.get(), (ContentService) appComponentImpl.contentService.get());

          // The blog service is given only the logging and connectivity interceptors, not
          // okHttpClientBuilder(), so it does not get the headers or debug interceptor through
          // this path.
          case 62:  return contentdi.DropInBlogServiceProvider.provide((HttpLoggingInterceptor) appComponentImpl.loggingInterceptor.get(), (networking.interceptors.ConnectivityInterceptor) appComponentImpl.connectivityInterceptor.get());

          case 63:  return contentdi.ContentServiceProvider.provide((OkHttpClient) appComponentImpl.primaryOkHttpClient.get(), (appconfig.AppConfig) appComponentImpl.appConfig.get());

          case 64:  return new app.hub.PostsRepository((app.content.ContentRepository) appComponentImpl.contentRepository.get());

          case 65:  return new app.hub.CategoriesRepository((app.content.ContentRepository) appComponentImpl.contentRepository.get());

          case 66:  return appdi.DeviceInfoProvider.provide();

          case 67:  return new app.mylists.domain.GetMyListsUseCase((app.lists.ListRepository) appComponentImpl.listRepository.get(), (settingsdata.SettingsRepository) appComponentImpl.settingsRepository.get());

          case 68:  return new settingsdata.SettingsRepository((SettingsDataStore) appComponentImpl.settingsDataStore.get());

          case 69:  return new app.mylists.domain.ValidateListNameUseCase();

          // Cases 70 and 73 both take notificationsRepository (71), so fetching and batch-reading
          // notifications go through one remote data source and one service (72).
          case 70:  return new app.domain.notifications.FetchNotificationsUseCase((app.data.notifications.NotificationsRemoteDataSource) appComponentImpl.notificationsRepository.get());

          case 71:  return new app.data.notifications.NotificationsRemoteDataSource((NotificationsService) appComponentImpl.notificationsService.get());

          case 72:  return notificationsdi.NotificationsServiceProvider.provide((OkHttpClient) appComponentImpl.primaryOkHttpClient.get(), (appconfig.AppConfig) appComponentImpl.appConfig.get());

          case 73:  return new app.domain.notifications.BatchReadNotificationsUseCase((app.data.notifications.NotificationsRemoteDataSource) appComponentImpl.notificationsRepository.get());

          // Cases 74 and 77 read loyaltyRemoteDataSource (49), the same source that
          // LoyaltyRepositoryImpl (48) wraps.
          case 74:  return new app.loyalty.GetMyRewardsUseCase((app.loyalty2.LoyaltyRepository) appComponentImpl.loyaltyRemoteDataSource.get());

          // A new DeepLinkRouter is created inline here. Because the handler is a DoubleCheck
          // singleton, that router is created once and lives as long as the handler.
          case 75:  return new app.shared.DeepLinkHandler(new com.elteren.teldevik.ui.splash.DeepLinkRouter());

          case 76:  return new app.product3.ProductFlowProvider((app.product.ProductRepository) appComponentImpl.productRepository.get());

          case 77:  return new app.loyalty.RewardsRepository((app.loyalty2.LoyaltyRepository) appComponentImpl.loyaltyRemoteDataSource.get());

          case 78:  return new topic.TopicContentRepository((app.content.ContentRepository) appComponentImpl.contentRepository.get(), (baseurl.BaseUrlProvider) appComponentImpl.baseUrlProvider.get());

          case 79:  return new chatdata.ChatRepository();

          // Reached only for an id with no case, which means a field was paired with an unlisted
          // id in initialize. The exception carries the id.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Collects the SavedStateHandleHolder before building an activity-retained component.
     */
    private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
      private final AppComponentImpl appComponentImpl;

      private SavedStateHandleHolder savedStateHandleHolder;

      private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
      }

      @Override
      public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        // checkNotNull throws a NullPointerException on a null holder, so the failure shows at
        // this call.
        this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
        return this;
      }

      @Override
      public attrs.BaseDataModel build() {
        // Throws an IllegalStateException if savedStateHandleHolder was never set. Each successful
        // call creates a separate retained component.
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
        return new ActivityRetainedComponentImpl(appComponentImpl, savedStateHandleHolder);
      }
    }

    /**
     * Activity-retained level, which in Hilt outlives configuration changes of its activity. It
     * holds the retained lifecycle and is the parent shared by activity and ViewModel components
     * created beneath it.
     */
    private static final class ActivityRetainedComponentImpl extends attrs.BaseDataModel {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

      private Provider activityRetainedLifecycleProvider;

      private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl, SavedStateHandleHolder savedStateHandleHolder) {
        this.appComponentImpl = appComponentImpl;
        initialize(savedStateHandleHolder);
      }

      private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
        // DoubleCheck makes the lifecycle a single instance per retained component, so every
        // caller of getActivityRetainedLifecycle sees the same object.
        this.activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, 0));
      }

      @Override
      public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle)activityRetainedLifecycleProvider.get();
      }

      @Override
      public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
      }

      private static final class ActivityRetainedSwitchingProvider implements Provider {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final int id;

        ActivityRetainedSwitchingProvider(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl,
            int id) {
          this.appComponentImpl = appComponentImpl;
          this.activityRetainedComponentImpl = activityRetainedComponentImpl;
          this.id = id;
        }

        @Override
        public Object get() {
          switch (this.id) {
            // Delegates to Hilt's lifecycle module for the retained lifecycle object; DoubleCheck
            // at the field keeps it to one per component.
            case 0:  return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Collects the Activity for a new activity component.
     */
    private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private Activity activity;

      private ActivityComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      }

      @Override
      public ActivityComponentBuilder activity(Activity activity) {
        // checkNotNull throws a NullPointerException on a null activity.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public attrs.BaseModel build() {
        // Throws an IllegalStateException if no activity was set. Each call makes a new component
        // with its own navigators.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
      }
    }

    /**
     * Activity level. It owns the navigators that fragments of this activity receive and builds
     * the ViewModel factory used by both activities and fragments.
     */
    private static final class ActivityComponentImpl extends attrs.BaseModel {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final Activity activity;

      private final ActivityComponentImpl activityComponentImpl = this;

      private Provider fragmentActivityProvider;

      private Provider sectionNavigatorProvider;

      private Provider navigatorProvider;

      private ActivityComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl,
          Activity activityParam) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activity = activityParam;
        initialize(activityParam);
      }

      private void initialize(final Activity activityParam) {
        // SingleCheck caches without locking; the value is only derived from the stored activity,
        // so an extra creation under a race yields an equivalent object. The navigators are
        // DoubleCheck, so each activity component has one TopicNavigatorImpl and one
        // AppNavigatorImpl.
        this.fragmentActivityProvider = SingleCheck.provider(new ActivitySwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 2));
        this.sectionNavigatorProvider = DoubleCheck.provider(new ActivitySwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 1));
        this.navigatorProvider = DoubleCheck.provider(new ActivitySwitchingProvider(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, 0));
      }

      /**
       * SplashActivity receives the app-wide AppConfig and Analytics singletons, the same
       * instances injected into the application.
       */
      private SplashActivity injectSplashActivity2(SplashActivity activity) {
        com.elteren.teldevik.ui.splash.SplashActivityInjector.injectAppConfig(activity, (appconfig.AppConfig) appComponentImpl.appConfig.get());
        com.elteren.teldevik.ui.splash.SplashActivityInjector.injectAnalytics(activity, (analytics.Analytics) appComponentImpl.analytics.get());
        return activity;
      }

      /**
       * HomeActivity gets no members set by this component.
       */
      @Override
      public void injectHomeActivity(HomeActivity activity) {
      }

      @Override
      public void injectSplashActivity(SplashActivity activity) {
        injectSplashActivity2(activity);
      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
      }

      @Override
      public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
      }

      /**
       * The keys here must be exactly the strings in ViewModelClassNames, with one entry (true, as
       * Hilt's generated key modules give it) for each
       * of the 22 ViewModel ids (0 to 21). To add a ViewModel, update this list, the count passed
       * to ImmutableMap.builderWithExpectedSize, ViewModelComponentImpl.getHiltViewModelMap(), both name tables and the switch.
       */
      public Map getViewModelKeys() {
        // LazyClassKeyMap lets Hilt look entries up by Class while the map itself holds class-name
        // strings. ImmutableMap's build() throws IllegalArgumentException on a repeated key, so
        // two constants naming one class would fail at build. The three IxnoRiaViewModel classes
        // and the two ChatViewModel classes stay distinct because each key is package-qualified.
        return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(22).put(ActivityFragmentClassNames.ME_F, Boolean.TRUE).put(ActivityFragmentClassNames.NE_J, Boolean.TRUE).put(ActivityFragmentClassNames.OE_L, Boolean.TRUE)
            .put(ActivityFragmentClassNames.PE_M, Boolean.TRUE).put(ActivityFragmentClassNames.QE_D, Boolean.TRUE).put(ActivityFragmentClassNames.IE_Y, Boolean.TRUE).put(ActivityFragmentClassNames.RE_P, Boolean.TRUE)
            .put(ActivityFragmentClassNames.CE_T, Boolean.TRUE).put(ActivityFragmentClassNames.BD_M, Boolean.TRUE).put(ActivityFragmentClassNames.BD_J, Boolean.TRUE).put(ActivityFragmentClassNames.TD_E, Boolean.TRUE).put(ActivityFragmentClassNames.UE_R, Boolean.TRUE)
            .put(ActivityFragmentClassNames.HD_A, Boolean.TRUE).put(ActivityFragmentClassNames.WD_K, Boolean.TRUE).put(ActivityFragmentClassNames.PD_P, Boolean.TRUE).put(ActivityFragmentClassNames.VE_X, Boolean.TRUE).put(ActivityFragmentClassNames.DE_E, Boolean.TRUE)
            .put(ActivityFragmentClassNames.QD_P, Boolean.TRUE).put(ActivityFragmentClassNames.WE_P, Boolean.TRUE).put(ActivityFragmentClassNames.XE_N, Boolean.TRUE).put(ActivityFragmentClassNames.WD_Q, Boolean.TRUE).put(ActivityFragmentClassNames.CE_M, Boolean.TRUE)
            .build());
      }

      private androidx.navigation.NavController navController() {
        // The NavController is looked up on each call and not cached. Each navigator calls this
        // once while it is being constructed, so the lookup happens when a navigator is first
        // requested, typically during fragment injection.
        return app.navigation3.NavHostLookup.findNavController((FragmentActivity) fragmentActivityProvider.get());
      }

      private static final class ActivitySwitchingProvider implements Provider {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ActivityComponentImpl activityComponentImpl;

        private final int id;

        ActivitySwitchingProvider(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl,
            ActivityComponentImpl activityComponentImpl, int id) {
          this.appComponentImpl = appComponentImpl;
          this.activityRetainedComponentImpl = activityRetainedComponentImpl;
          this.activityComponentImpl = activityComponentImpl;
          this.id = id;
        }

        @Override
        public Object get() {
          // Case 0 reads sectionNavigatorProvider, so the AppNavigatorImpl and the activity's
          // TopicNavigatorImpl share one TopicNavigatorImpl. Each of them performs its own
          // navController() lookup.
          switch (this.id) {
            case 0:  return new app.navigation.AppNavigatorImpl((topics.TopicNavigator) activityComponentImpl.sectionNavigatorProvider.get(), activityComponentImpl.navController());

            case 1:  return new app.navigation.TopicNavigatorImpl(activityComponentImpl.navController());

            // Converts the stored activity through Hilt's ActivityModule. Any failure of that
            // conversion surfaces at the first get(), that is, at the first navController() call,
            // not when the component is created.
            case 2:  return ActivityModule_ProvideFragmentActivityFactory.provideFragmentActivity(activityComponentImpl.activity);

            // Only ids 0 to 2 are paired in initialize; any other id throws AssertionError
            // carrying the id.
            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Collects the SavedStateHandle and ViewModelLifecycle for one ViewModel component.
     */
    private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private SavedStateHandle savedStateHandle;

      private ViewModelLifecycle viewModelLifecycle;

      private ViewModelComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      }

      @Override
      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
        // checkNotNull throws a NullPointerException on null; the handle becomes the one
        // SearchProductsViewModel receives.
        this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
        return this;
      }

      @Override
      public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
      }

      @Override
      public attrs.BaseSetting build() {
        // Both values are required; a missing one throws an IllegalStateException naming its
        // class.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
      }
    }

    /**
     * ViewModel level. The savedStateHandle stored here is per component, which lets a ViewModel
     * get its own handle while all other dependencies come from the app component.
     */
    private static final class ViewModelComponentImpl extends attrs.BaseSetting {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final SavedStateHandle savedStateHandle;

      private final ViewModelComponentImpl viewModelComponentImpl = this;

      private Provider meFViewModelProvider;

      private Provider neJViewModelProvider;

      private Provider oeLViewModelProvider;

      private Provider peMViewModelProvider;

      private Provider qeDViewModelProvider;

      private Provider ieYViewModelProvider;

      private Provider rePViewModelProvider;

      private Provider ceTViewModelProvider;

      private Provider bdMViewModelProvider;

      private Provider bdJViewModelProvider;

      private Provider tdEViewModelProvider;

      private Provider ueRViewModelProvider;

      private Provider hdAViewModelProvider;

      private Provider wdKViewModelProvider;

      private Provider pdPViewModelProvider;

      private Provider veXViewModelProvider;

      private Provider deEViewModelProvider;

      private Provider qdPViewModelProvider;

      private Provider wePViewModelProvider;

      private Provider xeNViewModelProvider;

      private Provider wdQViewModelProvider;

      private Provider ceMViewModelProvider;

      private ViewModelComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl,
          SavedStateHandle stateHandleParam, final ViewModelLifecycle viewModelLifecycleParam) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.savedStateHandle = stateHandleParam;
        initialize(stateHandleParam, viewModelLifecycleParam);
      }

      private void initialize(SavedStateHandle stateHandleParam, final ViewModelLifecycle viewModelLifecycleParam) {
        // These providers are not wrapped in DoubleCheck, so each get() constructs a new
        // ViewModel. Reuse of a ViewModel across configuration changes is left to the
        // ViewModelStore that holds it.
        this.meFViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
        this.neJViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
        this.oeLViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
        this.peMViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
        this.qeDViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
        this.ieYViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
        this.rePViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
        this.ceTViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
        this.bdMViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
        this.bdJViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
        this.tdEViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
        this.ueRViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
        this.hdAViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
        this.wdKViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);
        this.pdPViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);
        this.veXViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 15);
        this.deEViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 16);
        this.qdPViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 17);
        this.wePViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 18);
        this.xeNViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 19);
        this.wdQViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 20);
        this.ceMViewModelProvider = new ViewModelSwitchingProvider(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 21);
      }

      @Override
      public Map getHiltViewModelMap() {
        // Hilt finds the provider for a requested ViewModel by its class name here. Example: a
        // request for hub.ui.HubViewModel matches BD_J, which maps to bdJViewModelProvider. That
        // is id 9, which builds HubViewModel from the categories repository (65), the posts
        // repository (64), analytics and a new catalog client. A key missing here but present in
        // getViewModelKeys leaves that class without a provider.
        return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(22).put(ViewModelClassNames.ME_F, this.meFViewModelProvider).put(ViewModelClassNames.NE_J, this.neJViewModelProvider).put(ViewModelClassNames.OE_L, this.oeLViewModelProvider).put(ViewModelClassNames.PE_M, this.peMViewModelProvider).put(ViewModelClassNames.QE_D, this.qeDViewModelProvider).put(ViewModelClassNames.IE_Y, this.ieYViewModelProvider).put(ViewModelClassNames.RE_P, this.rePViewModelProvider).put(ViewModelClassNames.CE_T, this.ceTViewModelProvider).put(ViewModelClassNames.BD_M, this.bdMViewModelProvider).put(ViewModelClassNames.BD_J, this.bdJViewModelProvider).put(ViewModelClassNames.TD_E, this.tdEViewModelProvider).put(ViewModelClassNames.UE_R, this.ueRViewModelProvider).put(ViewModelClassNames.HD_A, this.hdAViewModelProvider).put(ViewModelClassNames.WD_K, this.wdKViewModelProvider).put(ViewModelClassNames.PD_P, this.pdPViewModelProvider).put(ViewModelClassNames.VE_X, this.veXViewModelProvider).put(ViewModelClassNames.DE_E, this.deEViewModelProvider).put(ViewModelClassNames.QD_P, this.qdPViewModelProvider).put(ViewModelClassNames.WE_P, this.wePViewModelProvider).put(ViewModelClassNames.XE_N, this.xeNViewModelProvider).put(ViewModelClassNames.WD_Q, this.wdQViewModelProvider).put(ViewModelClassNames.CE_M, this.ceMViewModelProvider).build());
      }

      @Override
      public Map getHiltViewModelAssistedMap() {
        // No ViewModel in this component takes assisted arguments, so the assisted map is empty.
        return ImmutableMap.of();
      }

      private static final class ViewModelSwitchingProvider implements Provider {
        private final AppComponentImpl appComponentImpl;

        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

        private final ViewModelComponentImpl viewModelComponentImpl;

        private final int id;

        ViewModelSwitchingProvider(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl,
            ViewModelComponentImpl viewModelComponentImpl, int id) {
          this.appComponentImpl = appComponentImpl;
          this.activityRetainedComponentImpl = activityRetainedComponentImpl;
          this.viewModelComponentImpl = viewModelComponentImpl;
          this.id = id;
        }

        /**
         * Every case builds a new object. The dependencies are app-level singletons, except that
         * app.di.SourceFactory.INSTANCE.createCatalogClient() is called anew for each ViewModel.
         */
        @Override
        public Object get() {
          // The id-to-class pairing here must match the key tables; for example, id 12 must stay
          // MyListsViewModel to agree with HD_A. Field names on the app component do not always
          // match the types read from them. Case 1, for example, reads ixnoRiaRepository as a
          // ListEvent and feedPostsUseCase as an OfferRepository, so check the cast, not the name,
          // when changing a case.
          switch (this.id) {
            case 0:  return new feature.cancelpost.StockRequestViewModel((app.ixnoria.IxnoRiaRepository) appComponentImpl.ixnoRiaRemoteDataSource.get());

            case 1:  return new app.chat.ui.ChatViewModel((app.ixnoria.ListEvent) appComponentImpl.ixnoRiaRepository.get(), (ixnoria.repository.OfferRepository) appComponentImpl.feedPostsUseCase.get(), (ixnoria.repository.ChatMessageRepository) appComponentImpl.userPostsUseCase.get(), (ixnoria.repository.SendChatMessageUseCase) appComponentImpl.offersUseCase.get(), (ixnoria.repository.MessageMerger) appComponentImpl.feedFilterState.get(), (analytics.Analytics) appComponentImpl.analytics.get(), app.di.SourceFactory.INSTANCE.createCatalogClient());

            case 2:  return new selririo.SelriRioViewModel((app.ixnoria.IxnoRiaRepository) appComponentImpl.ixnoRiaRemoteDataSource.get());

            case 3:  return new ixnoria.offer.ShareOfferViewModel((account.data.AccountRepository) appComponentImpl.accountRemoteDataSource.get(), (app.ixnoria.IxnoRiaRepository) appComponentImpl.ixnoRiaRemoteDataSource.get(), (PreferencesManager) appComponentImpl.preferencesManager.get(), (analytics.Analytics) appComponentImpl.analytics.get(), app.di.SourceFactory.INSTANCE.createCatalogClient());

            case 4:  return new createpost.CreatePostViewModel((account.data.AccountRepository) appComponentImpl.accountRemoteDataSource.get(), (app.ixnoria.IxnoRiaRepository) appComponentImpl.ixnoRiaRemoteDataSource.get(), (PreferencesManager) appComponentImpl.preferencesManager.get(), (app.ixnoria.IxnoRiaDataStore) appComponentImpl.ixnoRiaLocalDataSource.get(), (analytics.Analytics) appComponentImpl.analytics.get(), app.di.SourceFactory.INSTANCE.createCatalogClient());

            case 5:  return new app.settings.customermode.CustomerModeSettingsViewModel((SettingsDataStore) appComponentImpl.settingsDataStore.get());

            case 6:  return new app.dranoro.DranoRoViewModel((app.ixnoria.IxnoRiaRepository) appComponentImpl.ixnoRiaRemoteDataSource.get(), (analytics.Analytics) appComponentImpl.analytics.get(), (app.ixnoria.IxnoRiaDataStore) appComponentImpl.ixnoRiaLocalDataSource.get(), app.di.SourceFactory.INSTANCE.createCatalogClient());

            case 7:  return new app.gallery.FullScreenImageViewModel();

            case 8:  return new hub.ui.HubArticleViewModel((app.hub.PostContentRepository) appComponentImpl.hubContentUseCase.get(), (app.hub.PostsRepository) appComponentImpl.blogPostsUseCase.get(), (baseurl.BaseUrlProvider) appComponentImpl.baseUrlProvider.get(), (analytics.Analytics) appComponentImpl.analytics.get(), app.di.SourceFactory.INSTANCE.createCatalogClient());

            case 9:  return new hub.ui.HubViewModel((app.hub.CategoriesRepository) appComponentImpl.hubCategoriesUseCase.get(), (app.hub.PostsRepository) appComponentImpl.blogPostsUseCase.get(), (analytics.Analytics) appComponentImpl.analytics.get(), app.di.SourceFactory.INSTANCE.createCatalogClient());

            case 10:  return new chat.ChatViewModel((device.DeviceInfo) appComponentImpl.deviceInfo.get(), (CommonDataStore) appComponentImpl.commonDataStore.get(), (baseurl.BaseUrlProvider) appComponentImpl.baseUrlProvider.get(), (analytics.Analytics) appComponentImpl.analytics.get(), app.di.SourceFactory.INSTANCE.createCatalogClient());

            case 11:  return new app.torrevan.IxnoRiaViewModel((app.ixnoria.IxnoRiaRepository) appComponentImpl.ixnoRiaRemoteDataSource.get());

            // MyListsViewModel takes both the cart and list repositories plus the lists use case
            // (67), which reads the settings repository. Creating it can therefore build the
            // settings store chain as well.
            case 12:  return new app.mylists.ui.MyListsViewModel((app.cart.CartRepository) appComponentImpl.cartRepository.get(), (analytics.Analytics) appComponentImpl.analytics.get(), (app.lists.ListRepository) appComponentImpl.listRepository.get(), app.di.SourceFactory.INSTANCE.createCatalogClient(), (app.mylists.domain.GetMyListsUseCase) appComponentImpl.listsUseCase.get(), (app.mylists.domain.ValidateListNameUseCase) appComponentImpl.listSelectionState.get(), (CommonDataStore) appComponentImpl.commonDataStore.get());

            case 13:  return new app.notifications.ui.NotificationsViewModel((app.domain.notifications.FetchNotificationsUseCase) appComponentImpl.fetchNotificationsUseCase.get(), (app.domain.notifications.BatchReadNotificationsUseCase) appComponentImpl.readNotificationsUseCase.get(), (analytics.Analytics) appComponentImpl.analytics.get(), app.di.SourceFactory.INSTANCE.createCatalogClient());

            case 14:  return new offer.details.OfferDetailsViewModel((app.loyalty.GetMyRewardsUseCase) appComponentImpl.getMyRewardsUseCase.get());

            // This IxnoRiaViewModel, from the onboarding package, is a different class from those
            // in cases 11 and 19. It receives the DeepLinkHandler from resourceProvider typed as a
            // LinkLauncher.
            case 15:  return new onboarding.IxnoRiaViewModel((app.ixnoria.IxnoRiaDataStore) appComponentImpl.ixnoRiaLocalDataSource.get(), (baseurl.BaseUrlProvider) appComponentImpl.baseUrlProvider.get(), (deeplink.LinkLauncher) appComponentImpl.resourceProvider.get());

            case 16:  return new productdetails2.ProductPageViewModel((analytics.Analytics) appComponentImpl.analytics.get(), (baseurl.BaseUrlProvider) appComponentImpl.baseUrlProvider.get(), app.di.SourceFactory.INSTANCE.createCatalogClient(), (app.cart.CartRepository) appComponentImpl.cartRepository.get(), (app.product3.ProductFlowProvider) appComponentImpl.productDetailsUseCase.get(), (CommonDataStore) appComponentImpl.commonDataStore.get());

            case 17:  return new rewards.landing.RewardsLandingViewModel((app.loyalty.RewardsRepository) appComponentImpl.rewardOffersUseCase.get(), (baseurl.BaseUrlProvider) appComponentImpl.baseUrlProvider.get(), (app.featureflag.FeatureGate) appComponentImpl.featureFlags.get(), (app.cart.CartRepository) appComponentImpl.cartRepository.get());

            // The only case that reads this component's own savedStateHandle; everything else
            // comes from app-level fields.
            case 18:  return new app.searchproduct.SearchProductsViewModel((app.ixnoria.IxnoRiaRepository) appComponentImpl.ixnoRiaRemoteDataSource.get(), viewModelComponentImpl.savedStateHandle);

            case 19:  return new app.renritro.IxnoRiaViewModel((app.ixnoria.IxnoRiaRepository) appComponentImpl.ixnoRiaRemoteDataSource.get(), (deeplink.LinkLauncher) appComponentImpl.resourceProvider.get(), (app.ixnoria.IxnoRiaDataStore) appComponentImpl.ixnoRiaLocalDataSource.get(), (analytics.Analytics) appComponentImpl.analytics.get(), (baseurl.BaseUrlProvider) appComponentImpl.baseUrlProvider.get(), app.di.SourceFactory.INSTANCE.createCatalogClient());

            // SpecialsViewModel reads accountRepository (39, typed AccountDetailsRepository).
            // ShareOfferViewModel and CreatePostViewModel instead read accountRemoteDataSource
            // (41, typed AccountRepository), which is the object case 40 wraps.
            case 20:  return new app.specials.SpecialsViewModel((app.product.ProductRepository) appComponentImpl.productRepository.get(), (account.data.AccountDetailsRepository) appComponentImpl.accountRepository.get(), (CommonDataStore) appComponentImpl.commonDataStore.get(), (analytics.Analytics) appComponentImpl.analytics.get(), app.di.SourceFactory.INSTANCE.createCatalogClient());

            case 21:  return new app.lanbera.LanbeRaViewModel((topic.TopicContentRepository) appComponentImpl.topicRepository.get(), (analytics.Analytics) appComponentImpl.analytics.get(), app.di.SourceFactory.INSTANCE.createCatalogClient());

            // Reached only for an id outside 0 to 21, which none of the fields above are given.
            default: throw new AssertionError(id);
          }
        }
      }

      /**
       * Keys for getHiltViewModelMap. The strings are assigned in the static block when the class
       * is first used, and declaration order differs from assignment order without effect. Each
       * value must be identical to the same-named constant in ActivityFragmentClassNames.
       */
      private abstract static class ViewModelClassNames {
        static String QD_P;

        static String PD_P;

        static String UE_R;

        static String HD_A;

        static String PE_M;

        static String ME_F;

        static String BD_J;

        static String RE_P;

        static String OE_L;

        static String QE_D;

        static String TD_E;

        static String IE_Y;

        static String BD_M;

        static String WE_P;

        static String NE_J;

        static String WD_Q;

        static String CE_M;

        static String WD_K;

        static String VE_X;

        static String DE_E;

        static String XE_N;

        static String CE_T;

        static {
          // Each string is the package-qualified ViewModel class name that Hilt compares against.
          // A typo here silently leaves that ViewModel unmatched rather than failing to compile.
          XE_N = "app.renritro.IxnoRiaViewModel";
          CE_T = "app.gallery.FullScreenImageViewModel";
          QD_P = "rewards.landing.RewardsLandingViewModel";
          PD_P = "offer.details.OfferDetailsViewModel";
          UE_R = "app.torrevan.IxnoRiaViewModel";
          HD_A = "app.mylists.ui.MyListsViewModel";
          PE_M = "ixnoria.offer.ShareOfferViewModel";
          ME_F = "feature.cancelpost.StockRequestViewModel";
          BD_J = "hub.ui.HubViewModel";
          RE_P = "app.dranoro.DranoRoViewModel";
          OE_L = "selririo.SelriRioViewModel";
          QE_D = "createpost.CreatePostViewModel";
          TD_E = "chat.ChatViewModel";
          IE_Y = "app.settings.customermode.CustomerModeSettingsViewModel";
          BD_M = "hub.ui.HubArticleViewModel";
          WE_P = "app.searchproduct.SearchProductsViewModel";
          NE_J = "app.chat.ui.ChatViewModel";
          WD_Q = "app.specials.SpecialsViewModel";
          CE_M = "app.lanbera.LanbeRaViewModel";
          WD_K = "app.notifications.ui.NotificationsViewModel";
          VE_X = "onboarding.IxnoRiaViewModel";
          DE_E = "productdetails2.ProductPageViewModel";
        }
      }
    }

    /**
     * Keys for getViewModelKeys, holding the same 22 class-name strings as ViewModelClassNames
     * under the same constant names. If one table changes without the other, the key set and the
     * provider map disagree.
     */
    private abstract static class ActivityFragmentClassNames {
      static String BD_J;

      static String TD_E;

      static String WE_P;

      static String WD_K;

      static String CE_T;

      static String ME_F;

      static String DE_E;

      static String NE_J;

      static String WD_Q;

      static String CE_M;

      static String PD_P;

      static String PE_M;

      static String VE_X;

      static String QE_D;

      static String IE_Y;

      static String HD_A;

      static String QD_P;

      static String OE_L;

      static String RE_P;

      static String BD_M;

      static String XE_N;

      static String UE_R;

      static {
        BD_J = "hub.ui.HubViewModel";
        TD_E = "chat.ChatViewModel";
        WE_P = "app.searchproduct.SearchProductsViewModel";
        WD_K = "app.notifications.ui.NotificationsViewModel";
        CE_T = "app.gallery.FullScreenImageViewModel";
        ME_F = "feature.cancelpost.StockRequestViewModel";
        DE_E = "productdetails2.ProductPageViewModel";
        NE_J = "app.chat.ui.ChatViewModel";
        WD_Q = "app.specials.SpecialsViewModel";
        CE_M = "app.lanbera.LanbeRaViewModel";
        PD_P = "offer.details.OfferDetailsViewModel";
        PE_M = "ixnoria.offer.ShareOfferViewModel";
        VE_X = "onboarding.IxnoRiaViewModel";
        QE_D = "createpost.CreatePostViewModel";
        IE_Y = "app.settings.customermode.CustomerModeSettingsViewModel";
        HD_A = "app.mylists.ui.MyListsViewModel";
        QD_P = "rewards.landing.RewardsLandingViewModel";
        OE_L = "selririo.SelriRioViewModel";
        RE_P = "app.dranoro.DranoRoViewModel";
        BD_M = "hub.ui.HubArticleViewModel";
        XE_N = "app.renritro.IxnoRiaViewModel";
        UE_R = "app.torrevan.IxnoRiaViewModel";
      }
    }

    /**
     * Collects the Fragment for a new fragment component under a given activity component.
     */
    private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityComponentImpl activityComponentImpl;

      private Fragment fragment;

      private FragmentComponentBuilder(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ActivityComponentImpl activityComponentImpl) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
      }

      @Override
      public FragmentComponentBuilder fragment(Fragment fragment) {
        // checkNotNull throws a NullPointerException on a null fragment.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
      }

      @Override
      public attrs.BaseRequest build() {
        // Throws an IllegalStateException if no fragment was set. Each call yields a new
        // component, but the objects it injects come from the parent activity and app components.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
      }
    }

    /**
     * Fragment level. Its injectors read navigatorProvider from the parent activity component, so
     * every fragment in one activity receives the same AppNavigatorImpl. App-level objects come
     * from the shared app component.
     */
    private static final class FragmentComponentImpl extends attrs.BaseRequest {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityComponentImpl activityComponentImpl;

      private final FragmentComponentImpl fragmentComponentImpl = this;

      private FragmentComponentImpl(AppComponentImpl appComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
      }

      /**
       * The activity's navigator is passed to CartFragmentMembersInjector.injectFactory; asking
       * for it the first time builds both navigators and looks up the NavController.
       */
      private CartFragment injectCartFragment(CartFragment fragment) {
        app.cart.events.CartFragmentMembersInjector.injectFactory(fragment, ((navigation.FeatureNavigator)activityComponentImpl.navigatorProvider.get()));
        return fragment;
      }

      private CheckoutFragment injectCheckoutFragment(CheckoutFragment fragment) {
        checkoutui.CheckoutFragmentInjector.injectNavigator(fragment, ((navigation.FeatureNavigator)activityComponentImpl.navigatorProvider.get()));
        return fragment;
      }

      private HomeFragment injectHomeFragment(HomeFragment fragment) {
        // CommonDataStore is set before the navigator. Both are shared instances, so the order
        // does not change which objects the fragment gets.
        home.HomeFragmentInjector.injectCommonDataStore(fragment, ((CommonDataStore)appComponentImpl.commonDataStore.get()));
        home.HomeFragmentInjector.injectNavigator(fragment, ((navigation.FeatureNavigator)activityComponentImpl.navigatorProvider.get()));
        return fragment;
      }

      private MyListsFragment injectMyListsFragment(MyListsFragment fragment) {
        app.mylists.ui.MyListsFragmentInjector.injectNavigator(fragment, ((navigation.FeatureNavigator)activityComponentImpl.navigatorProvider.get()));
        return fragment;
      }

      private NotificationsFragment injectNotificationsFragment(NotificationsFragment fragment) {
        app.notifications.ui.NotificationsFragmentMembersInjector.injectFactory(fragment, ((navigation.FeatureNavigator)activityComponentImpl.navigatorProvider.get()));
        return fragment;
      }

      private NotificationsSettingsFragment injectNotificationsSettingsFragment(
          NotificationsSettingsFragment fragment) {
        // The fragment receives the IxnoRia remote data source (52) directly, the same instance
        // that the IxnoRia ViewModels read.
        notificationsettingsui.NotificationsSettingsFragmentInjector.injectIxnoRiaRepository(fragment, ((app.ixnoria.IxnoRiaRepository)appComponentImpl.ixnoRiaRemoteDataSource.get()));
        return fragment;
      }

      private OfferDetailsFragment injectOfferDetailsFragment(OfferDetailsFragment fragment) {
        offer.details.OfferDetailsFragmentInjector.injectNavigator(fragment, ((navigation.FeatureNavigator)activityComponentImpl.navigatorProvider.get()));
        return fragment;
      }

      private ProductDetailsFragment injectProductDetailsFragment(ProductDetailsFragment fragment) {
        productdetails2.ProductDetailsFragmentInjector.injectNavigator(fragment, ((navigation.FeatureNavigator)activityComponentImpl.navigatorProvider.get()));
        return fragment;
      }

      private RewardsLandingFragment injectRewardsLandingFragment(RewardsLandingFragment fragment) {
        rewards.landing.RewardsLandingFragmentInjector.injectNavigator(fragment, ((navigation.FeatureNavigator)activityComponentImpl.navigatorProvider.get()));
        return fragment;
      }

      private SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
        // Same pattern as HomeFragment: the shared CommonDataStore and the activity's navigator.
        settingsui.SettingsFragmentInjector.injectCommonDataStore(fragment, ((CommonDataStore)appComponentImpl.commonDataStore.get()));
        settingsui.SettingsFragmentInjector.injectNavigator(fragment, ((navigation.FeatureNavigator)activityComponentImpl.navigatorProvider.get()));
        return fragment;
      }

      private SpecialsFragment injectSpecialsFragment(SpecialsFragment fragment) {
        app.specials.SpecialsFragmentInjector.injectNavigator(fragment, ((navigation.FeatureNavigator)activityComponentImpl.navigatorProvider.get()));
        return fragment;
      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Fragments reuse their activity's factory source, so a ViewModel created in a fragment is
        // built under the activity's retained component with the same key set.
        return activityComponentImpl.getHiltInternalFactoryFactory();
      }

      /**
       * The fragment types passed to these empty overloads get no fields set by this component;
       * each body is empty while still overriding the parent declaration.
       */
      @Override
      public void inject(CreatePostFragment fragment) {
      }

      @Override
      public void inject(DranoRoFragment fragment) {
      }

      @Override
      public void inject(LiveWebChatFragment fragment) {
      }

      @Override
      public void inject(CheckoutFragment fragment) {
        injectCheckoutFragment(fragment);
      }

      /**
       * This overload takes com.elteren.teldevik.ui.details.ProductDetailsFragment and does
       * nothing. The imported feature ProductDetailsFragment is a different class and goes to the
       * overload further down, which sets its navigator.
       */
      @Override
      public void inject(com.elteren.teldevik.ui.details.ProductDetailsFragment fragment) {
      }

      @Override
      public void inject(HomeFragment fragment) {
        injectHomeFragment(fragment);
      }

      @Override
      public void inject(SearchProductFragment fragment) {
      }

      @Override
      public void inject(RenriTroFragment fragment) {
      }

      @Override
      public void inject(SelriRioFragment fragment) {
      }

      @Override
      public void inject(ChatFragment fragment) {
      }

      @Override
      public void inject(CustomerModeSettingsFragment fragment) {
      }

      /**
       * The hub, hub content and topic fragments use differently named methods but, like the empty
       * inject overloads, set no fields.
       */
      @Override
      public void attachHub(HubFragment fragment) {
      }

      @Override
      public void attachContent(HubContentFragment fragment) {
      }

      @Override
      public void bind(TopicFragment fragment) {
      }

      @Override
      public void inject(CreateOfferFragment fragment) {
      }

      /**
       * Overloads that do work each delegate to a private helper with the same fragment type,
       * which returns the fragment after setting its fields.
       */
      @Override
      public void inject(CartFragment fragment) {
        injectCartFragment(fragment);
      }

      @Override
      public void inject(FullScreenImageFragment fragment) {
      }

      @Override
      public void inject(SpecialsFragment fragment) {
        injectSpecialsFragment(fragment);
      }

      @Override
      public void inject(NotificationsSettingsFragment fragment) {
        injectNotificationsSettingsFragment(fragment);
      }

      @Override
      public void inject(OfferDetailsFragment fragment) {
        injectOfferDetailsFragment(fragment);
      }

      @Override
      public void inject(RewardsLandingFragment fragment) {
        injectRewardsLandingFragment(fragment);
      }

      @Override
      public void inject(MyListsFragment fragment) {
        injectMyListsFragment(fragment);
      }

      @Override
      public void inject(SettingsFragment fragment) {
        injectSettingsFragment(fragment);
      }

      @Override
      public void inject(NotificationsFragment fragment) {
        injectNotificationsFragment(fragment);
      }

      /**
       * The imported feature ProductDetailsFragment, which receives the activity's navigator.
       */
      @Override
      public void inject(ProductDetailsFragment fragment) {
        injectProductDetailsFragment(fragment);
      }
    }

    /**
     * Collects the Service for a new service component.
     */
    private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
      private final AppComponentImpl appComponentImpl;

      private Service service;

      private ServiceComponentBuilder(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
      }

      @Override
      public ServiceComponentBuilder service(Service service) {
        // checkNotNull throws a NullPointerException on a null service.
        this.service = Preconditions.checkNotNull(service);
        return this;
      }

      @Override
      public attrs.BaseResult build() {
        // Throws an IllegalStateException if no service was set; each call creates a new service
        // component over the same app component.
        Preconditions.checkBuilderRequirement(service, Service.class);
        return new ServiceComponentImpl(appComponentImpl, service);
      }
    }

    /**
     * Service level. Its only state is the parent reference, so whatever it injects comes from the
     * app component's DoubleCheck fields.
     */
    private static final class ServiceComponentImpl extends attrs.BaseResult {
      private final AppComponentImpl appComponentImpl;

      private final ServiceComponentImpl serviceComponentImpl = this;

      private ServiceComponentImpl(AppComponentImpl appComponentImpl, Service serviceParam) {
        this.appComponentImpl = appComponentImpl;
      }

      /**
       * The messaging service gets the same ChatRepository and FeatureFlags instances as
       * the rest of the app.
       */
      private MyFirebaseMessagingService injectMyFirebaseMessagingService(
          MyFirebaseMessagingService service) {
        // Reading chatRepository may be the first request for it, in which case case 79 builds a
        // new ChatRepository here. Reading featureFlags may likewise build the whole feature-flag
        // chain, cases 7 to 11.
        com.elteren.teldevik.fcm.ServiceMembersInjector.injectChatRepository(service, ((chatdata.ChatRepository)appComponentImpl.chatRepository.get()));
        com.elteren.teldevik.fcm.ServiceMembersInjector.injectFeatureToggles(service, ((app.featureflag.FeatureGate)appComponentImpl.featureFlags.get()));
        return service;
      }

      @Override
      public void inject(MyFirebaseMessagingService service) {
        // Entry used for the messaging service; it only forwards to the private helper and
        // discards its returned value.
        injectMyFirebaseMessagingService(service);
      }
    }
  }
}
