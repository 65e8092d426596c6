/*
 * Decides whether a user's text trait meets one string condition by comparing the first trait
 * keyed by attributeName against every entry in values. A missing trait fails every operator, and
 * a trait with a null value matches only ANY.
 */
package app.audience.filter

import app.model.KeyValue
import com.talsano.surveys.entities.survey.audience.attributes.AudienceUserFilterStringAttributeOperator

internal class StringAttributeFilter(
    private val attributeName: String,
    private val operator: AudienceUserFilterStringAttributeOperator,
    private val values: List<String>
) : AttributeCondition {
    override fun matches(userTraits: List<KeyValue>): Boolean {
        val trait = userTraits.firstOrNull { trait -> trait.key == attributeName }
            ?: return false
        val value = trait.value
        return value?.let { text ->
            when (operator) {
                // Comparison is exact and case-sensitive. With an empty values list IS_EQUAL and
                // CONTAINS are false, while IS_NOT_EQUAL and DOES_NOT_CONTAIN are true.
                AudienceUserFilterStringAttributeOperator.IS_EQUAL ->
                    values.any { it == text }
                AudienceUserFilterStringAttributeOperator.IS_NOT_EQUAL ->
                    values.all { it != text }
                // An empty string in values is contained in every text, so it makes CONTAINS
                // always true and DOES_NOT_CONTAIN always false.
                AudienceUserFilterStringAttributeOperator.CONTAINS ->
                    values.any { text.contains(it) }
                AudienceUserFilterStringAttributeOperator.DOES_NOT_CONTAIN ->
                    values.all { !text.contains(it) }
                AudienceUserFilterStringAttributeOperator.ANY -> true
            }
        } ?: (operator == AudienceUserFilterStringAttributeOperator.ANY)
    }
}
