/*
 * Shows checkout address cards, optionally followed by one card for adding a new address.
 * submitAddresses wraps each AddressItem in an AddressCard, diffs the new list against the current
 * one with AddressDiffCallback, and dispatches the changes. setSelectedAddress then marks the card
 * whose ShipToCode matches. Address cards report taps by adapter position, and the adapter turns
 * that position back into a card and forwards its address to the listener. A card with missing
 * required fields is drawn in an incomplete style that hides its use and default controls.
 */
package com.elteren.teldevik.ui.checkout2

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elteren.teldevik.R
import com.elteren.teldevik.network.response.AddressItem
import databinding.AddressItemBinding
import app.binding.CardTextBinding
import app.shared.AlertDialogs
import app.shared.RegionSettings

class AddressAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface AddressActionListener {
        fun onUseForOrder(address: AddressItem)
        fun onSetDefault(shipToCode: String)
        fun onSelect(address: AddressItem)
        fun onAddAddress()
    }

    companion object {
        /**
         * Same value as Android's View.GONE; bind uses the two interchangeably.
         */
        const val GONE = 8
    }

    /**
     * Holds address cards in display order and, when requested, the add card last; it is replaced
     * only in submitAddresses.
     */
    private val items = mutableListOf<AddressCard>()
    /**
     * One shared instance is reused on every submit, so the diff finds the add card equal to
     * itself between lists.
     */
    private val addCard = AddressCard(isAdd = true)
    var listener: AddressActionListener? = null

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // View type 1 is the add card and 0 is an address card; onCreateViewHolder and
        // onBindViewHolder depend on this mapping.
        return if (items[position].isAdd) 1 else 0
    }

    /**
     * A null code returns early and leaves the current selection as it is. Otherwise every card is
     * re-marked, so at most the cards sharing that ShipToCode end up selected.
     */
    fun setSelectedAddress(shipToCode: String?) {
        shipToCode ?: return

        items.forEach {
            val item = it.address
            it.isSelected = item?.ShipToCode == shipToCode
        }

        notifyDataSetChanged()
    }

    /**
     * New cards always start unselected, so setSelectedAddress has to be called again after a
     * submit to show a selection.
     */
    fun submitAddresses(addresses: List<AddressItem>, showAddCard: Boolean) {
        val list = addresses.map { AddressCard(isAdd = false, address = it) }.toMutableList()
        if (showAddCard) {
            list.add(addCard)
        }

        // The old list is diffed before it is replaced, so the diff runs against what is currently
        // displayed.
        val diffCallback = AddressDiffCallback(items, list)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        // items must hold the new list before dispatch, because the rebinds that dispatch triggers
        // read from items.
        items.clear()
        items.addAll(list)

        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add card needs no per-position binding; its click handler is set once when its
        // holder is created.
        if (getItemViewType(position) == 0) {
            (holder as AddressViewHolder).bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val binding = CardTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AddAddressViewHolder(binding) {
                listener?.onAddAddress()
            }
        } else {
            val binding = AddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Each callback looks up items at click time, so a recycled holder always acts on the
            // card currently at its position. Cards without an address, or without a ShipToCode
            // for set-default, are ignored.
            AddressViewHolder(binding,
                onSetAsDefault = {
                    items[it].address?.ShipToCode?.let { code -> listener?.onSetDefault(code) }
                },
                onEdit = {
                    items[it].address?.let { addr -> listener?.onSelect(addr) }
                },
                onUseForCurrentOrder = {
                    items[it].address?.let { addr -> listener?.onUseForOrder(addr) }
                }
            )
        }
    }

    /**
     * isSelected is mutable and is changed in place by setSelectedAddress.
     */
    data class AddressCard(
        val isAdd: Boolean = false,
        val address: AddressItem? = null,
        var isSelected: Boolean = false
    )

    class AddressViewHolder(
        private val binding: AddressItemBinding,
        onSetAsDefault: (Int) -> Unit,
        onEdit:         (Int) -> Unit,
        onUseForCurrentOrder: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.editButton.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION while the holder is detached or being
                // removed, so taps in that state are dropped instead of indexing items.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION)
                    onEdit(bindingAdapterPosition)
            }

            binding.useButton.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION)
                    onUseForCurrentOrder(bindingAdapterPosition)
            }

            // Set as Default button functionality
            binding.setDefaultButton.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION)
                    onSetAsDefault(bindingAdapterPosition)
            }

            // A tap on the whole card counts as using the address only while the use button is
            // visible, so incomplete cards ignore it.
            itemView.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION &&
                    binding.useButton.visibility == View.VISIBLE)
                    onUseForCurrentOrder(bindingAdapterPosition)
            }
        }

        private fun isIncomplete(item: AddressItem): Boolean {
            // Null or empty fields count as missing. A field holding only spaces counts as
            // present.
            val isAustralia = RegionSettings.countryName == "Australia"

            return if (isAustralia) {
                // Australia requires all four fields
                item.Address.isNullOrEmpty() ||
                        item.City.isNullOrEmpty() ||
                        item.State.isNullOrEmpty() ||
                        item.PostalCode.isNullOrEmpty()
            } else {
                // Other countries do NOT require State
                item.Address.isNullOrEmpty() ||
                        item.City.isNullOrEmpty() ||
                        item.PostalCode.isNullOrEmpty()
            }
        }

        fun bind(address: AddressCard) {
            // The add card has no address, so nothing is bound for it here.
            val item = address.address ?: return

            binding.shipToName.text = item.ShipToName

            // Format address text
            val addressLine = item.Address.orEmpty().trim()
                .replace("\r", " ")
                .replace("\n", " ")
                .replace(",", ", ")

            // For City "Perth", State "WA" and PostalCode "6000", this gives "Perth, WA 6000". In
            // New Zealand, or with a null or blank State, it gives "Perth 6000".
            val cityStatePostal = "${item.City}${if (item.State?.isBlank() == false && RegionSettings.countryName != "New Zealand") 
                ", ${item.State}" else ""} ${item.PostalCode}"

            val telephone = SpannableString(item.Telephone)
            AlertDialogs.applyDefaultSpaceMarkers(telephone)
            binding.telephoneText.text = telephone

            val isIncomplete = isIncomplete(item)

            if (isIncomplete) {
                // Incomplete address UI
                binding.cardBackground.setBackgroundResource(R.drawable.incomplete_address_border)
                binding.editButton.text = itemView.context.getString(R.string.complete_this_address)
                binding.addressText.text = itemView.context.getString(R.string.incomplete_address)

                // tvOneOff is left untouched on this path, so it keeps whatever visibility the
                // holder last had.
                binding.cityText.visibility = View.GONE
                binding.useButton.visibility = View.GONE
                binding.defaultBadge.visibility = View.GONE
                binding.setDefaultButton.visibility = View.GONE

            } else {
                // Complete address UI
                binding.editButton.text = itemView.context.getString(R.string.edit)
                // Commas get a following space and line breaks become spaces, so "1 Main
                // St,Suburb" shows as "1 Main St, Suburb".
                binding.addressText.text = addressLine
                binding.cityText.text = cityStatePostal
                binding.cityText.visibility = View.VISIBLE
                binding.useButton.visibility = View.VISIBLE

                // Default badge
                binding.defaultBadge.visibility = if (item.IsDefault) View.VISIBLE else GONE
                binding.defaultBadge.setTextColor(ContextCompat.getColor(itemView.context, R.color.red))

                // A set-default button appears only for addresses that are neither the default nor
                // one-off.
                binding.setDefaultButton.visibility =
                    if (!item.IsDefault && !item.IsOneOff) View.VISIBLE else View.GONE

                // One-off address label
                binding.tvOneOff.visibility = if (item.IsOneOff) View.VISIBLE else GONE

                // Selection UI
                if (address.isSelected) {
                    // Selection styling is applied only to complete cards; an incomplete card
                    // keeps its incomplete border whatever isSelected is.
                    binding.cardBackground.setBackgroundResource(R.drawable.selected_address_border)
                    binding.useButton.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.red)
                    )
                    binding.useButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ic_checked_green, 0, 0, 0
                    )
                } else {
                    binding.cardBackground.setBackgroundResource(R.drawable.address_item_border)
                    binding.useButton.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.darkGrey)
                    )
                    binding.useButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        }
    }

    class AddAddressViewHolder(
        binding: CardTextBinding,
        onAddAddress: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                onAddAddress()
            }
        }
    }

}
