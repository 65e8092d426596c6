/*
 * Lists saved addresses as cards. Each card either flags an incomplete address with an add prompt,
 * or shows the street, a city line, the phone, and either a default badge or a select action.
 * submitAddresses diffs the new list against the held copy, replaces the copy, then dispatches the
 * updates. Holders report only their adapter position. The adapter turns that position into the
 * AddressItem for edit clicks or into its ShipToCode for select clicks, and ignores positions
 * outside the list.
 */
package app.address

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding
import app.shared.AlertDialogs
import app.shared.RegionSettings
import com.elteren.teldevik.R
import com.elteren.teldevik.network.response.AddressItem

class AddressListAdapter : RecyclerView.Adapter<AddressListAdapter.AddressListViewHolder>() {

    /**
     * This adapter-owned copy is what rows are bound from. It changes only in submitAddresses, so
     * it stays in step with the updates the diff dispatched.
     */
    private val addresses = mutableListOf<AddressItem>()
    private var onEditClick: ((AddressItem) -> Unit)? = null
    private var onAddressSelected: ((String) -> Unit)? = null

    class AddressListViewHolder(
        private val binding: CardItemBinding,
        onEditClick: ((Int) -> Unit)?,
        onSelectClick: ((Int) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.timeText.setOnClickListener {
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) while an item is being
                // removed. The adapter's getOrNull lookup then yields null, and the click is
                // dropped.
                onSelectClick?.invoke(bindingAdapterPosition)
            }
            binding.priceText.setOnClickListener {
                onEditClick?.invoke(bindingAdapterPosition)
            }
        }

        fun bind(address: AddressItem) {
            val binding = binding
            val context = binding.root.context
            // For an incomplete address, the subtitle, badge and select action are hidden, and the
            // edit action's text becomes the add-address prompt.
            if (RegionSettings.isAddressIncomplete(address)) {
                binding.contentLayout.setBackgroundResource(R.drawable.bg_content_error)
                binding.priceText.text = context.getString(R.string.add_address)
                binding.titleText.text = context.getString(R.string.checkout_invalid_address)
                binding.subtitleText.visibility = View.GONE
                binding.badgeText.visibility = View.GONE
                binding.timeText.visibility = View.GONE
            } else {
                binding.contentLayout.setBackgroundResource(R.drawable.bg_content_success)
                binding.priceText.text = context.getString(R.string.edit)
                binding.titleText.text = address.Address.trim()
                // Example: City "Melbourne", State "VIC", PostalCode "3000" gives "Melbourne, VIC
                // 3000". The same address gives "Melbourne 3000" when countryName is "New Zealand"
                // or State is blank.
                binding.subtitleText.text = buildString {
                    append("${address.City}")
                    if (RegionSettings.countryName != "New Zealand" && address.State?.isNotBlank() == true) {
                        append(", ${address.State}")
                    }
                    append(" ${address.PostalCode}")
                }
                binding.subtitleText.visibility = View.VISIBLE
                binding.badgeText.visibility = if (address.IsDefault) View.VISIBLE else View.GONE
                // The default address shows the badge and every other address shows the select
                // action, so the default cannot be selected again from its own card.
                binding.timeText.visibility = if (!address.IsDefault) View.VISIBLE else View.GONE
            }
            // Name and phone are set after both branches so that a recycled holder never keeps the
            // previous address's values.
            binding.locationText.text = address.ShipToName
            val telephone = SpannableString(address.Telephone)
            AlertDialogs.applyDefaultSpaceMarkers(telephone)
            binding.dateText.text = telephone
        }
    }

    fun submitAddresses(newAddresses: List<AddressItem>) {
        // The diff is computed before the list is cleared, because the callback holds this same
        // addresses list rather than a copy. Clearing first would make the old list look empty and
        // turn every row into an insertion.
        DiffUtil.calculateDiff(AddressDiffCallback(addresses, newAddresses)).also {
            addresses.clear()
            addresses.addAll(newAddresses)
        }.dispatchUpdatesTo(this)
    }

    fun setOnEditClickListener(listener: ((AddressItem) -> Unit)?) {
        onEditClick = listener
    }

    fun setOnAddressSelectedListener(listener: ((String) -> Unit)?) {
        onAddressSelected = listener
    }

    override fun getItemCount(): Int = addresses.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressListViewHolder {
        val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddressListViewHolder(binding, { addresses.getOrNull(it)?.let { a -> onEditClick?.invoke(a) } },
            { addresses.getOrNull(it)?.let { a -> onAddressSelected?.invoke(a.ShipToCode) } })
    }
    override fun onBindViewHolder(holder: AddressListViewHolder, position: Int) {
        holder.bind(addresses[position])
    }
}
