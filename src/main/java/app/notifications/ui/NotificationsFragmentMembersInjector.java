package app.notifications.ui;

import Yf.a_2;

import com.elteren.teldevik.feature.notifications.ui.NotificationsFragment;

import navigation.FeatureNavigator;

public abstract class NotificationsFragmentMembersInjector implements a_2 {

    /**
     * Sets the field directly, so the fragment must expose a writable factory field.
     */
    public static void injectFactory(NotificationsFragment instance, FeatureNavigator factory) {
        instance.factory = factory;
    }
}
