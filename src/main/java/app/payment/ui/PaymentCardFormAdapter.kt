package app.payment.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardDetailsBinding
import app.shared.AlertDialogs
import com.uxcam.UXCam
import io.card.payment.CardType
import v8.d_2

/**
 * Recycler adapter that holds the single add-card form item.
 */
class PaymentCardFormAdapter : RecyclerView.Adapter<PaymentCardFormAdapter.CardFormViewHolder>() {

    // --- form state ------------------------------------------------------------------------
    var addCardExpanded: Boolean = false
        set(value) {
            field = value
            // Every setter rebinds item 0, the only item, so setting several fields in a row
            // rebinds once per field.
            notifyItemChanged(0)
        }

    var cardNumber: String? = null
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    var expiry: String? = null
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    var cvv: String? = null
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    var saveCardChecked: Boolean = false
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    var cardNumberError: String? = null
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    var expiryErrorVisible: Boolean = false
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    var cvvErrorVisible: Boolean = false
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    // --- callbacks -------------------------------------------------------------------------
    var onAddCardClicked: (() -> Unit)? = null
    /**
     * A null callback means the event is dropped.
     */
    var onScanCardClicked: (() -> Unit)? = null
    var onCardNumberChanged: ((String) -> Unit)? = null
    var onExpiryChanged: ((String) -> Unit)? = null
    var onCvvChanged: ((String) -> Unit)? = null
    var onSaveCardChanged: ((Boolean) -> Unit)? = null
    var onDoneClicked: (() -> Unit)? = null
    // ---------------------------------------------------------------------------------------

    override fun getItemCount(): Int = 1

    /**
     * Callbacks are read from the adapter properties at event time, so ones assigned after this
     * holder exists still fire.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardFormViewHolder {
        val b = CardDetailsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CardFormViewHolder(
            binding = b,
            onAddCardClicked = { onAddCardClicked?.invoke() },
            onScanCardClicked = { onScanCardClicked?.invoke() },
            onCardNumberChanged = { onCardNumberChanged?.invoke(it) },
            onExpiryChanged = { onExpiryChanged?.invoke(it) },
            onCVVChanged = { onCvvChanged?.invoke(it) },
            onSaveCardChanged = { onSaveCardChanged?.invoke(it) },
            onDoneClicked = { onDoneClicked?.invoke() }
        )
    }

    override fun onBindViewHolder(holder: CardFormViewHolder, position: Int) {
        holder.bindFormState(
            expanded = addCardExpanded,
            cardNumber = cardNumber,
            expiry = expiry,
            cvv = cvv,
            cardNumberError = cardNumberError,
            expiryErrorVisible = expiryErrorVisible,
            cvvErrorVisible = cvvErrorVisible,
            saveCardChecked = saveCardChecked
        )
    }

    // ---------------------------------------------------------------------------------------
    class CardFormViewHolder(
        private val binding: CardDetailsBinding,
        onScanCardClicked: () -> Unit,
        onCardNumberChanged: (String) -> Unit,
        onExpiryChanged: (String) -> Unit,
        onCVVChanged: (String) -> Unit,
        onSaveCardChanged: (Boolean) -> Unit,
        onDoneClicked: () -> Unit,
        onAddCardClicked: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are attached once per holder, so repeated binds never stack them.
         */
        init {
            // Whole‑row expand
            binding.rowOneLayout.setOnClickListener { onAddCardClicked() }
            // Tapping the row or the radio both report an add-card tap; the expanded state comes
            // back only through bindFormState.
            binding.defaultRadio.setOnClickListener { onAddCardClicked() }

            // Card‑number text changes
            d_2.a(binding.etCardNo)
                .n { editable ->
                    editable.a()?.let {
                        // The card type is checked on every edit because it can change as digits
                        // are typed, which changes the spacing applied.
                        val isAmex = CardType.fromCardNumber(it.toString()) == CardType.AMEX
                        AlertDialogs.applySpaceMarkers(it, isAmex)
                    }
                }
                .D { binding.etCardNo.text.toString() }
                .O(onCardNumberChanged) { }

            // Expiry
            d_2.a(binding.etExpiry)
                .D { binding.etExpiry.text.toString() }
                .O(onExpiryChanged) { }

            // CVV
            d_2.a(binding.etCvv)
                .D { binding.etCvv.text.toString() }
                .O(onCVVChanged) { }

            // Misc buttons
            binding.iconImage.setOnClickListener { onScanCardClicked() }

            binding.etCvv.setOnEditorActionListener { _: TextView, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onDoneClicked()
                }
                // Returning false leaves the action unconsumed, so the default IME handling still
                // runs after onDoneClicked.
                false
            }

            binding.saveCheckBox.setOnClickListener {
                // Read after the click has already toggled the box, so this is the new checked
                // state.
                onSaveCardChanged(binding.saveCheckBox.isChecked)
            }

            /* Register sensitive fields so UXCam redacts them */
            occludeSensitiveFields()
        }

        // Occlude sensitive fields for UXCam
        private fun occludeSensitiveFields() {
            UXCam.occludeSensitiveView(binding.etCardNo)
            UXCam.occludeSensitiveView(binding.etCvv)
        }

        fun bindFormState(
            expanded: Boolean,
            cardNumber: String?,
            expiry: String?,
            cvv: String?,
            cardNumberError: String?,
            expiryErrorVisible: Boolean,
            cvvErrorVisible: Boolean,
            saveCardChecked: Boolean
        ) {
            // The radio mirrors the expanded flag rather than keeping its own state.
            binding.clAddCardForm.isVisible = expanded
            binding.defaultRadio.isChecked = expanded

            // Text is only replaced when it differs, so echoing a user's own edit back through a
            // setter does not rewrite the field and lose the cursor. A null value never equals the
            // text, so the field is set to empty on each bind while it stays null.
            if (binding.etCardNo.text.toString() != cardNumber) {
                binding.etCardNo.setTextKeepState(cardNumber.orEmpty())
            }
            if (binding.etExpiry.text.toString() != expiry) {
                binding.etExpiry.setTextKeepState(expiry.orEmpty())
            }
            if (binding.etCvv.text.toString() != cvv) {
                binding.etCvv.setTextKeepState(cvv.orEmpty())
            }

            // Only null hides the label; an empty message still shows it.
            binding.tvCardNumberError.isVisible = cardNumberError != null
            binding.tvCardNumberError.text = cardNumberError

            binding.tvExpiryError.isVisible = expiryErrorVisible
            binding.tvCvvError.isVisible = cvvErrorVisible

            binding.saveCheckBox.isChecked = saveCardChecked
        }
    }
}
