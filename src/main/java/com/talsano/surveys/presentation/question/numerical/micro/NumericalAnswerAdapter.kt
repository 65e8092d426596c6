/*
 * Base class for both numerical answer adapters. It holds the answers, the one selected answer and
 * the click listener, and it supplies the row backgrounds. Subclasses bind the rows and call
 * selectAnswer on a click. That call moves the selection and redraws only the old and new rows.
 */
package com.talsano.surveys.presentation.question.numerical.micro

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import talsano.ui.theme.AnswerDrawables

abstract class NumericalAnswerAdapter(
    protected val items: List<QuestionPointAnswer>,
    protected val colorScheme: MicroColorScheme
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built on first use and then used as the template for each row's own copy. Only the context
     * from the first call is used to build the template.
     */
    private var selectedBackground: Drawable? = null
    private var unselectedBackground: Drawable? = null

    private fun getSelectedBackground(context: Context): Drawable {
        return selectedBackground ?: AnswerDrawables
            .createAnswerCard(context, colorScheme, isSelected = true)
            .also { selectedBackground = it }
    }

    private fun getUnselectedBackground(context: Context): Drawable {
        return unselectedBackground ?: AnswerDrawables
            .createAnswerCard(context, colorScheme, isSelected = false)
            .also { unselectedBackground = it }
    }

    protected fun getBackground(context: Context, isSelected: Boolean): Drawable {
        val template = if (isSelected) getSelectedBackground(context) else getUnselectedBackground(context)
        // Each row gets its own mutated copy of the cached template, so a change to one row's
        // drawable cannot change the template or other rows. If the template has no constant
        // state, a fresh card is built instead.
        return template.constantState?.newDrawable(context.resources)?.mutate()
            ?: AnswerDrawables.createAnswerCard(context, colorScheme, isSelected = isSelected)
    }

    var selectedAnswer: QuestionPointAnswer? = null
        private set

    var listener: OnItemClickListener? = null
        private set

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    fun selectAnswer(answer: QuestionPointAnswer) {
        // Example: with the answer at index 2 selected and index 4 tapped, rows 2 and 4 are
        // rebound. items.indexOf finds these positions, so QuestionPointAnswer equality decides
        // the match.
        val oldPosition = selectedAnswer?.let { items.indexOf(it) }
        selectedAnswer = answer

        oldPosition?.let { notifyItemChanged(it) }
        val newPosition = items.indexOf(answer)
        notifyItemChanged(newPosition)
    }

    override fun getItemCount() = items.size

    interface OnItemClickListener {
        fun onItemClick(answer: QuestionPointAnswer)
    }
}
