/*
 * Holds an inclusive date range as yyyy-MM-dd strings; create returns null unless given exactly
 * two dates that parse.
 */
package survey.util

class DateRange private constructor(
    private val mFrom: String,
    private val mUntil: String,
) {

    /**
     * This is plain string comparison, so it only orders correctly for yyyy-MM-dd input, e.g.
     * 2024-01-15 lies within 2024-01-01..2024-01-31.
     */
    fun contains(date: String): Boolean = date <= mUntil && date >= mFrom

    companion object DateRangeFactory {
        fun create(dates: List<String>): DateRange? {
            if (dates.size != 2) return null

            val dateFrom =
                dates[0].normalizeDateString()
                    ?: return null
            val dateUntil =
                dates[1].normalizeDateString()
                    ?: return null
            return DateRange(mFrom = dateFrom, mUntil = dateUntil)
        }
    }
}
