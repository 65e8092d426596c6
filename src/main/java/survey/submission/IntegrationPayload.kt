/*
 * Wraps a single string, boolean or number value; the private primary constructor limits callers
 * to those three types. Equality and hash code delegate to the wrapped value.
 */
package survey.submission

internal class IntegrationPayload private constructor(private val value: Any) {

    internal constructor(value: String) : this(value as Any)

    internal constructor(value: Boolean) : this(value as Any)

    internal constructor(value: Number) : this(value as Any)

    fun getValue(): Any = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as IntegrationPayload

        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
