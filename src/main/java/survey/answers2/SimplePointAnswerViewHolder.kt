/*
 * A point answer row without a comment field. Its styling and binding follow the same steps as
 * PointAnswerViewHolder. The constructor applies the outline, background colour, ripple and check
 * icon once, because the colour scheme and choice mode are fixed per holder. Each bind then
 * restyles the row for its checked state and sets the label, the button's checked state and the
 * row's click listener.
 */
package survey.answers2

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.s_2
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import survey.submission.ViewIds2

internal class SimplePointAnswerViewHolder(
    itemView: View,
    private val colorScheme: MicroColorScheme,
    isMultipleChoice: Boolean
) : BaseAnswerViewHolder(itemView) {

    private val pointAnswer = itemView.findViewById<s_2>(ViewIds2.pointAnswerButton)
    private val pointAnswerText = itemView.findViewById<TextView>(ViewIds2.pointAnswerText)
    private val pointAnswerBackground = itemView.findViewById<View>(ViewIds2.pointAnswerBackground)

    init {
        applyOutline(itemView)
        applyBackgroundColor(pointAnswerBackground, colorScheme)
        pointAnswer.background = createRippleBackground(colorScheme)
        pointAnswer.buttonDrawable = createCheckDrawable(colorScheme, isMultipleChoice)
    }

    private fun bindViews(
        pointAnswer: QuestionPointAnswer,
        isAnswerChecked: Boolean,
        clickListener: View.OnClickListener
    ) {
        pointAnswerText.text = pointAnswer.possibleAnswer
        // The click listener is set on the whole row, not on the button, so tapping anywhere on
        // the row triggers it.
        this.pointAnswer.setChecked(isAnswerChecked)
        itemView.setOnClickListener(clickListener)

    }

    fun bind(answer: QuestionPointAnswer, isAnswerChecked: Boolean, callback: View.OnClickListener) = with(itemView) {
        // Restyling on every bind clears the previous answer's checked look from a recycled
        // holder.
        tintBackground(itemView, isAnswerChecked, colorScheme)
        styleText(pointAnswerText, isAnswerChecked, colorScheme)
        bindViews(answer, isAnswerChecked, callback)
    }
}
