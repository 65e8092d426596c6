package notifications.di;

import com.elteren.teldevik.data.notifications.api.NotificationsService;

import config.AppConstants;

import jg.d_2;
import jg.i_2;

import zh.z_2;

/**
 * Dependency injection module that exposes the notifications service.
 */
public abstract class NotificationsModule implements d_2 {

    public static NotificationsService provideNotificationsService(z_2 retrofit, AppConstants appConstants) {
        // The provider's result passes through i_2.d before the cast to NotificationsService.
        return (NotificationsService) i_2.d(NotificationsProvider.INSTANCE.provideNotificationsService(retrofit, appConstants));
    }
}
