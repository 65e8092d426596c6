/*
 * Sets the my lists fragment's navigator field directly, for injection code to call. The private
 * constructor means the class cannot be instantiated.
 */
package app.mylists.ui;

import com.elteren.teldevik.feature.lists.ui.mylists.MyListsFragment;

import navigation.FeatureNavigator;

public final class MyListsFragmentInjector {

    private MyListsFragmentInjector() { }

    public static void injectNavigator(MyListsFragment instance, FeatureNavigator navigator) {
        instance.featureNavigator = navigator;
    }
}
