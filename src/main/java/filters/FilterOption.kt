package filters

/** One value of an attribute filter, and whether it is applied. */
data class FilterOption(
    val label: String,
    val selected: Boolean,
)
