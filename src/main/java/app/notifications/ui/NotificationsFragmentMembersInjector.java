package app.notifications.ui;

import com.elteren.teldevik.feature.notifications.ui.NotificationsFragment;

import navigation.FeatureNavigator;

public abstract class NotificationsFragmentMembersInjector implements dagger.MembersInjector<NotificationsFragment> {

    /**
     * Sets the field directly, so the fragment must expose a writable featureNavigator field.
     */
    public static void injectFactory(NotificationsFragment instance, FeatureNavigator factory) {
        instance.featureNavigator = factory;
    }
}
