/*
 * A point answer row with a comment input. The constructor looks up the views and applies the
 * fixed styling once, since the colour scheme and choice mode never change for a holder. Each bind
 * then tints the row and styles the text before setting the label, the checked state, the row
 * click listener and the comment input. The comment input is given the answer's comment, the
 * checked state and a callback that stores a string as the answer's comment, and it is collapsed
 * to zero height unless the answer is checked.
 */
package survey.answers2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.s_2
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.widgets.MicroTalsanoTextInput
import survey.submission.ViewIds2

internal class PointAnswerViewHolder(
    itemView: View,
    private val colorScheme: MicroColorScheme,
    isMultipleChoice: Boolean
) : BaseAnswerViewHolder(itemView) {

    private val pointAnswer = itemView.findViewById<s_2>(ViewIds2.pointAnswerCommentButton)
    private val pointAnswerText = itemView.findViewById<TextView>(ViewIds2.pointAnswerCommentText)
    private val pointAnswerBackground = itemView.findViewById<View>(ViewIds2.pointAnswerCommentBackground)
    private val commentInput = itemView.findViewById<MicroTalsanoTextInput>(ViewIds2.pointAnswerCommentInput)
    init {
        applyOutline(itemView)
        applyBackgroundColor(pointAnswerBackground, colorScheme)
        pointAnswer.background = createRippleBackground(colorScheme)
        pointAnswer.buttonDrawable = createCheckDrawable(colorScheme, isMultipleChoice)
        commentInput.c(colorScheme)
    }
    /**
     * The parameter pointAnswer shadows the button field of the same name, so the button must be
     * reached as this.pointAnswer.
     */
    private fun bindViews(pointAnswer: QuestionPointAnswer, isAnswerChecked: Boolean, clickListener: View.OnClickListener) {
        pointAnswerText.text = pointAnswer.possibleAnswer
        this.pointAnswer.setChecked(isAnswerChecked)
        itemView.setOnClickListener(clickListener)
        commentInput.e(pointAnswer.comment, isAnswerChecked, { pointAnswer.comment = it })
        (commentInput.layoutParams as ViewGroup.LayoutParams).let {
            it.height = if (isAnswerChecked) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            commentInput.layoutParams = it
        }
    }

    fun bind(answer: QuestionPointAnswer, isAnswerChecked: Boolean, callback: View.OnClickListener) = with(itemView) {
        // The tint and text styling run on every bind because recycled holders keep the previous
        // row's checked look.
        tintBackground(itemView, isAnswerChecked, colorScheme)
        styleText(pointAnswerText, isAnswerChecked, colorScheme)
        bindViews(answer, isAnswerChecked, callback)
    }
}
