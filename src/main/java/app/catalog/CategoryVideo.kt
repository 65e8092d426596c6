/*
 * Holds a video's URL and title; the thumbnail URL defaults to an empty string.
 */
package app.catalog

data class CategoryVideo(
    val videoUrl: String,
    val videoTitle: String,
    val videoThumbnailUrl: String = ""
)
