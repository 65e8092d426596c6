/*
 * Adapter for the vertical style, with one answer per row. It adds the scale's end texts from the
 * optional settings to the first and last rows. The selected row gets the selected background.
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
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import survey.ui.ClickGuard

internal class SliderAnswerAdapter(
    items: List<QuestionPointAnswer>,
    colorScheme: MicroColorScheme,
    private val settings: SurveyPointNumericalSettings?
) : NumericalAnswerAdapter(items, colorScheme) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.itemSlider, parent, false)
        return SliderViewHolder(view, colorScheme)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SliderViewHolder).bind(items[position], settings, listener)
    }

    inner class SliderViewHolder(
        itemView: View,
        colorScheme: MicroColorScheme
    ) : RecyclerView.ViewHolder(itemView) {

        private val label = itemView.findViewById<TextView>(ViewIds2.sliderLabel)

        init {
            label.setTextColor(colorScheme.answer)
        }

        fun bind(
            item: QuestionPointAnswer,
            settings: SurveyPointNumericalSettings?,
            listener: OnItemClickListener?
        ) {
            // The first and last answers carry the scale's end labels
            val firstItem = items.firstOrNull()
            val lastItem = items.lastOrNull()
            label.text = when {
                // The end rows are matched by id, but the selection below uses equality. With only
                // one answer, this first branch wins, so only the left text appears.
                firstItem?.id == item.id -> {
                    // Example: answer 0 with leftText Unlikely shows 0 - Unlikely, and a blank or
                    // null leftText leaves just 0.
                    val additionalText = settings?.leftText?.takeIf { it.isNotBlank() }
                        ?.let { " - $it" } ?: ""

                    "${item.possibleAnswer}$additionalText"
                }

                lastItem?.id == item.id -> {
                    // Example: answer 10 with rightText Very likely shows 10 - Very likely.
                    val additionalText = settings?.rightText?.takeIf { it.isNotBlank() }
                        ?.let { " - $it" } ?: ""

                    "${item.possibleAnswer}$additionalText"
                }

                else -> {
                    item.possibleAnswer
                }
            }

            val isSelected = selectedAnswer == item
            label.background = getBackground(itemView.context, isSelected)

            // The handler is set again on each bind because a recycled holder may show another
            // answer. selectAnswer runs first, so the listener sees the updated selection.
            label.setOnClickListener(object : ClickGuard() {
                override fun onDebouncedClick(view: View) {
                    selectAnswer(item)
                    listener?.onItemClick(item)
                }
            })
        }
    }
}
