/*
 * Provides the notifications service for Dagger by passing the HTTP client and app configuration
 * to NotificationsServiceFactory and rejecting a null result.
 */
package notifications.di;

import com.elteren.teldevik.data.notifications.api.NotificationsService;

import appconfig.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public abstract class NotificationsModule implements Factory {

    /**
     * The retrofit parameter is an OkHttpClient; it and appConstants go straight to the factory's
     * shared INSTANCE.
     */
    public static NotificationsService provideNotificationsService(OkHttpClient retrofit, AppConfig appConstants) {
        // The provider's result passes the null check before the cast to NotificationsService.
        return (NotificationsService) Preconditions.checkNotNullFromProvides(NotificationsServiceFactory.INSTANCE.createNotificationsService(retrofit, appConstants));
    }
}
