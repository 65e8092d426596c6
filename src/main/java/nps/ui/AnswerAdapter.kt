/*
 * Base for the NPS score adapters. It stores which score is selected, redraws the affected rows
 * when that changes, and gives subclasses a shared pair of card backgrounds. Subclasses bind rows
 * from getItems, and on a click they call selectAnswer before invoking onAnswerSelected.
 * AdapterLayoutType turns the configured layout and the orientation into the kind of list to show.
 */
package nps.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption
import com.talsano.surveys.entities.survey.questions.nps.AnswerLayout
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import talsano.ui.theme.AnswerDrawables

abstract class AnswerAdapter(
    protected val colorScheme: MicroColorScheme,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Defaults to every enum entry in declaration order. Item count, binding and the selection's
     * row lookups all read this, so an override changes all of them together.
     */
    protected open fun getItems(): List<TalsanoNpsAnswerOption> {
        return TalsanoNpsAnswerOption.entries
    }

    override fun getItemCount(): Int {
        return getItems().size
    }

    /**
     * Only selectAnswer writes this. Null means no row is highlighted.
     */
    var selectedAnswer: TalsanoNpsAnswerOption? = null
        private set
    var onAnswerSelected: ((TalsanoNpsAnswerOption) -> Unit)? = null

    // Backgrounds are created on first use and reused for every item
    private var selectedBackground: Drawable? = null
    private var unselectedBackground: Drawable? = null

    /**
     * The context is used only on the first call. Later calls return the cached drawable whatever
     * context they pass.
     */
    private fun selectedBackground(context: Context): Drawable =
        selectedBackground ?: AnswerDrawables.createAnswerCard(context, colorScheme, true)
            .also { selectedBackground = it }

    private fun unselectedBackground(context: Context): Drawable =
        unselectedBackground ?: AnswerDrawables.createAnswerCard(context, colorScheme, false)
            .also { unselectedBackground = it }

    protected fun backgroundFor(context: Context, selected: Boolean): Drawable =
        if (selected) selectedBackground(context) else unselectedBackground(context)

    /**
     * The old position is looked up before the field is overwritten, so the old row is rebound as
     * unselected and the new row as selected. Choosing the current answer again notifies the same
     * row twice.
     */
    fun selectAnswer(answer: TalsanoNpsAnswerOption) {
        var previousPosition: Int? = null
        selectedAnswer?.let { previousPosition = getItems().indexOf(it) }
        selectedAnswer = answer
        previousPosition?.let { notifyItemChanged(it) }
        notifyItemChanged(getItems().indexOf(answer))
    }

    enum class AdapterLayoutType {
        Horizontal, Vertical, PortraitHorizontal;

        companion object {
            /**
             * In landscape both layouts give Horizontal. In portrait, Default gives Vertical and
             * Horizontal gives PortraitHorizontal.
             */
            fun resolve(layout: AnswerLayout, isLandscape: Boolean): AdapterLayoutType = when (layout) {
                AnswerLayout.Default -> if (isLandscape) Horizontal else Vertical
                AnswerLayout.Horizontal -> if (isLandscape) Horizontal else PortraitHorizontal
            }
        }
    }
}
