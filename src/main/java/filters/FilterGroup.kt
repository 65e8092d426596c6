package filters

/** An attribute of the filter bar with its values. */
data class FilterGroup(
    val title: String,
    val name: String,
    val options: List<FilterOption>,
)
