/*
 * Holds a question's text, id, type and optional list of answers.
 */
package app.feed

data class Question(val question: String,
                    val questionId: Int,
                    val questionType: QuestionType,
                    val answers: List<Answer>?)
