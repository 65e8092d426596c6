/*
 * Static setters that write dependencies straight into SettingsFragment's fields, so those fields
 * must stay visible to this package for the assignments to compile.
 */
package settingsui;

import com.elteren.teldevik.common.preferences.CommonDataStore;
import com.elteren.teldevik.ui.settings.SettingsFragment;

import navigation.FeatureNavigator;

/** Sets SettingsFragment's injected fields; the fragment component calls these on attach. */
public final class SettingsFragmentInjector {
    /**
     * Private constructor: the class holds only static methods and is never instantiated.
     */
    private SettingsFragmentInjector() {
    }

    public static void injectCommonDataStore(SettingsFragment instance, CommonDataStore commonDataStore) {
        instance.commonDataStore = commonDataStore;
    }

    public static void injectNavigator(SettingsFragment instance, FeatureNavigator navigator) {
        instance.featureNavigator = navigator;
    }
}
