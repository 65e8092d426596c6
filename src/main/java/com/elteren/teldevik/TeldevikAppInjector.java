/*
 * Static setters, one per injected field of TeldevikApp, each a plain assignment with no check, so
 * a null value is stored as given. No setter reads another field, so the order in which the
 * component calls them does not change the result. The private constructor leaves only the static
 * methods.
 */
package com.elteren.teldevik;

import com.elteren.teldevik.common.preferences.CommonDataStore;
import com.elteren.teldevik.common.preferences.SettingsDataStore;
import com.elteren.teldevik.data.cart.remote.api.CartService;

import analytics.Analytics;
import app.featureflag.FeatureGate;
import appconfig.AppConfig;
import baseurl.BaseUrlProvider;
import connectivity.ConnectivityMonitor;
import home.recommended.UserCountrySaver;
import kotlinx.coroutines.CoroutineScope;
import networking.interceptors.PrimaryUrlInterceptor;
import okhttp3.Interceptor;
import remoteconfig.RemoteConfigManager;
import repository.RemoteConfigRepository;

/**
 * Sets the injected fields of TeldevikApp; DaggerTeldevikAppComponent calls one method per field.
 */
public final class TeldevikAppInjector {
    /**
     * Never instantiated; every member is static.
     */
    private TeldevikAppInjector() {
    }

    public static void injectRemoteConfigManager(TeldevikApp app, RemoteConfigManager value) {
        app.remoteConfigManager = value;
    }

    /**
     * Stores a RemoteConfigRepository in the field named forceUpdateManager; the method name
     * follows the field, not the type.
     */
    public static void injectForceUpdateManager(TeldevikApp app, RemoteConfigRepository value) {
        app.forceUpdateManager = value;
    }

    public static void injectAnalyticsManager(TeldevikApp app, Analytics value) {
        app.analyticsManager = value;
    }

    public static void injectFeatureFlagManager(TeldevikApp app, FeatureGate value) {
        app.featureFlagManager = value;
    }

    public static void injectConnectivityMonitor(TeldevikApp app, ConnectivityMonitor value) {
        app.connectivityMonitor = value;
    }

    public static void injectCommonDataStore(TeldevikApp app, CommonDataStore value) {
        app.commonDataStore = value;
    }

    public static void injectSettingsDataStore(TeldevikApp app, SettingsDataStore value) {
        app.settingsDataStore = value;
    }

    /**
     * Stores the scope as given; this class neither starts nor cancels it.
     */
    public static void injectApplicationScope(TeldevikApp app, CoroutineScope value) {
        app.applicationScope = value;
    }

    public static void injectUserCountrySaver(TeldevikApp app, UserCountrySaver value) {
        app.userCountrySaver = value;
    }

    public static void injectListRepository(TeldevikApp app, app.lists.ListRepository value) {
        app.listRepository = value;
    }

    public static void injectProductRepository(TeldevikApp app, app.product.ProductRepository value) {
        app.productRepository = value;
    }

    /**
     * Takes app.cart.CartRepository, the app-layer type that CartRepositoryProvider binds, not the
     * data-layer class of the same simple name.
     */
    public static void injectCartRepository(TeldevikApp app, app.cart.CartRepository value) {
        app.cartRepository = value;
    }

    public static void injectAccountRepository(TeldevikApp app, account.data.AccountDetailsRepository value) {
        app.accountRepository = value;
    }

    /**
     * TeldevikApp's interactors read this field, so it must be set before getRepositoryProvider
     * first runs.
     */
    public static void injectCartService(TeldevikApp app, CartService value) {
        app.cartService = value;
    }

    public static void injectLoyaltyRepository(TeldevikApp app, loyalty.LoyaltyRepository value) {
        app.loyaltyRepository = value;
    }

    /**
     * A BaseUrlProvider goes into the field named teldevikUrlProvider.
     */
    public static void injectTeldevikUrlProvider(TeldevikApp app, BaseUrlProvider value) {
        app.teldevikUrlProvider = value;
    }

    public static void injectPrimaryUrlInterceptor(TeldevikApp app, PrimaryUrlInterceptor value) {
        app.primaryUrlInterceptor = value;
    }

    public static void injectAppConfig(TeldevikApp app, AppConfig value) {
        app.appConfig = value;
    }

    /**
     * The parameter is typed only as an OkHttp Interceptor, so the graph decides which interceptor
     * lands in this field.
     */
    public static void injectCertificateTransparencyInterceptor(TeldevikApp app, Interceptor value) {
        app.certificateTransparencyInterceptor = value;
    }
}
