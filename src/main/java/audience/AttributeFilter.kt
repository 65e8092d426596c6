/*
 * Decides whether the user's traits satisfy a list of attribute conditions by folding each
 * condition's result left to right with AND or OR, then optionally inverting the outcome.
 */
package audience

import traits.UserTraitsProvider
import app.audience.filter.AttributeCondition
import com.talsano.surveys.entities.survey.audience.AudienceRelation

internal class AttributeFilter(
    private val attributes: List<AttributeCondition>,
    private val relation: AudienceRelation,
    private val negate: Boolean,
    private val userTraitsProvider: UserTraitsProvider
) : Filter2 {

    override fun matches(): Boolean {
        val traits = userTraitsProvider.userTraits()
        // An empty attribute list always matches, even when negated
        if (attributes.isEmpty()) return true

        // Every condition is evaluated before folding, with no short-circuit; for example, OR over
        // false, true, false gives true.
        val result = attributes.map { it.matches(traits) }.reduce { accumulator, matched ->
            when (relation) {
                AudienceRelation.AND -> accumulator && matched
                AudienceRelation.OR -> accumulator || matched
            }
        }

        return if (negate) !result else result
    }
}
