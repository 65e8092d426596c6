package audience

import com.talsano.surveys.entities.survey.audience.AudienceRelation

internal class FilterGroup(
    private val audienceId: Long,
    private val relation: AudienceRelation,
    private val filters: List<Filter2>
) {
    /**
     * Every filter is evaluated before combining, so all matches() calls run even when the result
     * is already decided.
     */
    fun matches(): Boolean {
        val results = filters.map { it.matches() }
        // Combines the filter results with the group's relation; a group without filters matches
        return results.reduceOrNull { accumulator, result ->
            when (relation) {
                AudienceRelation.AND -> accumulator && result
                AudienceRelation.OR -> accumulator || result
            }
        } ?: true
    }
}
