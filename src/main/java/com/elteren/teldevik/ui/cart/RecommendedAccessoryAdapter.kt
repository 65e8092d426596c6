/*
 * Shows recommended accessories as one horizontally scrolling strip inside an outer list. The
 * outer adapter always reports a single row, and that row's holder hosts an inner
 * AccessoryListAdapter. Callers may set the click handlers and the accessory list in any order.
 * setAccessories stores the list and asks row 0 to rebind, and binding hands the stored list to
 * the inner adapter. Add-to-cart and item clicks from the inner adapter, and the close button,
 * pass back up through lambdas that look up the outer adapter's current handlers.
 */
package com.elteren.teldevik.ui.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageListBinding
import com.elteren.teldevik.network.response.RecommendedAccessory

class RecommendedAccessoryAdapter : RecyclerView.Adapter<RecommendedAccessoryAdapter.AccessoryViewHolder>() {

    private var accessories: List<RecommendedAccessory> = emptyList()

    private var onAddToCartClicked: ((RecommendedAccessory) -> Unit)? = null

    private var onCloseSectionClicked: (() -> Unit)? = null

    private var onItemClicked: ((RecommendedAccessory) -> Unit)? = null

    fun setOnAddToCartClicked(action: (RecommendedAccessory) -> Unit) {
        onAddToCartClicked = action
    }

    fun setOnCloseSectionClicked(action: () -> Unit) {
        onCloseSectionClicked = action
    }

    fun setAccessories(accessories: List<RecommendedAccessory>) {
        this.accessories = accessories
        // Only row 0 exists, so refreshing it makes onBindViewHolder pass the new list to the
        // inner adapter.
        notifyItemChanged(0)
    }

    fun setOnItemClicked(action: (RecommendedAccessory) -> Unit) {
        onItemClicked = action
    }

    class AccessoryViewHolder(
        private val binding: ImageListBinding,
        onAddToCartClicked: (RecommendedAccessory) -> Unit,
        onItemClicked: (RecommendedAccessory) -> Unit,
        onCloseSectionClicked: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        private val accessoryAdapter = AccessoryListAdapter().apply {
            setOnAddToCartClicked { accessory ->
                onAddToCartClicked(accessory)
            }

            setOnItemClicked { accessory ->
                onItemClicked(accessory)
            }
        }

        init {
            binding.recyclerView.adapter = accessoryAdapter
            // Lays the accessories out left to right in one scrollable line.
            binding.recyclerView.layoutManager =
                LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            binding.imageButton.setOnClickListener {
                onCloseSectionClicked()
            }
        }

        fun setItems(items: List<RecommendedAccessory>) {
            accessoryAdapter.submitList(items)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccessoryViewHolder {
        // Each lambda reads its handler field at click time, not when the holder is built, so a
        // handler set later still applies, and an unset handler makes the click do nothing.
        return AccessoryViewHolder(
            ImageListBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            { accessory ->
                onAddToCartClicked?.invoke(accessory)
            },
            { accessory ->
                onItemClicked?.invoke(accessory)
            },
            {
                onCloseSectionClicked?.invoke()
            }
        )
    }

    override fun onBindViewHolder(holder: AccessoryViewHolder, position: Int) {
        holder.setItems(accessories)
    }

    // The whole accessory strip is shown as a single row.
    override fun getItemCount(): Int {
        return 1
    }
}
