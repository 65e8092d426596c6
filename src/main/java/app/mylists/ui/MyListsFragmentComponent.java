/*
 * Declares the method a DI component implements to inject the my lists fragment.
 */
package app.mylists.ui;

import com.elteren.teldevik.feature.lists.ui.mylists.MyListsFragment;

/** The fragment component's injection of the my lists screen. */
public interface MyListsFragmentComponent {

    void inject(MyListsFragment fragment);
}
