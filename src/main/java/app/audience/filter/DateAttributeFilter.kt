/*
 * Decides whether a user's date trait meets one date condition. The first trait keyed by
 * attributeName is parsed with DateFormatter and compared against bounds parsed from values, where
 * values[0] is the main bound and values[1] is the upper bound for range operators. A missing
 * trait fails every operator.
 */
package app.audience.filter

import app.model.KeyValue
import app.util.DateFormatter
import com.talsano.surveys.entities.survey.audience.attributes.AudienceUserFilterDateTimeAttributeOperator

internal class DateAttributeFilter(
    private val attributeName: String,
    private val operator: AudienceUserFilterDateTimeAttributeOperator,
    private val values: List<String>
) : AttributeCondition {
    override fun matches(userTraits: List<KeyValue>): Boolean {
        val trait = userTraits.firstOrNull { trait -> trait.key == attributeName }
            ?: return false
        val date = trait.value?.let { date -> DateFormatter.parse(date) }
        val firstDate = values.getOrNull(0)?.let { date -> DateFormatter.parse(date) }
        // If the user's date or the first bound is null, only ANY matches; comparisons run only
        // when both are present.
        return if (date != null && firstDate != null) {
            // The upper bound is optional here; only the two range operators need it, and they
            // fail without it.
            val lastDate = values.getOrNull(1)?.let { date -> DateFormatter.parse(date) }
            when (operator) {
                AudienceUserFilterDateTimeAttributeOperator.IS_EARLIER_THAN -> date < firstDate
                AudienceUserFilterDateTimeAttributeOperator.IS_LATER_THAN -> date > firstDate
                AudienceUserFilterDateTimeAttributeOperator.IS_ON_THE_DATE -> date == firstDate
                // Both ends are inclusive, so with bounds 1 and 10 a date equal to either bound
                // matches.
                AudienceUserFilterDateTimeAttributeOperator.IS_BETWEEN ->
                    lastDate != null && date >= firstDate && date <= lastDate
                // This is the strict complement of IS_BETWEEN when both bounds exist, but it also
                // fails when values holds a single date.
                AudienceUserFilterDateTimeAttributeOperator.IS_NOT_BETWEEN ->
                    lastDate != null && (date < firstDate || date > lastDate)
                AudienceUserFilterDateTimeAttributeOperator.ANY -> true
            }
        } else {
            operator == AudienceUserFilterDateTimeAttributeOperator.ANY
        }
    }
}
