/*
 * Exposes backend and build settings read through a Context. Every URL accessor funnels into
 * backendUrl, which is checked on each read, so setting the system property later changes what
 * later calls return. The debug flag is read once, when the instance is built, and it also blocks
 * tracking.
 */
package appconfig

import android.content.Context
import android.content.pm.ApplicationInfo
import com.elteren.teldevik.R

/**
 * Build and environment settings. Every REST base URL of the app comes from one setting: the
 * system property [BACKEND_URL_PROPERTY] when set, else the string resource backend_base_url.
 */
class AppConfig(private val context: Context) {

    /** Read on each use, so the setting holds whenever it is set. */
    val baseUrl: String get() = backendUrl(context)

    /** The v2 API shares the backend root; its services give the rest of the path. */
    val apiUrl: String get() = baseUrl

    fun baseUrl(): String = baseUrl

    fun getMyListsBaseUrl(): String = baseUrl

    /**
     * A bitwise test of the application's debuggable flag, computed once at construction.
     */
    private val debugBuild = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    fun isDebugBuild(): Boolean = debugBuild

    /**
     * Fixed at true, so isTrackingEnabled is always true as well.
     */
    fun isAnalyticsEnabled(): Boolean = true

    val isTrackingEnabled: Boolean get() = isAnalyticsEnabled()

    /** Debug builds send no tracking. */
    val isTrackingBlocked: Boolean get() = debugBuild

    companion object {
        const val BACKEND_URL_PROPERTY = "teldevik.backend.url"

        /**
         * The system property takes precedence over the string resource. The resource is used only
         * when the property is unset, that is, when getProperty returns null.
         */
        fun backendUrl(context: Context): String =
            System.getProperty(BACKEND_URL_PROPERTY) ?: context.getString(R.string.backend_base_url)
    }
}
