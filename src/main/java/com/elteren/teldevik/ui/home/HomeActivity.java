/*
 * Main screen of the app: hosts the navigation graph with a bottom navigation bar, slides the bar
 * away on chosen destinations, hides it while the keyboard is open, and switches the status bar
 * style per destination. Intents can carry a Destination extra, which is routed both on launch and
 * on new intents. When the session is not yet marked valid, onCreate starts three independent
 * requests: a session check that may send the user back to the splash screen, a device token
 * registration, and a sync of promotion and news topic subscriptions. Their subscriptions share
 * one CompositeDisposable that is disposed in onDestroy, and an update broadcast shows an update
 * dialog.
 */
package com.elteren.teldevik.ui.home;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.ui.NavigationUI;

import analytics.Analytics;
import analytics.AnalyticsEvent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.IntentCompat;
import androidx.navigation.fragment.NavHostFragment;

import app.binding.MainBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elteren.teldevik.TeldevikApp;
import com.elteren.teldevik.network.BaseResponseSmall;
import com.elteren.teldevik.network.requests.DeviceTokenRequestBody;
import com.elteren.teldevik.network.retrofit.NetworkRequest;
import com.elteren.teldevik.network.retrofit.RequestTransformers;
import com.elteren.teldevik.ui.notification_settings.NotificationSettingsResponse;

import app.interactors.DeviceInteractor;

import app.ralvino.JivoManager;

import app.keyboard.KeyboardVisibilityListener;

import app.navigation.Destination;
import app.navigation.DestinationRouter;

import notifications.TopicSubscriptions;

import shared.SessionValidator;
import app.shared.UpdateChecker;
import app.shared.UserSession;

import utils.ActivityTransitions;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import com.elteren.teldevik.network.response.SimpleResponse;
import com.elteren.teldevik.ui.splash.SplashActivity;

public class HomeActivity extends HomeActivityBase {

    private NavController navController;
    private MainBinding binding;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private AppUpdateReceiver updateReceiver = new AppUpdateReceiver();
    /**
     * Collects the subscriptions of all three startup requests so onDestroy can cancel any still
     * running.
     */
    private CompositeDisposable disposables2 = new CompositeDisposable();
    /**
     * Supplies the device id and app info singles that registerDeviceToken zips together.
     */
    private DeviceInteractor sessionRepository = TeldevikApp.getInstance().getRepositoryProvider().getStockRepository();
    private Analytics analytics = TeldevikApp.getInstance().analyticsManager;
    /**
     * Holds the state last asked of animateBottomNavVisibility; the keyboard listener only toggles
     * the bar while this is true, so it never brings back a bar a destination hid.
     */
    private boolean bottomNavVisible = true;
    /**
     * Kept so onDestroy can remove the same listener instance it added.
     */
    private KeyboardVisibilityListener keyboardListener = null;

    public static void start2(Context context) {
        Intent i = new Intent(context, HomeActivity.class);
        context.startActivity(i);
    }

    /**
     * Clears any existing task, so this activity becomes the only one in a fresh task.
     */
    public static void startNewTask(Context context) {
        Intent i = new Intent(context, HomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
    }

    /**
     * The pair holds the getDeviceId result as first and the getAppInfo result as second. Second
     * goes to JivoManager and leads the request body, and first follows it, then the device model
     * and the OS release.
     */
    private static SingleSource<BaseResponseSmall> sendDeviceToken2(Pair<String, String> deviceToken) {
        JivoManager.updatePushToken(deviceToken.second);
        DeviceTokenRequestBody body = new DeviceTokenRequestBody(
                deviceToken.second,
                deviceToken.first,
                Build.MODEL,
                Build.VERSION.RELEASE,
                "3.59.1",
                "Android"
        );

        return NetworkRequest.INSTANCE.getService().sendDeviceToken(body);
    }

    /**
     * Reads a Destination parcelable stored under "intent_dest_key"; without one, nothing happens.
     */
    private void handleIntentDestination(Intent intent) {
        Destination destination =
                IntentCompat.getParcelableExtra(intent, "intent_dest_key", Destination.class);
        if (destination != null) {
            DestinationRouter.INSTANCE.navigate(navController, destination);
        }
    }

    private void onDestinationChanged(
            NavController controller,
            NavDestination destination,
            Bundle arguments
    ) {
        // Either of these two destinations checks the same menu item, so both show that tab as
        // selected.
        if (destination.getId() == 2131362665 || destination.getId() == 2131362666) {
            binding.bottomNav.getMenu().findItem(2131362665).setChecked(true);
        }

        // Destinations listed here hide the bottom navigation
        switch (destination.getId()) {
            case 2131362660:
            case 2131362661:
            case 2131362662:
            case 2131362663:
            case 2131362664:
            case 2131362667:
            case 2131362668:
            case 2131362669:
            case 2131362670:
            case 2131362671:
            case 2131362673:
            case 2131362679:
            case 2131362682:
            case 2131362700:
            case 2131362702:
            case 2131362685:
            case 2131362686:
            case 2131362687:
            case 2131362688:
            case 2131362692:
            case 2131362693:
                animateBottomNavVisibility(false);
                break;
            // Any destination not listed shows the bar, though the checks below can hide it again.
            default:
                animateBottomNavVisibility(true);
        }

        // Destinations inside these nested graphs hide the bottom navigation
        if (destination.getParent().getId() == 2131362678
                || destination.getParent().getId() == 2131362699
                || destination.getParent().getId() == 2131362681
                || destination.getParent().getId() == 2131362689
                || destination.getParent().getId() == 2131362684) {

            // Runs after the switch, so hiding wins here: a destination the switch showed is
            // hidden again when its parent graph matches, and bottomNavVisible ends false.
            animateBottomNavVisibility(false);
        }


        // Reaching this destination logs a CLICK analytics event with contact set to "Open Live
        // Chat". This happens on every arrival, including arrival by back navigation.
        if (destination.getId() == 2131362472) {
            Bundle bundle = new Bundle();
            bundle.putString("contact", "Open Live Chat");
            analytics.logEvent(AnalyticsEvent.CLICK, bundle);
        }

        // Destinations in these five parent graphs get a white status bar with the flag true and
        // also hide the bar; all others get the colour resolved from 2131099718 with the flag
        // false.
        if (destination.getParent().getId() == 2131362698
                || destination.getParent().getId() == 2131362694
                || destination.getParent().getId() == 2131362697
                || destination.getParent().getId() == 2131362695
                || destination.getParent().getId() == 2131362696) {

            ActivityTransitions.applyStatusBar(this, Color.WHITE, true);
            animateBottomNavVisibility(false);
        } else {

            ActivityTransitions.applyStatusBar(this, ContextCompat.getColor(this, 2131099718), false);
        }
    }

    /**
     * Both singles must succeed before the token is sent. A failure at any step reaches the empty
     * onError, so registration fails silently, and the response is ignored as well.
     */
    private void registerDeviceToken() {
        Single
                .zip(
                        sessionRepository.getDeviceId(),
                        sessionRepository.getAppInfo(),
                        Pair<String, String>::new
                )
                .flatMap(HomeActivity::sendDeviceToken2)
                .compose(RequestTransformers.INSTANCE.<BaseResponseSmall>defaultSingleSchedulers())
                .subscribe(new SingleObserver<BaseResponseSmall>() {
                    public void handleResponse(BaseResponseSmall data) {

                    }

                    @Override
                    public void onSuccess(BaseResponseSmall response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracking the subscription lets onDestroy cancel a request still in
                        // flight.
                        disposables2.add(d);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is set before the destination listener is added, because that listener reads
        // it and can fire straight away for the current destination.
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(2131362675);
        navController = navHostFragment.getNavController();
        navController.addOnDestinationChangedListener(this::onDestinationChanged);
        NavigationUI.setupWithNavController(binding.bottomNav, navController);

        // Listens for broadcasts with the action "teldevik_app_update_receiver".
        ActivityTransitions.registerReceiver(this, updateReceiver, new IntentFilter("teldevik_app_update_receiver"));

        // Skipped once a session check has succeeded, because refreshSession marks the session
        // valid; the three requests do not wait on each other.
        if (!SessionValidator.isValid()) {
            refreshSession();
            registerDeviceToken();
            loadNotificationPreferences();
        }

        // On a keyboard change the bar is hidden or shown at once, without animation. This happens
        // only while the current destination wants the bar shown; otherwise its state is left
        // alone.
        keyboardListener = new KeyboardVisibilityListener(binding.getRoot()) {
            @Override
            public void onKeyboardVisibilityChanged(boolean isVisible, int keyboardHeight) {
                if (bottomNavVisible) {
                    if (isVisible) {
                        binding.bottomNav.setVisibility(View.GONE);
                    } else {
                        binding.bottomNav.setVisibility(View.VISIBLE);
                    }
                }
            }
        };

        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

        // Handles a Destination passed with the launching intent.
        if (getIntent() != null) {
            handleIntentDestination(getIntent());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops pending callbacks, such as onSessionExpired, from acting on a destroyed
        // activity.
        disposables2.dispose();
        unregisterReceiver(updateReceiver);

        binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The deep link is handled first and the Destination extra after, so an intent carrying
        // both navigates twice and ends at the extra's destination.
        navController.handleDeepLink(intent);

        handleIntentDestination(intent);
    }

    class AppUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any non-null broadcast shows the dialog; its extras are not read.
            if (intent != null) {

                UpdateChecker.create(HomeActivity.this).showUpdateDialog();

            }
        }
    }

    private void animateBottomNavVisibility(boolean isVisible) {
        // Read at call time, so it is 0 before the first layout, and hiding then just sets GONE
        // after 300 ms with no slide. For a height of 168, hiding slides the bar 168 down over 300
        // ms and then makes it GONE.
        int navHeight = binding.bottomNav.getHeight();
        BottomNavigationView bottomNav = binding.bottomNav;

        if (isVisible) {
            bottomNav
                    .animate()
                    .translationY(0)
                    .setDuration(300)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // If the bar was GONE the slide back is not drawn, so the bar appears
                            // at its resting place when the 300 ms end.
                            bottomNav.setVisibility(View.VISIBLE);
                        }
                    })
                    .start();
        } else {

            bottomNav
                    .animate()
                    .translationY(navHeight)
                    .setDuration(300)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            bottomNav.setVisibility(View.GONE);
                        }
                    })
                    .start();
        }

        // Updated at once, not when the animation ends.
        bottomNavVisible = isVisible;
    }

    /**
     * Asks the server whether the stored session is still accepted. A confirmed session is
     * not checked again during this run; one the server refuses has expired, so the local session
     * is cleared and the app starts again at the splash screen. A failed request changes nothing.
     */
    private void refreshSession() {
        NetworkRequest.INSTANCE.getService().validateSession()
                .compose(RequestTransformers.INSTANCE.<SimpleResponse>defaultSchedulers())
                .subscribe(new Observer<SimpleResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables2.add(d);
                    }

                    @Override
                    public void onNext(SimpleResponse response) {
                        // True marks the session valid, so later onCreate calls skip the startup
                        // requests; false is treated as an expired session.
                        if (response.Result) {
                            SessionValidator.setValid(true);
                        } else {
                            onSessionExpired();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Clears the stored session and invalidates the network client, then opens the splash screen
     * in a new, cleared task and finishes this activity.
     */
    private void onSessionExpired() {
        UserSession.clearAll();
        NetworkRequest.INSTANCE.invalidate();
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Each preference maps to a subscribe or unsubscribe call, so topic subscriptions follow the
     * server's settings; a failed request leaves them unchanged.
     */
    private void loadNotificationPreferences() {
        NetworkRequest.INSTANCE.getService().getNotificationPreferences()
                .compose(RequestTransformers.INSTANCE.<NotificationSettingsResponse>defaultSingleSchedulers())
                .subscribe(new SingleObserver<NotificationSettingsResponse>() {
                    public void handleResponse(NotificationSettingsResponse data) {
                        if (data.getResult().getPromotionsEnabled()) {
                            TopicSubscriptions.INSTANCE.subscribeToPromotions();
                        } else {
                            TopicSubscriptions.INSTANCE.unsubscribeFromPromotions();
                        }

                        if (data.getResult().getTeldevikNewsEnabled()) {
                            TopicSubscriptions.INSTANCE.subscribeToNews();
                        } else {
                            TopicSubscriptions.INSTANCE.unsubscribeFromNews();
                        }
                    }

                    @Override
                    public void onSuccess(NotificationSettingsResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added so onDestroy disposes this request if it is still pending.
                        disposables2.add(d);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }
}
