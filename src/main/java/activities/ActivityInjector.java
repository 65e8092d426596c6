/*
 * A single method contract that lets the splash screen be injected without knowing the component's
 * concrete type.
 */
package activities;

import com.elteren.teldevik.ui.splash.SplashActivity;

/**
 * Injects SplashActivity; the activity component (attrs.BaseModel) implements it and
 * SplashActivityBase casts the component to it.
 */
public interface ActivityInjector {
    void injectSplashActivity(SplashActivity activity);
}
