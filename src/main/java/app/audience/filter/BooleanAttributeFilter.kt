/*
 * Decides whether a user matches one boolean audience condition by taking the first trait whose
 * key equals attributeName and testing its text against the operator. A missing trait fails every
 * operator, ANY included.
 */
package app.audience.filter

import app.model.KeyValue
import com.talsano.surveys.entities.survey.audience.attributes.AudienceUserFilterBooleanAttributeOperator

internal class BooleanAttributeFilter(
    private val attributeName: String,
    private val operator: AudienceUserFilterBooleanAttributeOperator
) : AttributeCondition {
    override fun matches(userTraits: List<KeyValue>): Boolean {
        val trait = userTraits.firstOrNull { trait -> trait.key == attributeName }
            ?: return false
        // toBooleanStrictOrNull accepts only the exact text "true" or "false", so "TRUE" or "1"
        // gives null, which fails both IS_TRUE and IS_FALSE but still passes ANY.
        val value = trait.value?.toBooleanStrictOrNull()
        return when (operator) {
            AudienceUserFilterBooleanAttributeOperator.IS_TRUE -> value == true
            AudienceUserFilterBooleanAttributeOperator.IS_FALSE -> value == false
            AudienceUserFilterBooleanAttributeOperator.ANY -> true
        }
    }
}
