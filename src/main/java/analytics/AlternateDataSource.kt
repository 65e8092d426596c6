/*
 * Forwards each AnalyticsSink call to the UXCam SDK: errors become exception events, screens
 * become tagged screen names, and event bundles are copied into a map before logging, while
 * setUserProperty does nothing.
 */
package analytics

import android.os.Bundle
import com.uxcam.UXCam

class AlternateDataSource : AnalyticsSink {
    override fun onError(throwable: Throwable) {
        UXCam.reportExceptionEvent(throwable)
    }

    override fun setUserProperty(key: String, value: String) {
        // No-op.
    }

    override fun trackScreen(screen: ScreenName, params: Bundle?) {
        UXCam.tagScreenName(screen.title)
    }

    /**
     * Sets the UXCam identity to null, whereas clearUser sets it to the given id.
     */
    override fun flush() = UXCam.setUserIdentity(null)

    override fun setUserId(message: String) {
        UXCam.logEvent(message)
    }

    override fun logEvent(event: AnalyticsEvent, params: Bundle?) {
        val uxCamBundle = buildMap {
            // A null bundle and null values are skipped, so a null params logs the event with an
            // empty map.
            params.let { bundle ->
                if (bundle != null) {
                    bundle.keySet().forEach { key ->
                        bundle.get(key)?.run {
                            put(key, this)
                        }
                    }
                }
            }
        }
        UXCam.logEvent(event.value, uxCamBundle)
    }

    override fun clearUser(id: String) {
        UXCam.setUserIdentity(id)
    }
}
