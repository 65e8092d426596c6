/*
 * Single-row RecyclerView adapter that shows or hides one clickable label and forwards clicks on
 * it to a listener supplied from outside. setVisible stores the flag and rebinds row 0, which
 * re-applies it in bind. The holder's click handler looks up the adapter's listener only when a
 * click happens, so setOnAddClickListener works whether it is called before or after the row is
 * created.
 */
package app.address

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.PairLabelBinding

class AddNewAddressAdapter : RecyclerView.Adapter<AddNewAddressAdapter.AddNewAddressViewHolder>() {

    private var visible: Boolean = false
    private var onAddClick: (() -> Unit)? = null

    class AddNewAddressViewHolder(
        private val binding: PairLabelBinding,
        onAddClick: (() -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.primaryText.setOnClickListener {
                onAddClick?.invoke()
            }
        }

        fun bind(visible: Boolean) {
            val binding = binding
            binding.primaryText.isVisible = visible
        }
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
        notifyItemChanged(0)
    }

    fun setOnAddClickListener(listener: (() -> Unit)?) {
        onAddClick = listener
    }

    /**
     * There is always exactly one row; hiding the label leaves that row in place rather than
     * removing it.
     */
    override fun getItemCount(): Int = 1
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AddNewAddressViewHolder {
        val binding = PairLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // This lambda reads onAddClick on each click instead of capturing its current value, so a
        // listener set or cleared later still applies.
        return AddNewAddressViewHolder(binding) { onAddClick?.invoke() }
    }
    override fun onBindViewHolder(holder: AddNewAddressViewHolder, position: Int) {
        holder.bind(visible)
    }

}
