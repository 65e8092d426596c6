/*
 * Lists invoice lines, and each row shows item text, shipped and back-ordered counts, an icon, the
 * unit and extended price, and a nested component list for bundles. Each holder owns a
 * BundleComponentAdapter that init attaches to the nested RecyclerView once; bind only submits the
 * line's components and sets whether that list is visible. A tap reports a position to
 * onItemClicked, which looks up the current wrapper and passes it to the constructor callback. The
 * caller then decides how the row expands and submits new wrappers.
 */
package invoice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileBinding
import com.bumptech.glide.Glide
import com.teldevik.core.entities.InvoiceItem
import decoration.SpacingItemDecoration
import app.math.CurrencyFormat

/**
 * onItemClick receives the tapped wrapper itself, not its index.
 */
class InvoiceItemWrapperAdapter(
    private val onItemClick: (InvoiceItemWrapper) -> Unit
    ) : ListAdapter<InvoiceItemWrapper, InvoiceItemWrapperAdapter.InvoiceItemWrapperViewHolder>(
    diffCallback
) {

    inner class InvoiceItemWrapperViewHolder(
        private val binding: ProfileBinding,
        onItemClick: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Created once per holder. After the holder is recycled, submitList diffs the new line's
         * components against those of the line it showed before.
         */
        private val bundleAdapter: BundleComponentAdapter = BundleComponentAdapter()

        fun bind(invoiceItemWrapper: InvoiceItemWrapper) {
            val invoiceItem: InvoiceItem = invoiceItemWrapper.invoiceItem

            binding.apply {
                phoneText.text = invoiceItem.itemDescription
                emailText.text = invoiceItem.itemName
                // The arrow appears only when hasArrow is set; isArrowUp picks the up drawable,
                // otherwise the right-pointing one is used.
                avatarImage.isVisible = invoiceItemWrapper.hasArrow
                avatarImage.setImageResource(if (invoiceItemWrapper.isArrowUp) R.drawable.baseline_arrow_drop_up_24 else R.drawable.baseline_arrow_right_24)

                val shippedText = itemView.resources.getString(R.string.shipped, invoiceItem.quantityShipped)
                val displayText = if (invoiceItem.isReceived) "$shippedText ✔" else shippedText
                addressText.text = displayText
                // Bundle lines hide their own shipped and back-ordered text, and the nested list
                // shows those counts per component.
                addressText.isVisible = invoiceItem.itemType != "Bundle"

                nameText.text = itemView.resources.getString(R.string.back_ordered, invoiceItem.quantityBackOrdered)
                // Shown only for a non-bundle line with a back-ordered count above zero; a
                // "Bundle" line with quantityBackOrdered 2 stays hidden.
                nameText.isVisible = invoiceItem.itemType != "Bundle" && invoiceItem.quantityBackOrdered > 0

                Glide.with(binding.root)
                    .load(invoiceItem.icon)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
                    .into(coverImage)

                noteText.text = itemView.resources.getString(R.string.price, CurrencyFormat.formatMoney(invoiceItem.salesPriceRate))
                dateText.text = itemView.resources.getString(R.string.total, CurrencyFormat.formatMoney(invoiceItem.extPriceRate))

                // The nested list shows only for an expanded bundle. Components are submitted even
                // while it is hidden, so expanding the row finds them already loaded.
                itemList.isVisible = invoiceItemWrapper.isArrowUp && invoiceItem.itemType == "Bundle"
                bundleAdapter.submitList(invoiceItem.bundleComponents)
            }
        }

        init {
            itemView.setOnClickListener {
                // While the holder is being removed or its data is pending, the position is
                // NO_POSITION, and the tap is dropped instead of reaching getItem with -1.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onItemClick(bindingAdapterPosition)
                }
            }

            binding.itemList.apply {
                adapter = bundleAdapter
                addItemDecoration(SpacingItemDecoration(itemView.context))
            }
        }
    }

    override fun onBindViewHolder(holder: InvoiceItemWrapperViewHolder, position: Int) {
        val invoiceItemWrapper = getItem(position)
        invoiceItemWrapper?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): InvoiceItemWrapperViewHolder {
        val binding = ProfileBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        // The holder gets the index-based onItemClicked, which turns the index back into a wrapper
        // before calling the outer callback.
        return InvoiceItemWrapperViewHolder(binding, ::onItemClicked)
    }

    private fun onItemClicked(position: Int) {
        getItem(position)?.let(onItemClick)
    }

    companion object {
        /**
         * Equality covers the whole wrapper, so toggling isArrowUp yields a wrapper that is not
         * the same item. DiffUtil then rebinds the row as a removal plus an insertion rather than
         * as a content change.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<InvoiceItemWrapper>() {
            override fun areItemsTheSame(
                oldItem: InvoiceItemWrapper,
                newItem: InvoiceItemWrapper
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: InvoiceItemWrapper,
                newItem: InvoiceItemWrapper
            ): Boolean = oldItem == newItem
        }
    }
}
