package app.viewsize

/**
 * A single dimension of a [Size].
 */
sealed class Dimension {

    /**
     * A dimension in pixels.
     *
     * @param px Must be > 0.
     */
    class Px(@JvmField val px: Int) : Dimension() {

        init {
            // Zero and negative values are rejected at construction, so every Px holds a positive
            // pixel count.
            require(px > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Px) return false
            if (px != other.px) return false
            return true
        }

        override fun hashCode(): Int {
            // Equal Px values share the pixel count, so the count serves directly as the hash.
            return px
        }

        override fun toString(): String {
            return px.toString()
        }
    }

    /** A dimension without a pixel value, e.g. for a WRAP_CONTENT layout size. */
    object Undefined : Dimension() {

        override fun toString(): String {
            return "Dimension.Undefined"
        }
    }
}

/** A [Dimension.Px] of [px] pixels; [px] must be > 0. */
fun dimensionOf(px: Int): Dimension = Dimension.Px(px)
