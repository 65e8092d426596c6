/*
 * Holds a screen position and its text content, printed under a fixed label.
 */
package app.window

data class ScreenActionContent(
    val posX: Int,
    val posY: Int,
    val content: String
) {
    override fun toString(): String {
        return "ScreenActionContentCrossPlatform(x=$posX, y=$posY, content=$content)"
    }
}
