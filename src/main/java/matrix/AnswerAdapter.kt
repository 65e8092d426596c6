/*
 * Shows matrix answer rows, each an AnswerItem that can be expanded to list its columns. Tapping a
 * header toggles its row. Tapping a column stores the choice, collapses the row, opens the next
 * unanswered row below it, and calls onCompleteListener once every row has a selection. Row state
 * lives in the AnswerItem objects and each change is pushed through notifyItemChanged.
 */
package matrix

import survey.dialog.DialogBase
import survey.dialog.DialogShower
import survey.dialog.ColumnSelectionDialog
import survey.submission.ViewIds2
import survey.submission.LayoutIds
import survey.util.DeviceUtils
import survey.util.hostView
import com.talsano.surveys.entities.survey.questions.question.matrix.MatrixColumn
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

@Suppress("NotifyDataSetChanged")
internal class AnswerAdapter(
    val items: List<AnswerItem>,
    private val colorScheme: MicroColorScheme,
) : RecyclerView.Adapter<MicroMatrixHeaderHolder>() {

    /**
     * Set in onAttachedToRecyclerView. While it is null, focusing and the column dialog are
     * skipped.
     */
    private var recyclerView: RecyclerView? = null

    var onCompleteListener: (() -> Unit)? = null
    var onItemExpandedListener: ((Int) -> Unit)? = null

    /**
     * True for an empty list, since all() holds when there are no items.
     */
    val isComplete: Boolean
        get() = items.all { it.selectedColumn != null }

    /**
     * Only answered rows appear. If two items share an id, associate keeps the later one.
     */
    val selectedColumns: Map<Long, MatrixColumn>
        get() = items.filter { it.selectedColumn != null }
            .associate { item -> item.id to item.selectedColumn!! }

    override fun getItemCount(): Int = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroMatrixHeaderHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(LayoutIds.matrixAnswerItem, parent, false)
        return MicroMatrixHeaderHolder(view, colorScheme)
    }

    /**
     * Both callbacks call showColumnDialog before changing state. That call returns early when
     * touch exploration is on or no RecyclerView is attached.
     */
    override fun onBindViewHolder(holder: MicroMatrixHeaderHolder, position: Int) {
        val item = items[position]
        holder.bind(
            item = item,
            onHeaderClick = {
                showColumnDialog(holder)
                toggleItem(item)
            },
            onColumnClick = { column ->
                showColumnDialog(holder)
                selectColumn(column, item)
            },
        )
    }

    private fun toggleItem(item: AnswerItem) =
        if (item.expanded) collapseItem(item) else expandItem(item)

    private fun collapseItem(item: AnswerItem) {
        // indexOf goes by AnswerItem.equals, so an earlier item with equal id, title, selection
        // and expanded flag would be found first.
        val index = items.indexOf(item)
        item.expanded = false
        @Suppress("NotifyDataSetChanged")
        notifyItemChanged(index)
    }

    private fun expandItem(item: AnswerItem) {
        val position = items.indexOf(item)
        item.expanded = true
        @Suppress("NotifyDataSetChanged")
        notifyItemChanged(position)
        onItemExpandedListener?.invoke(position)
        // Focus moves only when the adapter is attached and touch exploration is off.
        val ctx = recyclerView?.context
        if (ctx != null && !DeviceUtils.isTouchExplorationEnabled(ctx)) {
            focusItem(position)
        }
    }

    private fun focusItem(position: Int) {
        // The result of e0 at position + 1 is used only if it is a MicroMatrixHeaderHolder.
        // Otherwise nothing is focused.
        val holder = recyclerView?.e0(position + 1) as? MicroMatrixHeaderHolder ?: return
        holder.itemView
            .findViewById<View>(ViewIds2.answerHeader)
            .requestFocus()
    }

    /**
     * Scans only rows after the given one, and rows above it stay as they are. Example: answered
     * flags [yes, yes, no, no] with the item at index 0 expands index 2 only.
     */
    private fun expandNextUnanswered(item: AnswerItem) {
        val index = items.indexOf(item)
        for (i in (index + 1) until items.size) {
            val next = items[i]
            if (next.selectedColumn == null) {
                expandItem(next)
                break
            }
        }
    }

    /**
     * The order is: store the choice, collapse this row, open the next unanswered row, refresh,
     * then check completion. The listener fires on every selection once all rows are answered,
     * re-selections included.
     */
    private fun selectColumn(column: MatrixColumn, item: AnswerItem) {
        item.selectedColumn = column
        collapseItem(item)
        expandNextUnanswered(item)
        notifyItemChanged(items.indexOf(item))
        if (isComplete) onCompleteListener?.invoke()
    }

    private fun showColumnDialog(holder: MicroMatrixHeaderHolder) {
        val ctx = holder.itemView.context
        if (DeviceUtils.isTouchExplorationEnabled(ctx)) return
        val r = recyclerView ?: return
        val dialog: DialogBase = ColumnSelectionDialog()
        dialog.attach(r, true)
        DialogShower.show(holder.hostView(), dialog)
    }
}
