/*
 * Sealed result of creating a post; success carries an optional message.
 */
package createpost

sealed class CreatePostResult {

    data class PostSuccess(val message: String?) : CreatePostResult()

}
