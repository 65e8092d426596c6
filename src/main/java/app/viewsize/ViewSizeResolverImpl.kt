/*
 * Holds the view and the padding flag that the inherited resolveSize reads. Two instances are
 * equal only for the same view and the same flag, and hashCode combines both to match.
 */
package app.viewsize

import android.view.View

class ViewSizeResolverImpl(
        override val view: View,
        override val subtractPadding: Boolean
) : ViewSizeResolver {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewSizeResolverImpl) return false
        if (view != other.view) return false
        if (subtractPadding != other.subtractPadding) return false
        return true
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + subtractPadding.hashCode()
        return result
    }
}
