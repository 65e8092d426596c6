/*
 * Static setters that assign a SplashActivity's config and analytics fields; those fields must be
 * visible to this package.
 */
package com.elteren.teldevik.ui.splash;

import analytics.Analytics;
import appconfig.AppConfig;

/**
 * Sets the injected fields of SplashActivity; DaggerTeldevikAppComponent calls it.
 */
public final class SplashActivityInjector {
    /**
     * Private, so the class is never instantiated.
     */
    private SplashActivityInjector() {
    }

    public static void injectAppConfig(SplashActivity activity, AppConfig appConfig) {
        activity.teldevikConstants = appConfig;
    }

    public static void injectAnalytics(SplashActivity activity, Analytics analytics) {
        activity.analyticsManager = analytics;
    }
}
