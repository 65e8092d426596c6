/*
 * Returns the Size it was built with, without suspending. Equality and hash follow that size, so
 * two resolvers holding equal sizes compare equal.
 */
package app.viewsize

class FixedSizeResolver(private val size: Size) : SizeResolver {

    override suspend fun resolveSize(): Size {
        return size
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FixedSizeResolver) return false
        return size == other.size
    }

    override fun hashCode(): Int = size.hashCode()

}
