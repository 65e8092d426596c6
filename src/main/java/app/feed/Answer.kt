/*
 * Holds one answer text with an optional, editable comment and nullable next-question id.
 */
package app.feed

data class Answer(
    val answer: String,
    var comment: String?,
    val nextQuestionId: Int?,
    val isCommentEnabled: Boolean
)
