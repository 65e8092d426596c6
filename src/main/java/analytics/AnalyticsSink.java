/*
 * Receives analytics output: events, screen views, user id set and cleared, properties, flush and
 * errors.
 */
package analytics;

import android.os.Bundle;

public interface AnalyticsSink {
    void logEvent(AnalyticsEvent event, Bundle params);

    void trackScreen(ScreenName screen, Bundle params);

    void setUserId(String userId);

    void clearUser(String userId);

    void setUserProperty(String key, String value);

    void flush();

    void onError(Throwable err);
}
