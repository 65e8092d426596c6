/*
 * Pairs a string key with an optional string value, converting numbers, booleans and dates to text
 * at construction so that equality compares text only.
 */
package app.model

import survey.util.formatIso8601
import java.util.Date

open class KeyValue(@JvmField val key: String, @JvmField val value: String?) {

    constructor(key: String, value: Number) : this(key, value.toString())

    constructor(key: String, value: Boolean) : this(key, value.toString())

    /**
     * Dates are kept in the form produced by formatIso8601, not as the raw Date.
     */
    constructor(key: String, value: Date) : this(key, value.formatIso8601())


    val isValueNull: Boolean
        get() = value == null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyValue) return false
        if (key != other.key) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // Kotlin's nullable hashCode gives 0 for a null value, which stays consistent with equals
        // treating two null values as equal.
        result = 31 * result + (value.hashCode())
        return result
    }
}
