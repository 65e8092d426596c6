/*
 * Binds every score as a row in the vertical item layout. The lowest and highest scores also get
 * the optional edge texts from SurveyNpsPointSettings. The adapter holds the settings and passes
 * them into each bind, and null settings or blank texts leave those rows as plain numbers. Clicks
 * work as in the base class: the score is stored through selectAnswer, then given to the callback.
 */
package nps.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsPointSettings
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import survey.submission.LayoutIds
import survey.submission.ViewIds
import survey.ui.ClickGuard

class VerticalAnswerAdapter(
    colorScheme: MicroColorScheme,
    private val settings: SurveyNpsPointSettings?,
) : AnswerAdapter(colorScheme) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder =
        AnswerViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.verticalAnswerItem, parent, false),
            colorScheme,
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AnswerViewHolder).bind(getItems()[position], settings, onAnswerSelected)
    }

    inner class AnswerViewHolder(view: View, colorScheme: MicroColorScheme) : RecyclerView.ViewHolder(view) {

        private val label: TextView = view.findViewById(ViewIds.verticalAnswerText)

        init {
            label.setTextColor(colorScheme.answer)
        }

        fun bind(
            item: TalsanoNpsAnswerOption,
            settings: SurveyNpsPointSettings?,
            function: ((TalsanoNpsAnswerOption) -> Unit)?,
        ) {
            // The lowest and highest scores carry the optional edge labels
            val text = when (item) {
                TalsanoNpsAnswerOption.Zero -> {
                    // isNullOrBlank covers both null settings and a null or blank text. A
                    // textOnTheLeft of "Not likely" gives the number followed by " - Not likely",
                    // while "  " leaves just the number.
                    val leftText = if (settings?.textOnTheLeft.isNullOrBlank()) "" else " - ${settings?.textOnTheLeft}"
                    item.value.toString() + leftText
                }
                TalsanoNpsAnswerOption.Ten -> {
                    // The same rule applies on the right. A textOnTheRight of "Very likely" gives
                    // the Ten row's number followed by " - Very likely".
                    val rightText = if (settings?.textOnTheRight.isNullOrBlank()) "" else " - ${settings?.textOnTheRight}"
                    item.value.toString() + rightText
                }
                else -> item.value.toString()
            }
            label.text = text

            val isSelected = selectedAnswer == item
            // This is reset on each bind so a recycled holder does not keep a previous row's
            // selected card.
            label.background = backgroundFor(itemView.context, isSelected)
            label.setOnClickListener(object : ClickGuard() {
                override fun onDebouncedClick(view: View) {
                    selectAnswer(item)
                    function?.invoke(item)
                }
            })
        }
    }
}
