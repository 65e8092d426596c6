/*
 * Keeps timeline sections, events, log events and raw JSON objects in memory, along with a label
 * and a duration, behind the TimelineSink interface. Callers add items, read them back or clear
 * each list separately, and no list is bounded or deduplicated. toJsonEvents serializes events and
 * log events into one JSON array, while countSamples and getScreenKeys derive summaries from the
 * sections.
 */
package app.core

import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class TimelineRecorder : TimelineSink {

    @JvmField val sections = arrayListOf<TimelineSection>()
    @JvmField val events = arrayListOf<TimelineEvent>()
    @JvmField val logEvents = arrayListOf<TimelineEvent>()
    @JvmField var jsonEvents = JSONArray()
    @JvmField var jsonLog = JSONArray()
    @JvmField var label: String? = null
    @JvmField var duration = 0f

    override fun setLabel(label: String) {
        this.label = label
    }

    override fun getLabel(): String? = label

    override fun setDuration(duration: Float) {
        this.duration = duration
    }

    override fun getDuration(): Float = duration

    /**
     * Returns an empty string when no section has been added yet.
     */
    override fun lastSectionName(): String =
        if (sections.isEmpty()) "" else sections[sections.size - 1].name

    public override fun addSection(timelineData: TimelineSection) {
        sections.add(timelineData)
    }

    override fun getSections(): ArrayList<TimelineSection> = sections

    override fun clearSections() {
        sections.clear()
    }

    override fun addEvent(event: TimelineEvent) {
        events.add(event)
    }

    override fun getEvents(): ArrayList<TimelineEvent> = events

    override fun clearEvents() {
        events.clear()
    }

    override fun addLogEvent(event: TimelineEvent) {
        logEvents.add(event)
    }

    override fun clearLogEvents() {
        logEvents.clear()
    }

    override fun addJsonEvent(obj: JSONObject) {
        jsonEvents.put(obj)
    }

    override fun getJsonEvents(): JSONArray = jsonEvents

    override fun clearJsonEvents() {
        // Clearing swaps in a new array rather than emptying the old one, so an array returned
        // earlier by getJsonEvents keeps its contents.
        jsonEvents = JSONArray()
    }

    override fun addJsonLog(obj: JSONObject) {
        jsonLog.put(obj)
    }

    override fun clearJsonLog() {
        jsonLog = JSONArray()
    }

    fun getScreenKeys(): HashSet<ScreenKey> =
        hashSetOf<ScreenKey>().apply {
            for (section in sections) add(ScreenKey(section.name))
        }

    /** Counts the samples of all sections whose type is not one of the skipped ones. */
    fun countSamples(): Int {
        var count = 0
        for (section in sections)
            for (sample in section.samples)
                when (sample.type()) {
                    // Samples of types 10, 3, 4, 5 and 2 are skipped; for example, a section with
                    // sample types 1, 3 and 7 adds 2 to the count.
                    10, 3, 4, 5, 2 -> {}
                    else -> count++
                }
        return count
    }

    /** Converts the collected events to JSONArray buffer. */
    fun toJsonEvents(): JSONArray =
        JSONArray().also {
            // Regular events come before log events in a fresh array; the stored jsonEvents and
            // jsonLog arrays are not included.
            appendEvents(events, it)
            appendEvents(logEvents, it)
        }

    companion object {
        @JvmStatic
        fun appendEvents(list: ArrayList<TimelineEvent>, array: JSONArray) {
            // A JSONException ends the loop, so events appended before it stay in the array and
            // the remaining ones are dropped.
            try {
                for (event in list) {
                    val obj = JSONObject()
                        .put("name", event.name)
                        .put("time", String.format(Locale.ENGLISH,"%.3f", event.time).toFloat())
                        .put("screen", event.screen)
                    // The internal and params keys appear only when set, so readers must treat
                    // both as optional.
                    if (event.internal) obj.put("internal", true)
                    if (event.params != null) obj.put("params", JSONObject(event.params))
                    array.put(obj)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
