/*
 * An uninstantiable holder of one static setter that writes the IxnoRiaRepository straight into
 * the fragment's field, so the fragment can use it only after the component has called this.
 */
package notificationsettingsui;

import app.ixnoria.IxnoRiaRepository;

import com.elteren.teldevik.ui.notification_settings.NotificationsSettingsFragment;

/** Sets NotificationsSettingsFragment's injected field; the fragment component calls it on attach. */
public final class NotificationsSettingsFragmentInjector {
    private NotificationsSettingsFragmentInjector() {
    }

    public static void injectIxnoRiaRepository(NotificationsSettingsFragment instance, IxnoRiaRepository repository) {
        instance.ixnoRiaRepository = repository;
    }
}
