/*
 * Normalizes raw event names and resolves an event's parameters from a string.
 */
package analytics;

public interface EventMapper {
    String normalizeName(String rawName);

    Object resolveParams(AnalyticsEvent event, String value);
}
