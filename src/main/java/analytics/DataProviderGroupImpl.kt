/*
 * Fans analytics calls out to a set of sinks behind one flag fixed at construction. Screens,
 * events, flush and user setup reach the sinks only when tracking is enabled and not blocked,
 * while errors, user properties and setUserId always do. Each event's params are cached by event
 * value for resolveParams, and forwarded event bundles carry the current contact code.
 */
package analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import appconfig.AppConfig as VoltexConstants
import java.util.HashMap

class DataProviderGroupImpl(
    private val trackingProviders: Set<AnalyticsSink>,
    teldevikConstants: VoltexConstants,
) : Analytics, EventMapper {
    /**
     * Set by setUserProperties and cleared by flush; sent as an empty string while null.
     */
    private var contactCode: String? = null
    /**
     * Keyed by event value, so each new log of an event replaces its earlier entry.
     */
    private val bundleCache = HashMap<String, Bundle?>()
    private val enabled = teldevikConstants.isTrackingEnabled && !teldevikConstants.isTrackingBlocked
    override fun logError(throwable: Throwable) {
        trackingProviders.forEach { it.onError(throwable) }
    }

    override fun setUserProperty(key: String, value: String) {
        trackingProviders.forEach { it.setUserProperty(key, value) }
    }

    override fun trackScreen(screen: ScreenName, params: Bundle?) {
        if (enabled) {
            trackingProviders.forEach { it.trackScreen(screen, params) }
        }
    }

    override fun flush() {
        contactCode = null
        if (enabled) {
            trackingProviders.forEach {
                it.flush()
            }
        }
    }

    override fun setUserId(message: String) {
        trackingProviders.forEach { it.setUserId(message) }
    }

    override fun logEvent(event: AnalyticsEvent, params: Bundle?) {
        putEventBundle(event, params)
        // The params bundle is cached before this call, and withContactCode writes into that same
        // bundle when it is non-null, so the cached entry also gains contact_code.
        val augmentedParams = withContactCode(params)
        if (enabled) {
            trackingProviders.forEach { it.logEvent(event, augmentedParams) }
        }
    }

    override fun setUserProperties(id: String, contactCode: String?) {
        this.contactCode = contactCode
        if (enabled) {
            trackingProviders.forEach {
                it.clearUser(id)
            }
        }
    }

    override fun resolveParams(event: AnalyticsEvent, parameterName: String): Any? =
        getEventBundle(event)?.get(parameterName)

    override fun logEventWithCallback(
        event: AnalyticsEvent,
        bundleBuilder: EventMapper.() -> Bundle?
    ) {
        // The builder runs with this object as receiver, so it can call resolveParams to read
        // params cached from earlier events.
        logEvent(event, this.bundleBuilder())
    }

    /**
     * Null becomes empty, and longer text keeps only its first 100 characters.
     */
    override fun normalizeName(value: String?): String = (value.orEmpty()).take(MAX_VALUE_LENGTH)

    fun withContactCode(params: Bundle?): Bundle {
        val bundleWithContact = params ?: bundleOf()
        bundleWithContact.putString(CONTACT_CODE_PARAM_NAME, contactCode.orEmpty())
        return bundleWithContact
    }

    fun getEventBundle(event: AnalyticsEvent): Bundle? = bundleCache[event.value]

    fun putEventBundle(event: AnalyticsEvent, bundle: Bundle?) {
        bundleCache[event.value] = bundle
    }

    companion object {
        private const val CONTACT_CODE_PARAM_NAME = "contact_code"
        private const val MAX_VALUE_LENGTH = 100
    }
}
