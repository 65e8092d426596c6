/*
 * Shows a list of strings as text rows in a RecyclerView, one row per string. Every row's text
 * colour comes from the answer colour of the scheme passed in. Setting items replaces the whole
 * list and redraws every row.
 */
package app.survey5

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import survey.submission.LayoutIds
import survey.submission.ViewIds2

internal class OptionsAdapter(private val colorScheme: MicroColorScheme) :
    RecyclerView.Adapter<OptionsAdapter.ItemViewHolder>() {

    var items: List<String> = emptyList()
        set(value) {
            // Copies the list, so later changes to the caller's list do not reach the adapter
            // without a new assignment.
            field = ArrayList(value)
            // Refreshes all rows with no diffing, which is simple but rebinds each visible row.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.optionItem, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val textView: TextView = itemView.findViewById(ViewIds2.optionText)

        init {
            // Set once per holder because all rows share the scheme; bind only changes the text.
            textView.setTextColor(colorScheme.getAnswer())
        }

        fun bind(item: String) {
            textView.text = item
        }
    }
}
