/*
 * Shows a list of parcel-note strings in a RecyclerView, one built-in single-line row per note. It
 * passes the tapped note to the callback given at construction.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of the parcel-note picker: one line per note; a tap reports the note.
 */
class ParcelNotesAdapter(private val onNoteClick: (String) -> Unit) :
    RecyclerView.Adapter<ParcelNotesAdapter.NoteViewHolder>() {

    private val items = mutableListOf<String>()

    /**
     * Replaces the whole list with the elements of the given notes and redraws every row. Later
     * changes to the passed list are not seen, and an empty list clears the picker.
     */
    fun setItems(notes: List<String>) {
        items.clear()
        items += notes
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        return NoteViewHolder(view)
    }

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        val note = items[position]
        holder.text.text = note
        // The listener captures this row's note, so a recycled row that is bound again reports its
        // new note.
        holder.itemView.setOnClickListener { onNoteClick(note) }
    }

    class NoteViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
