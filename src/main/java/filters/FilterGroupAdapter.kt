/*
 * A RecyclerView adapter over a plain items list. Assigning items does not notify the adapter, so
 * callers must do that themselves. Each row is a TextView that is selected when any option of its
 * group is applied, and a tap passes the group to the listener.
 */
package filters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elteren.teldevik.R

/** The filter bar's attribute groups, one labelled button each; a tap hands the group on. */
class FilterGroupAdapter : RecyclerView.Adapter<FilterGroupAdapter.GroupViewHolder>() {

    var items: List<FilterGroup> = emptyList()

    /**
     * It defaults to a no-op, so taps before setOnGroupClick are ignored.
     */
    private var onGroupClick: (FilterGroup) -> Unit = {}

    fun setOnGroupClick(listener: (FilterGroup) -> Unit) {
        onGroupClick = listener
    }

    /**
     * The layout's root must be a TextView, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GroupViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_filter_group, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = items[position]
        holder.label.text = group.title
        // A group with an applied value is shown selected.
        holder.label.isSelected = group.options.any { it.selected }
        // The listener is reassigned on every bind, so a recycled row hands on its current group,
        // not an old one.
        holder.label.setOnClickListener { onGroupClick(group) }
    }

    override fun getItemCount() = items.size

    class GroupViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)
}
