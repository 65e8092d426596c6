/*
 * Shows list names in the platform's one-line row layout and reports the tapped list to a
 * listener.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elteren.teldevik.network.response.Result

/** The user's lists in the add-to-list picker, one row a list name; a tap reports the list. */
class ResultListAdapter : RecyclerView.Adapter<ResultListAdapter.ViewHolder>() {

    private val items = mutableListOf<Result>()
    private var onResultClick: ((Result) -> Unit)? = null

    fun setOnResultClick(listener: (Result) -> Unit) {
        onResultClick = listener
    }

    /**
     * Copies the results into the adapter's own list and rebinds every row. Later changes to the
     * caller's list do not show until setItems is called again.
     */
    fun setItems(results: List<Result>) {
        items.clear()
        items.addAll(results)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val result = items[position]
        holder.name.text = result.FavouritesName
        // The listener is read at tap time, so one set after binding still gets the tap. With no
        // listener set, a tap does nothing.
        holder.itemView.setOnClickListener { onResultClick?.invoke(result) }
    }

    override fun getItemCount() = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<TextView>(android.R.id.text1)!!
    }
}
