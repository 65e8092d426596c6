/*
 * Each overload is chosen by the fragment's static type, so each settings screen calls the one for
 * its own class.
 */
package forms;

import com.elteren.teldevik.ui.notification_settings.NotificationsSettingsFragment;
import com.elteren.teldevik.ui.settings.SettingsFragment;

/**
 * Injects the settings screens; the fragment component (attrs.BaseRequest) implements it and
 * their base classes cast the component to it.
 */
public interface FormFragmentInjector {
    void inject(SettingsFragment fragment);

    void inject(NotificationsSettingsFragment fragment);
}
