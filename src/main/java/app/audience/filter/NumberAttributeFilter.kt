/*
 * Decides whether a user's numeric trait meets one number condition. The first trait keyed by
 * attributeName is parsed as a Double and compared with values, where values[0] is the bound for
 * ordering operators and values[1] is the upper bound for ranges. A missing trait fails every
 * operator.
 */
package app.audience.filter

import app.model.KeyValue
import com.talsano.surveys.entities.survey.audience.attributes.AudienceUserFilterNumberAttributeOperator

internal class NumberAttributeFilter(
    private val attributeName: String,
    private val operator: AudienceUserFilterNumberAttributeOperator,
    private val values: List<Double>
) : AttributeCondition {
    override fun matches(userTraits: List<KeyValue>): Boolean {
        val trait = userTraits.firstOrNull { trait -> trait.key == attributeName }
            ?: return false
        // Text that is not a valid number, such as "12a", becomes null, which leaves only ANY able
        // to match.
        val value = trait.value?.toDoubleOrNull()
        return if (value != null) {
            val firstValue = values.getOrNull(0)
            if (firstValue != null) {
                val lastValue = values.getOrNull(1)
                return when (operator) {
                    // Equality checks every listed value, so values [3.0, 5.0] matches a trait of
                    // "5" and IS_NOT_EQUAL rejects it.
                    AudienceUserFilterNumberAttributeOperator.IS_EQUAL ->
                        values.any { it == value }
                    AudienceUserFilterNumberAttributeOperator.IS_NOT_EQUAL ->
                        values.all { it != value }
                    AudienceUserFilterNumberAttributeOperator.IS_GREATER_THAN -> value > firstValue
                    AudienceUserFilterNumberAttributeOperator.IS_GREATER_THAN_OR_EQUAL -> value >= firstValue
                    AudienceUserFilterNumberAttributeOperator.IS_LESS_THAN -> value < firstValue
                    AudienceUserFilterNumberAttributeOperator.IS_LESS_THAN_OR_EQUAL -> value <= firstValue
                    // Inclusive on both ends: with values [1.0, 10.0], traits "1" and "10" match
                    // and "10.5" does not.
                    AudienceUserFilterNumberAttributeOperator.IS_BETWEEN ->
                        lastValue != null && value >= firstValue && value <= lastValue
                    // Without a second value this fails even for values outside the first bound.
                    AudienceUserFilterNumberAttributeOperator.IS_NOT_BETWEEN ->
                        lastValue != null && !(firstValue <= value && value <= lastValue)
                    AudienceUserFilterNumberAttributeOperator.ANY -> true
                }
            } else {
                // An empty values list leaves nothing to compare, so only ANY matches, even for
                // IS_NOT_EQUAL.
                operator == AudienceUserFilterNumberAttributeOperator.ANY
            }
        } else {
            operator == AudienceUserFilterNumberAttributeOperator.ANY
        }
    }
}
