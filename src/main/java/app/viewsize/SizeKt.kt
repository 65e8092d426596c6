/*
 * Helpers that build a pixel Size and test for Size.UNDEFINED.
 */
package app.viewsize

fun fromPx(width: Int, height: Int): Size {
    return Size(dimensionOf(width),
            dimensionOf(height))
}

fun isUndefined(size: Size): Boolean = size == Size.UNDEFINED
