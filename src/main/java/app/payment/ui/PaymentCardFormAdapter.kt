/*
 * Holds the add-card form's state as adapter properties and renders it into its single row. Each
 * property setter requests a rebind, and the rebind copies every property into the views. In the
 * other direction, the view holder turns clicks and text edits into calls on the nullable listener
 * properties, which the host assigns. A host that writes reported values back into the properties
 * completes a loop: field, listener, property, rebind, field.
 */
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
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents

/**
 * Recycler adapter that holds the single add-card form item.
 */
class PaymentCardFormAdapter : RecyclerView.Adapter<PaymentCardFormAdapter.CardFormViewHolder>() {

    // --- form state ------------------------------------------------------------------------
    var addCardExpanded: Boolean = false
        set(value) {
            field = value
            // Every setter notifies position 0, the only row, so each assignment causes a full
            // bindFormState. Assigning several fields one after another rebinds once per field.
            notifyItemChanged(0)
        }

    /**
     * Holds the card-number text. A null value binds as an empty field.
     */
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

    /**
     * A non-null message both shows the error label and becomes its text. A null value hides the
     * label.
     */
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
     * Each listener is optional. While one is null, its event is dropped.
     */
    var onScanCardClicked: (() -> Unit)? = null
    var onCardNumberChanged: ((String) -> Unit)? = null
    var onExpiryChanged: ((String) -> Unit)? = null
    var onCvvChanged: ((String) -> Unit)? = null
    var onSaveCardChanged: ((Boolean) -> Unit)? = null
    var onDoneClicked: (() -> Unit)? = null
    // ---------------------------------------------------------------------------------------

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardFormViewHolder {
        val b = CardDetailsBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // The holder receives wrapper lambdas that read the listener properties at event time, so
        // a listener assigned or replaced after the row exists still takes effect.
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

    /**
     * The position is ignored because there is only one row. All state comes from the adapter's
     * properties.
     */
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
         * Listeners and text streams are wired once, when the holder is created, not on each bind,
         * so repeated rebinds do not stack duplicate handlers.
         */
        init {
            // Whole‑row expand
            binding.rowOneLayout.setOnClickListener { onAddCardClicked() }
            binding.defaultRadio.setOnClickListener { onAddCardClicked() }

            // Card‑number text changes
            binding.numberEditText.afterTextChangeEvents()
                .doOnNext { event ->
                    event.editable?.let {
                        // The brand is detected again from the current text on every change.
                        // Typing a number that becomes Amex switches the flag passed with the
                        // editable to applySpaceMarkers.
                        val isAmex = CardType.fromCardNumber(it.toString()) == CardType.AMEX
                        AlertDialogs.applySpaceMarkers(it, isAmex)
                    }
                }
                .map { binding.numberEditText.text.toString() }
                .subscribe(onCardNumberChanged) { }

            // Expiry
            binding.expiryEditText.afterTextChangeEvents()
                .map { binding.expiryEditText.text.toString() }
                .subscribe(onExpiryChanged) { }

            // CVV
            binding.nameEditText.afterTextChangeEvents()
                .map { binding.nameEditText.text.toString() }
                .subscribe(onCVVChanged) { }

            // Misc buttons
            binding.iconImage.setOnClickListener { onScanCardClicked() }

            // Returning false leaves the Done action unconsumed, so the default keyboard handling
            // still runs after onDoneClicked.
            binding.nameEditText.setOnEditorActionListener { _: TextView, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onDoneClicked()
                }
                false
            }

            // This is a click listener rather than a checked-change listener, so only user taps
            // are reported. Setting isChecked in bindFormState does not call back.
            binding.saveCheckBox.setOnClickListener {
                onSaveCardChanged(binding.saveCheckBox.isChecked)
            }

            /* Register sensitive fields so UXCam redacts them */
            occludeSensitiveFields()
        }

        // Occlude sensitive fields for UXCam
        private fun occludeSensitiveFields() {
            // Both the number field and the field that feeds onCVVChanged are masked in UXCam
            // recordings.
            UXCam.occludeSensitiveView(binding.numberEditText)
            UXCam.occludeSensitiveView(binding.nameEditText)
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
            // One flag drives both the content visibility and the radio's check, which keeps the
            // two in step.
            binding.contentLayout.isVisible = expanded
            binding.defaultRadio.isChecked = expanded

            // Each field's text is replaced only when it differs from the state. Without this
            // check, a host that stores every reported value back into the adapter would rewrite
            // the field on every keystroke, and each rewrite emits another text event. A null
            // value never equals the field text, so even an empty field is rewritten with an empty
            // string on every bind.
            if (binding.numberEditText.text.toString() != cardNumber) {
                binding.numberEditText.setTextKeepState(cardNumber.orEmpty())
            }
            if (binding.expiryEditText.text.toString() != expiry) {
                binding.expiryEditText.setTextKeepState(expiry.orEmpty())
            }
            if (binding.nameEditText.text.toString() != cvv) {
                binding.nameEditText.setTextKeepState(cvv.orEmpty())
            }

            // For example, the message "Invalid number" shows this label with that text, while
            // null hides it.
            binding.labelTwo.isVisible = cardNumberError != null
            binding.labelTwo.text = cardNumberError

            binding.labelFour.isVisible = expiryErrorVisible
            binding.labelThree.isVisible = cvvErrorVisible

            // This call reflects the stored state and does not fire the save listener, because
            // that listener only reacts to clicks.
            binding.saveCheckBox.isChecked = saveCardChecked
        }
    }
}
