/*
 * Single injection entry point; calling inject fills HomeFragment's dependencies from the
 * component.
 */
package main;

import com.elteren.teldevik.ui.home.HomeFragment;

/**
 * Injects HomeFragment; the fragment component (attrs.BaseRequest) implements it and
 * HomeFragmentBase casts the component to it.
 */
public interface MainFragmentInjector {
    void inject(HomeFragment fragment);
}
