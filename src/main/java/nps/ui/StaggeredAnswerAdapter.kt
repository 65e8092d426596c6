/*
 * Binds a subset of scores from getPortraitHorizontalAnswers as square numeric labels for the
 * portrait horizontal layout. The list is read once, at construction, and getItems returns it. Row
 * positions, item count and the base class's selection lookups therefore all use the same list.
 * Each click records the selection, then forwards the score to the callback.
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

class StaggeredAnswerAdapter(
    colorScheme: MicroColorScheme,
    private val size: Int,
) : AnswerAdapter(colorScheme) {

    private val items: List<TalsanoNpsAnswerOption> = TalsanoNpsAnswerOption.getPortraitHorizontalAnswers()

    override fun getItems(): List<TalsanoNpsAnswerOption> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder =
        AnswerViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.portraitHorizontalAnswerItem, parent, false),
            colorScheme,
            size,
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AnswerViewHolder).bind(getItems()[position], onAnswerSelected)
    }

    /**
     * Takes its own size parameter, which shadows the adapter's field. The adapter passes in that
     * same value.
     */
    inner class AnswerViewHolder(
        view: View,
        colorScheme: MicroColorScheme,
        private val size: Int,
    ) : RecyclerView.ViewHolder(view) {

        private val label: TextView = view.findViewById(ViewIds.portraitHorizontalAnswerText)

        init {
            label.setTextColor(colorScheme.answer)
        }

        fun bind(item: TalsanoNpsAnswerOption, function: ((TalsanoNpsAnswerOption) -> Unit)?) {
            val params = label.layoutParams
            // Both dimensions take size as pixels, so every label is square. For example, 120
            // gives a 120 by 120 cell.
            params.width = size
            params.height = size
            label.layoutParams = params

            label.text = item.value.toString()
            val isSelected = selectedAnswer == item
            label.background = backgroundFor(itemView.context, isSelected)
            label.setOnClickListener(object : ClickGuard() {
                override fun onDebouncedClick(view: View) {
                    // The selection is stored before the callback runs, so selectedAnswer already
                    // holds this item.
                    selectAnswer(item)
                    function?.invoke(item)
                }
            })
        }
    }
}
