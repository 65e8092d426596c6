/*
 * Contract with a single inject method taking a NotificationsFragment instance.
 */
package app.notifications.ui;

import com.elteren.teldevik.feature.notifications.ui.NotificationsFragment;

public interface NotificationsFragmentInjector {

    void inject(NotificationsFragment instance);
}
