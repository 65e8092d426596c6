/*
 * Adapter for the single-line style. It puts each answer's text on its own card in one row and
 * gives the selected card the selected background.
 */
package com.talsano.surveys.presentation.question.numerical.micro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import survey.submission.LayoutIds
import survey.submission.ViewIds2
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import survey.ui.ClickGuard

internal class SingleLineAnswerAdapter(
    items: List<QuestionPointAnswer>,
    colorScheme: MicroColorScheme
) : NumericalAnswerAdapter(items, colorScheme) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleLineViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            LayoutIds.itemSingleLine,
            parent,
            false
        )

        // The color scheme goes to the holder so the text color is set once, when the holder is
        // made, and not on every bind.
        return SingleLineViewHolder(view, colorScheme)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SingleLineViewHolder).bind(items[position], listener)
    }

    inner class SingleLineViewHolder(
        itemView: View,
        colorScheme: MicroColorScheme
    ) : RecyclerView.ViewHolder(itemView) {

        private val label = itemView.findViewById<TextView>(ViewIds2.singleLineLabel)

        init {
            label.setTextColor(colorScheme.answer)
        }

        fun bind(item: QuestionPointAnswer, listener: OnItemClickListener?) {
            label.text = item.possibleAnswer

            val isSelected = selectedAnswer == item
            // When selectAnswer triggers a rebind, this swaps the background, and that is how the
            // selection moves on screen.
            label.background = getBackground(itemView.context, isSelected)

            // A new handler is set on each bind, because a recycled holder may now show a
            // different answer. The selection changes before the listener runs, so the listener
            // sees the new choice.
            label.setOnClickListener(object : ClickGuard() {
                override fun onDebouncedClick(view: View) {
                    selectAnswer(item)
                    listener?.onItemClick(item)
                }
            })
        }
    }
}
