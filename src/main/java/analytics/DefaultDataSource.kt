/*
 * Routes AnalyticsSink calls to Firebase: errors, custom keys and setUserId messages go to
 * Crashlytics, events go to Analytics, and the user identity is set or reset in both.
 */
package analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.crashlytics

class DefaultDataSource : AnalyticsSink {
    override fun onError(throwable: Throwable) {
        Firebase.crashlytics.recordException(throwable)
    }

    override fun setUserProperty(key: String, value: String) {
        Firebase.crashlytics.setCustomKey(key, value)
    }

    override fun trackScreen(screen: ScreenName, params: Bundle?) {
        // The screen name is put first, so a SCREEN_NAME key inside params overwrites it through
        // putAll.
        val bundle = bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to screen.title).apply {
            params?.let { putAll(it) }
        }
        logEvent(AnalyticsEvent.SCREEN_VIEW, bundle)
    }

    override fun flush() {
        // Crashlytics is given an empty string here, while Analytics is given null.
        Firebase.crashlytics.setUserId("")
        Firebase.analytics.setUserId(null)
    }

    override fun setUserId(message: String) {
        Firebase.crashlytics.log(message)
    }

    override fun logEvent(event: AnalyticsEvent, params: Bundle?) {
        Firebase.analytics.logEvent(event.value, params)
    }

    override fun clearUser(id: String) {
        Firebase.crashlytics.setUserId(id)
        Firebase.analytics.setUserId(id)
    }
}
