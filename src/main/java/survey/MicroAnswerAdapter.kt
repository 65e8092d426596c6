/*
 * Lists a point question's answer options and reports taps to a caller-set callback. Each option's
 * addingCommentAvailable flag picks one of two view types. Each type has its own layout and holder
 * class. Selection is not changed here: the owner replaces selectedItems and notifies the adapter.
 * Every bind checks an item against that list, and every click goes through an AnswerClickListener
 * that forwards the tapped answer to onItemClick.
 */
package survey

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import survey.answers2.BaseAnswerViewHolder
import survey.answers2.PointAnswerViewHolder
import survey.answers2.SimplePointAnswerViewHolder
import survey.submission.LayoutIds
import survey.ui.ClickGuard
import survey.util.AnalyticsEvents
import dialogs.DialogShower

/**
 * Adapter for displaying answer options in a micro survey (point question).
 * Uses two view types: one for simple answers and one for answers with comment support.
 */
internal class MicroAnswerAdapter(
    val items: List<QuestionPointAnswer>,
    private val colorScheme: MicroColorScheme
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Membership is checked with contains, so it depends on QuestionPointAnswer equality. The list
     * is replaced from outside rather than changed in place.
     */
    var selectedItems: List<QuestionPointAnswer> = ArrayList()
    /**
     * If this is null, clicks still produce the DialogShower call but change nothing.
     */
    var onItemClick: ((QuestionPointAnswer) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position].addingCommentAvailable)
            POINT_COMMENT_ITEM_TYPE else SIMPLE_POINT_ITEM_TYPE
    }

    /**
     * A holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val clickListener = AnswerClickListener(holder, this, item)

        val isSelected = selectedItems.contains(item)
        if (holder is SimplePointAnswerViewHolder) {
            holder.bind(item, isSelected, clickListener)
        } else if (holder is PointAnswerViewHolder) {
            holder.bind(item, isSelected, clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)

        val holder: BaseAnswerViewHolder
        // Any view type other than SIMPLE_POINT_ITEM_TYPE, POINT_COMMENT_ITEM_TYPE included,
        // inflates the answer layout that supports comments.
        if (viewType == SIMPLE_POINT_ITEM_TYPE) {
            val view: View = layoutInflater.inflate(LayoutIds.item_simple_point_answer, parent, false)
            holder = SimplePointAnswerViewHolder(view, colorScheme, true)
        } else {
            val view: View = layoutInflater.inflate(LayoutIds.item_point_answer, parent, false)
            holder = PointAnswerViewHolder(view, colorScheme, true)
        }
        return holder
    }

    /**
     * A new listener is built on every bind, so it always holds the answer for the row's current
     * position.
     */
    class AnswerClickListener(
        private val holder: RecyclerView.ViewHolder,
        private val adapter: MicroAnswerAdapter,
        private val answer: QuestionPointAnswer
    ) : ClickGuard() {
        override fun onDebouncedClick(view: View) {
            DialogShower.show(
                AnalyticsEvents.forHolder(holder),
                AnalyticsEvents.ANSWER_CLICKED,
            )
            // The answer captured at bind time is passed on, not one looked up from a position.
            adapter.onItemClick?.invoke(answer)
        }
    }

    companion object {
        /**
         * Distinct values keep the two layouts from sharing recycled holders.
         */
        private const val SIMPLE_POINT_ITEM_TYPE = 101
        private const val POINT_COMMENT_ITEM_TYPE = 102
    }
}
