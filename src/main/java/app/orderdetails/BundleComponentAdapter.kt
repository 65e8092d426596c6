/*
 * Shows the components of a bundled order item as a list. Each SalesOrderBundleComponent is bound
 * into one inflated row with its name, description, quantity and unit price formatted through
 * string resources, and its icon is loaded asynchronously. Updates arrive through submitList and
 * are compared by the equality-based diff below.
 */
package app.orderdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BundleComponentBinding
import app.math.CurrencyFormat
import com.bumptech.glide.Glide
import com.teldevik.core.entities.SalesOrderBundleComponent

class BundleComponentAdapter : ListAdapter<SalesOrderBundleComponent, BundleComponentAdapter.BundleComponentViewHolder>(
    diffCallback
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BundleComponentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view itself, and attaching it
        // here as well would fail.
        val binding = BundleComponentBinding.inflate(inflater, parent, false)

        return BundleComponentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BundleComponentViewHolder, position: Int) {
        // The safe call skips binding when the list holds a null at this position.
        getItem(position)?.let { holder.bind(it) }
    }

    inner class BundleComponentViewHolder(
        private val binding: BundleComponentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(bundleComponent: SalesOrderBundleComponent) {
            binding.tvComponentDescription.text = bundleComponent.itemDescription
            binding.tvComponentName.text = bundleComponent.itemName
            binding.tvComponentQuantity.text =
                itemView.resources.getString(
                    R.string.format_quantity,
                    bundleComponent.quantityOrdered
                )
            binding.tvComponentPrice.text = itemView.resources.getString(
                R.string.format_price,
                CurrencyFormat.formatMoney(bundleComponent.unitPrice)
            )
            // Glide ties the request to the row view, so a recycled row drops its earlier load,
            // and the placeholder stays until the new icon loads.
            Glide.with(binding.root)
                .load(bundleComponent.icon)
                .centerCrop()
                .placeholder(R.drawable.bg_default_icon)
                .into(binding.ivComponentIcon)
        }
    }


    companion object {
        /**
         * Both checks use full equality, so a component whose fields change counts as a different
         * item: DiffUtil removes the old row and inserts a new one instead of rebinding it in
         * place.
         */
        private val diffCallback =
            object : DiffUtil.ItemCallback<SalesOrderBundleComponent>() {
                override fun areItemsTheSame(
                    oldItem: SalesOrderBundleComponent,
                    newItem: SalesOrderBundleComponent,
                ): Boolean = oldItem == newItem

                override fun areContentsTheSame(
                    oldItem: SalesOrderBundleComponent,
                    newItem: SalesOrderBundleComponent,
                ): Boolean = oldItem == newItem
            }
    }
}
