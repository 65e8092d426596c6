/*
 * Shows each component of a bundled invoice line as a list row, filling an inflated item layout
 * with its description, name, shipped and back-ordered counts, icon and unit price.
 * onCreateViewHolder inflates one binding per holder. onBindViewHolder hands the item at the
 * position to that holder's bind, which sets every field again so a recycled row keeps no values
 * from its previous item. New lists arrive through submitList and are diffed with the companion's
 * callback.
 */
package invoice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDetailBinding
import com.bumptech.glide.Glide
import com.teldevik.core.entities.InvoiceItemBundleComponent
import app.math.CurrencyFormat

class BundleComponentAdapter :
    ListAdapter<InvoiceItemBundleComponent, BundleComponentAdapter.BundleComponentViewHolder>(
        diffCallback
    ) {

    inner class BundleComponentViewHolder(
        private val binding: ItemDetailBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(bundleComponent: InvoiceItemBundleComponent) {
            binding.apply {
                priceText.text = bundleComponent.itemDescription
                detailText.text = bundleComponent.itemName

                // The shipped count fills the placeholder in the string resource, and a received
                // component gets " ✔" appended to that text.
                val shippedText = itemView.resources.getString(R.string.shipped, bundleComponent.quantityShipped)
                val displayText = if (bundleComponent.isReceived) "$shippedText ✔" else shippedText
                dateText.text = displayText

                val backOrderedText = itemView.resources.getString(R.string.back_ordered, bundleComponent.quantityBackOrdered)
                nameText.text = backOrderedText

                // The back-ordered text is always set but only shown when the count is above zero,
                // so a count of 0 hides the line.
                nameText.isVisible = bundleComponent.quantityBackOrdered > 0

                // Glide ties the load to the root view and shows the placeholder drawable until
                // the icon has loaded, centre-cropped into the image view.
                Glide.with(root)
                    .load(bundleComponent.icon)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
                    .into(image)

                statusText.text = itemView.resources.getString(
                    R.string.price, CurrencyFormat.formatMoney(bundleComponent.salesPriceRate))
            }
        }
    }


    override fun onBindViewHolder(holder: BundleComponentViewHolder, position: Int) {
        val bundleComponent = getItem(position)
        bundleComponent?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BundleComponentViewHolder {
        val binding = ItemDetailBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return BundleComponentViewHolder(binding)
    }

    companion object {
        /**
         * Both checks compare whole values. When any field changes, DiffUtil treats the row as
         * removed and a new one inserted rather than updating it in place, and two equal
         * components in one list count as the same item.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<InvoiceItemBundleComponent>() {
            override fun areItemsTheSame(
                oldItem: InvoiceItemBundleComponent,
                newItem: InvoiceItemBundleComponent
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: InvoiceItemBundleComponent,
                newItem: InvoiceItemBundleComponent
            ): Boolean = oldItem == newItem
        }
    }
}
