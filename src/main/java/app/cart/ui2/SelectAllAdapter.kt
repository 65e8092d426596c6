/*
 * A single-row RecyclerView adapter that shows a header with a list name, a pluralized orders
 * count, an optional select-all bar and a more button. Each property setter stores its value and
 * calls notifyItemChanged(0), so the one row is rebound from the adapter's current fields. Click
 * listeners are attached once per view holder and forward events to the nullable adapter
 * callbacks. Those callbacks are looked up at click time, so they can be assigned after the holder
 * exists.
 */
package app.cart.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.SelectAllBinding
import com.elteren.teldevik.R

class SelectAllAdapter : RecyclerView.Adapter<SelectAllAdapter.SelectAllViewHolder>() {

    var listName: String = ""
        set(value) { field = value; notifyItemChanged(0) }

    var ordersCount: Int = 0
        set(value) { field = value; notifyItemChanged(0) }

    var selectAllEnabled: Boolean = true
        set(value) { field = value; notifyItemChanged(0) }

    var allSelected: Boolean = false
        set(value) { field = value; notifyItemChanged(0) }

    var onSelectAllChanged: ((Boolean) -> Unit)? = null
    var onMoreClicked: (() -> Unit)? = null

    /**
     * The adapter always has exactly one row, which is why every setter refreshes only position 0.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectAllViewHolder {
        val binding = SelectAllBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectAllViewHolder(
            binding = binding,
            onSelectAllClicked = { checked -> onSelectAllChanged?.invoke(checked) },
            onMoreClicked = { onMoreClicked?.invoke() }
        )
    }

    override fun onBindViewHolder(
        holder: SelectAllViewHolder,
        position: Int
    ) {
        holder.bindList(
            listName = listName,
            count = ordersCount,
            selectAllEnabled = selectAllEnabled,
            allSelected = allSelected
        )
    }

    class SelectAllViewHolder(
        private val binding: SelectAllBinding,
        onSelectAllClicked: (Boolean) -> Unit,
        onMoreClicked: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.selectAllCheckBox.setOnClickListener {
                // The checkbox has already toggled when the click listener runs, so this passes
                // the new checked state.
                onSelectAllClicked(binding.selectAllCheckBox.isChecked)
            }
            binding.moreButton.setOnClickListener {
                onMoreClicked()
            }
        }

        fun bindList(
            listName: String,
            count: Int,
            selectAllEnabled: Boolean,
            allSelected: Boolean
        ) {
            binding.apply {
                listNameText.text = listName
                // The plural form is chosen from count, and count is passed again as the format
                // argument, so 1 and 3 can produce different wording with the number filled in.
                selectedCountText.text =
                    itemView.context.resources.getQuantityString(
                        R.plurals.orders_count,
                        count,
                        count
                    )

                llSelectAllBar.isVisible = selectAllEnabled

                selectAllText.text = itemView.context.getString(
                    if (allSelected) R.string.deselect_all
                    else R.string.select_all
                )

                // Setting isChecked in code does not fire the OnClickListener, so syncing the
                // checkbox here never calls onSelectAllChanged; the guard skips the assignment
                // when the state already matches.
                if (selectAllCheckBox.isChecked != allSelected) {
                    selectAllCheckBox.isChecked = allSelected
                }
            }
        }
    }
}
