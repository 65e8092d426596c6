/*
 * Binds each score as a single numeric label in the horizontal item layout. It uses the base
 * class's item list, selection state and cached backgrounds. A click records the selection through
 * the adapter, then passes the score to the callback captured at bind time.
 */
package nps.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import survey.submission.LayoutIds
import survey.submission.ViewIds
import survey.ui.ClickGuard

/**
 * Shows every TalsanoNpsAnswerOption entry from the base list, one label per score.
 */
class HorizontalAnswerAdapter(colorScheme: MicroColorScheme) : AnswerAdapter(colorScheme) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder =
        AnswerViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.horizontalAnswerItem, parent, false),
            colorScheme,
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItems()[position]
        (holder as AnswerViewHolder).bind(item, onAnswerSelected)
    }

    inner class AnswerViewHolder(view: View, colorScheme: MicroColorScheme) : RecyclerView.ViewHolder(view) {

        private val label: TextView = view.findViewById(ViewIds.horizontalAnswerText)

        init {
            // The text color is the same for every score, so it is set once per holder rather than
            // on every bind.
            label.setTextColor(colorScheme.answer)
        }

        fun bind(item: TalsanoNpsAnswerOption, function: ((TalsanoNpsAnswerOption) -> Unit)?) {
            label.text = item.value.toString()
            val isSelected = selectedAnswer == item
            // This is set on every bind because a recycled holder may still show the previous
            // item's selected card.
            label.background = backgroundFor(itemView.context, isSelected)
            label.setOnClickListener(object : ClickGuard() {
                override fun onDebouncedClick(view: View) {
                    // The selection is recorded first, so the callback sees the adapter's
                    // selectedAnswer already updated.
                    selectAnswer(item)
                    function?.invoke(item)
                }
            })
        }
    }
}
