/*
 * Matches when the configured platform values contain the fixed operating system string exactly
 * and case-sensitively, optionally inverted.
 */
package audience

internal class PlatformFilter(
    private val values: List<String>,
    private val negate: Boolean
) : Filter2 {

    override fun matches(): Boolean {
        val result = values.contains(OPERATING_SYSTEM)
        return if (negate) !result else result
    }

    companion object {
        private const val OPERATING_SYSTEM: String = "android"
    }
}
