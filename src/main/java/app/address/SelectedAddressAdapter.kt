/*
 * Single-row adapter that shows one chosen address in an info row. It renders complete and
 * incomplete addresses the same way the address list does, and shows the footer action only when
 * editable is set. setAddress and setEditable each store their value and rebind row 0, and
 * onBindViewHolder passes both into the holder. A footer click reaches the listener with the
 * current address, and does nothing when there is no address or no listener.
 */
package app.address

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.binding.InfoRowBinding
import app.shared.AlertDialogs
import app.shared.RegionSettings
import com.elteren.teldevik.R
import com.elteren.teldevik.network.response.AddressItem

class SelectedAddressAdapter :
    RecyclerView.Adapter<SelectedAddressAdapter.SelectedAddressViewHolder>() {

    /**
     * Null until setAddress is called. The row is still counted while this is null, but bind
     * changes none of its views.
     */
    private var address: AddressItem? = null
    private var editable: Boolean = false
    private var onAddressClick: ((AddressItem) -> Unit)? = null

    class SelectedAddressViewHolder(
        private val binding: InfoRowBinding,
        onAddressClick: (() -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.footerText.setOnClickListener {
                onAddressClick?.invoke()
            }
        }

        fun bind(address: AddressItem?, editable: Boolean) {
            val binding = binding
            val context = binding.root.context

            // With a null address this whole block is skipped, so the row keeps whatever text,
            // background and footer visibility it already had.
            address?.let {
                if (RegionSettings.isAddressIncomplete(it)) {
                    binding.contentLayout.setBackgroundResource(R.drawable.bg_content_error)
                    binding.footerText.text = context.getString(R.string.add_address)
                    binding.titleText.text = context.getString(R.string.checkout_invalid_address)
                    binding.subtitleText.visibility = View.GONE
                } else {
                    binding.contentLayout.setBackgroundResource(R.drawable.bg_content_success)
                    binding.footerText.text = context.getString(R.string.edit)
                    binding.titleText.text = it.Address.trim()
                    // Same city line as the address list: City, then ", State" outside New Zealand
                    // when State is not blank, then a space and PostalCode.
                    binding.subtitleText.text = buildString {
                        append("${it.City}")
                        if (RegionSettings.countryName != "New Zealand" && it.State?.isNotBlank() == true) {
                            append(", ${it.State}")
                        }
                        append(" ${it.PostalCode}")
                    }
                    binding.subtitleText.visibility = View.VISIBLE
                }
                binding.captionText.text = it.ShipToName
                val telephone = SpannableString(it.Telephone)
                AlertDialogs.applyDefaultSpaceMarkers(telephone)
                binding.valueText.text = telephone
                // Footer visibility is applied in both branches, so an incomplete address also
                // hides its add prompt when the row is not editable.
                binding.footerText.isGone = !editable
            }
        }
    }

    fun setAddress(address: AddressItem?) {
        this.address = address
        notifyItemChanged(0)
    }

    fun setOnAddressClickListener(listener: ((AddressItem) -> Unit)?) {
        onAddressClick = listener
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
        notifyItemChanged(0)
    }

    override fun getItemCount(): Int = 1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedAddressViewHolder {
        val binding = InfoRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // If no listener is set, a no-op lambda is substituted. Both address and listener are read
        // when the click happens, not when the holder is created.
        return SelectedAddressViewHolder(binding) { address?.let(onAddressClick?:{}) }
    }

    override fun onBindViewHolder(holder: SelectedAddressViewHolder, position: Int) {
        holder.bind(address, editable)
    }

}
