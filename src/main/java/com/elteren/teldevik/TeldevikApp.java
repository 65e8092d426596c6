/*
 * Starts the process. onCreate records the singleton, sets up Firebase and Hawk, runs the
 * component's initialize on this object, and only then sets up Mavericks, remote config and the
 * chat, push and survey SDKs. The component is built on the first componentManager or
 * generatedComponent call and cached, so every base class that asks for it shares one graph. getDb
 * and getRepositoryProvider build their objects lazily under the instance lock, and the provider
 * is rebuilt whenever NetworkRequest hands out a different service object.
 */
package com.elteren.teldevik;

import android.app.Application;
import android.app.PendingIntent;

import androidx.room.Room;

import com.elteren.teldevik.common.preferences.CommonDataStore;
import com.elteren.teldevik.common.preferences.SettingsDataStore;
import com.elteren.teldevik.data.cart.remote.api.CartService;
import com.elteren.teldevik.db.AppDatabase;
import com.elteren.teldevik.network.retrofit.NetworkRequest;
import com.elteren.teldevik.network.webservice.AuthWebServices;
import com.airbnb.mvrx.Mavericks;
import com.google.firebase.FirebaseApp;
import com.orhanobut.hawk.Hawk;

import javax.inject.Inject;

import analytics.Analytics;
import app.featureflag.FeatureGate;
import app.onesignal.OneSignalManager;
import app.ralvino.JivoManager;
import app.repository.RepositoryProvider;
import app.shared.FileIntentUtils;
import app.survey.SurveySdk;
import appconfig.AppConfig;
import attrs.BaseHandler;
import baseurl.BaseUrlProvider;
import connectivity.ConnectivityMonitor;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import home.recommended.UserCountrySaver;
import kotlinx.coroutines.CoroutineScope;
import networking.interceptors.PrimaryUrlInterceptor;
import okhttp3.Interceptor;
import remoteconfig.RemoteConfigManager;
import repository.RemoteConfigRepository;

/**
 * The Application. It holds the dependency graph (DaggerTeldevikAppComponent), which sets the
 * fields below and which the Hilt-style activity, fragment and service bases reach through
 * componentManager(); the rest of the app reads the fields through getInstance().
 */
public class TeldevikApp extends Application implements GeneratedComponentManagerHolder {

    /**
     * Set at the start of onCreate and never cleared; getInstance returns null to anything that
     * runs before that.
     */
    private static TeldevikApp instance;

    /**
     * Each injected field stays null until the graph assigns it through TeldevikAppInjector.
     */
    @Inject public RemoteConfigManager remoteConfigManager;
    /** Force-update and maintenance switches from remote config. */
    @Inject public RemoteConfigRepository forceUpdateManager;
    @Inject public Analytics analyticsManager;
    @Inject public FeatureGate featureFlagManager;
    @Inject public ConnectivityMonitor connectivityMonitor;
    @Inject public CommonDataStore commonDataStore;
    @Inject public SettingsDataStore settingsDataStore;
    @Inject public CoroutineScope applicationScope;
    @Inject public UserCountrySaver userCountrySaver;
    @Inject public app.lists.ListRepository listRepository;
    @Inject public app.product.ProductRepository productRepository;
    @Inject public app.cart.CartRepository cartRepository;
    @Inject public account.data.AccountDetailsRepository accountRepository;
    @Inject public CartService cartService;
    @Inject public loyalty.LoyaltyRepository loyaltyRepository;
    @Inject public BaseUrlProvider teldevikUrlProvider;
    @Inject public PrimaryUrlInterceptor primaryUrlInterceptor;
    @Inject public AppConfig appConfig;
    @Inject public Interceptor certificateTransparencyInterceptor;

    /**
     * The lambda runs only when the component is first requested, not at construction; the
     * Application itself becomes the graph's application context.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> DaggerTeldevikAppComponent.builder()
                    .applicationContextModule(new ApplicationContextModule(this))
                    .build());
    private AppDatabase db;
    private RepositoryProvider repositoryProvider;
    /**
     * The service object the current provider was built against; compared by identity, never by
     * equals.
     */
    private AuthWebServices repositoryService;

    public static TeldevikApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Firebase (push token, installation id) from its options in values/firebase.xml.
        FirebaseApp.initializeApp(this);
        // Hawk first: the graph's preferences manager reads it.
        Hawk.init(this).build();
        ((BaseHandler) generatedComponent()).initialize(this);
        // The screens' Mavericks view models need the library set up before the first one is made.
        Mavericks.INSTANCE.initialize(this, null, null);
        // First use of an injected field in onCreate; it depends on the component call above
        // having run.
        remoteConfigManager.initialize();
        // Request code 0 with FLAG_UPDATE_CURRENT means a repeated setup refreshes the extras of
        // the same pending intent instead of adding a second one; FLAG_IMMUTABLE gives the
        // mutability flag newer Android releases require.
        JivoManager.initialize(
                this,
                getString(R.string.jivo_widget_id),
                PendingIntent.getActivity(this, 0, FileIntentUtils.INSTANCE.supportChatIntent(this),
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT),
                R.drawable.ic_notification,
                R.color.brand_red);
        OneSignalManager.INSTANCE.initialize(this, getString(R.string.onesignal_app_id));
        SurveySdk.INSTANCE.initialize(this, getString(R.string.survey_workspace_key));
    }

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // ApplicationComponentManager builds the component once, on the first call, and returns
        // that same instance afterwards.
        return componentManager.generatedComponent();
    }

    /** The local category database, opened on first use. */
    public synchronized AppDatabase getDb() {
        // The method's lock keeps two threads from opening two Room instances on the same file.
        if (db == null) {
            // build only configures the database; Room opens the file on its first query, not
            // here.
            db = Room.databaseBuilder(this, AppDatabase.class, "teldevik.db").build();
        }
        return db;
    }

    /**
     * The interactors of the older screens. Built on first use, after the graph has set the fields
     * they read (commonDataStore, applicationScope, cartService), and again after a log in or out
     * swaps the shared service, as the interactors keep the service they were built on.
     */
    public synchronized RepositoryProvider getRepositoryProvider() {
        // Compared by reference. Example: the provider was built on service A, and NetworkRequest
        // now returns B; A != B, so a new RepositoryProvider is made and B is recorded. While B
        // keeps being returned, the same provider comes back.
        if (repositoryProvider == null || repositoryService != NetworkRequest.INSTANCE.getService()) {
            repositoryService = NetworkRequest.INSTANCE.getService();
            repositoryProvider = new RepositoryProvider();
        }
        return repositoryProvider;
    }
}
