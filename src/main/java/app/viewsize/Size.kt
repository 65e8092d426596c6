package app.viewsize

/**
 * A width and a height, each given as a [Dimension].
 */
data class Size(
        val width: Dimension,
        val height: Dimension) {

    companion object {

        /**
         * Shared instance; data-class equality makes any Size with both dimensions Undefined equal
         * to it.
         */
        @JvmField
        val UNDEFINED = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
