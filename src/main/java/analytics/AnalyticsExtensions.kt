/*
 * A Kotlin-friendly wrapper that lets callers build event parameters in a lambda, with the event
 * mapper as its receiver.
 */
package analytics

import android.os.Bundle

/**
 * Logs [event] with the parameters [bundleBuilder] builds. The builder runs against the analytics
 * implementation as an [EventMapper], so it can read a parameter of an earlier event
 * (resolveParams) and trim a value (normalizeName).
 */
fun Analytics.logEventWith(event: AnalyticsEvent, bundleBuilder: EventMapper.() -> Bundle?) {
    logEventWithCallback(event, bundleBuilder)
}
