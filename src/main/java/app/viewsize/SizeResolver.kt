package app.viewsize

/** Gives the [Size] to load an image at; [resolveSize] may suspend until it is known. */
interface SizeResolver {

    suspend fun resolveSize(): Size
}
