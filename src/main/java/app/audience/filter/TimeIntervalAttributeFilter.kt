/*
 * Decides whether a time window has passed. It adds the user's trait, parsed by DurationParser, to
 * the first entry of values and compares the sum with timestampProvider.now(). A missing trait
 * fails every operator.
 */
package app.audience.filter

import app.model.KeyValue
import app.util.DurationParser
import app.util.TimestampProvider
import com.talsano.surveys.entities.survey.audience.attributes.AudienceUserFilterTimeIntervalAttributeOperator

internal class TimeIntervalAttributeFilter(
    private val attributeName: String,
    private val operator: AudienceUserFilterTimeIntervalAttributeOperator,
    private val values: List<Long>,
    private val timestampProvider: TimestampProvider
) : AttributeCondition {
    override fun matches(userTraits: List<KeyValue>): Boolean {
        val trait = userTraits.firstOrNull { trait -> trait.key == attributeName }
            ?: return false
        // An unparseable trait value gives null, leaving only ANY able to match.
        val value = trait.value?.let { DurationParser.parse(it) }
        return if (value != null) {
            // Only the first entry of values is used; later entries are ignored.
            val firstValue = values.firstOrNull()
            if (firstValue != null) {
                return when (operator) {
                    // With firstValue 1000, parsed value 500 and now 1200, the sum is 1500, so
                    // IS_LESS_THAN matches and IS_GREATER_THAN does not; a now of exactly 1500
                    // fails both.
                    AudienceUserFilterTimeIntervalAttributeOperator.IS_LESS_THAN ->
                        timestampProvider.now() < firstValue + value
                    AudienceUserFilterTimeIntervalAttributeOperator.IS_GREATER_THAN ->
                        timestampProvider.now() > firstValue + value
                    AudienceUserFilterTimeIntervalAttributeOperator.ANY -> true
                }
            } else operator == AudienceUserFilterTimeIntervalAttributeOperator.ANY
        } else {
            operator == AudienceUserFilterTimeIntervalAttributeOperator.ANY
        }
    }
}
