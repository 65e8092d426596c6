/*
 * One method per injected type; the component fills HomeActivity's dependencies when it is called.
 */
package main;

import com.elteren.teldevik.ui.home.HomeActivity;

/**
 * Injects HomeActivity; the activity component (attrs.BaseModel) implements it and
 * HomeActivityBase casts the component to it.
 */
public interface MainActivityInjector {
    void injectHomeActivity(HomeActivity activity);
}
