/*
 * Declares the app's analytics operations: errors, screen views, events, user identity and
 * properties, and flush. Every convenience path here, the overloads without a Bundle and both
 * Defaults helpers, ends in the two-argument logEvent or trackScreen, so implementations of those
 * must accept a null Bundle.
 */
package analytics;

import android.os.Bundle;

import kotlin.jvm.functions.Function1;

public interface Analytics {

    void logError(Throwable throwable);

    void trackScreen(ScreenName screen, Bundle params);

    void logEvent(AnalyticsEvent event, Bundle params);

    /**
     * onSuccess maps an EventMapper to the event's parameter Bundle; when it runs is left to the
     * implementation.
     */
    void logEventWithCallback(AnalyticsEvent event, Function1<? super EventMapper, Bundle> onSuccess);

    void setUserId(String userId);

    void setUserProperties(String key, String value);

    void setUserProperty(String key, String value);

    void flush();

    /** A screen view without parameters. */
    default void trackScreen(ScreenName screen) {
        trackScreen(screen, null);
    }

    /** An event without parameters. */
    default void logEvent(AnalyticsEvent event) {
        logEvent(event, null);
    }

    abstract class Defaults {
        /**
         * Bit 2 of mask marks bundle as omitted: mask 2 logs with null whatever bundle was passed,
         * while mask 0 keeps it. Any non-null marker throws before anything is logged.
         */
        public static void logEvent(Analytics instance, AnalyticsEvent analyticsEvent, Bundle bundle, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logEvent");
            } else {
                if ((mask & 2) != 0) {
                    bundle = null;
                }
                instance.logEvent(analyticsEvent, bundle);
            }
        }

        /**
         * Same mask and marker rules as logEvent above, applied to trackScreen.
         */
        public static void trackScreen(Analytics instance, ScreenName screenName, Bundle bundle, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackScreen");
            } else {
                if ((mask & 2) != 0) {
                    bundle = null;
                }
                instance.trackScreen(screenName, bundle);
            }
        }
    }
}
