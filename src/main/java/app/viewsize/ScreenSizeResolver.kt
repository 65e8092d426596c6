/*
 * Resolves to a square size taken from the display metrics of the given context. Two resolvers are
 * equal when their contexts are equal.
 */
package app.viewsize

import android.content.Context

class ScreenSizeResolver(private val context: Context) : SizeResolver {

    override suspend fun resolveSize(): Size {

        val metric = context.resources.displayMetrics
        // The larger side is used for both, so a 1080x2400 display gives 2400x2400 whatever the
        // orientation.
        val size = metric.run { maxOf(widthPixels, heightPixels) }

        val dimension = dimensionOf(size)

        return Size(
            width = dimension,
            height = dimension
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenSizeResolver) return false
        return context == other.context
    }

    override fun hashCode(): Int = context.hashCode()

}
