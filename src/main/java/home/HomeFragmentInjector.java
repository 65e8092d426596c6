/*
 * Static setters that the fragment component uses to give HomeFragment its shared data store and
 * feature navigator. Each writes straight into the fragment's field, so the fragment can use a
 * field only after its setter has run.
 */
package home;

import com.elteren.teldevik.common.preferences.CommonDataStore;
import com.elteren.teldevik.ui.home.HomeFragment;

import navigation.FeatureNavigator;

/** Sets HomeFragment's injected fields; the fragment component calls these on attach. */
public final class HomeFragmentInjector {
    private HomeFragmentInjector() {
    }

    public static void injectCommonDataStore(HomeFragment instance, CommonDataStore commonDataStore) {
        instance.commonDataStore = commonDataStore;
    }

    public static void injectNavigator(HomeFragment instance, FeatureNavigator navigator) {
        instance.featureNavigator = navigator;
    }
}
