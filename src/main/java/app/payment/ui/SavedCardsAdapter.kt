/*
 * Renders the saved-cards list from a private copy that is replaced only through submitCards,
 * which computes a DiffUtil diff so that only changed rows update. View holders report adapter
 * positions, and the adapter turns each position into a card only when a click happens. bindCard
 * formats the masked number, picks the brand icon, and reflects the selection and expiry state.
 */
package app.payment.ui

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.SavedCardBinding
import app.shared.AlertDialogs
import com.elteren.teldevik.R
import payment.CreditCardWrapper

/**
 * Recycler adapter that renders the saved‑cards list.
 */
class SavedCardsAdapter() : RecyclerView.Adapter<SavedCardsAdapter.SavedCardViewHolder>() {

    private val cards = mutableListOf<CreditCardWrapper>()
    var onCardSelected: ((CreditCardWrapper) -> Unit)? = null
    var onRemoveClicked: ((CreditCardWrapper) -> Unit)? = null

    fun submitCards(newCards: List<CreditCardWrapper>) {
        // The diff is computed before the list is cleared because CardDiffCallback holds a
        // reference to this same list. Clearing it first would diff an empty list against the new
        // one.
        val diff = DiffUtil.calculateDiff(CardDiffCallback(cards, newCards))
        cards.clear()
        // The elements are copied into the internal list, so a later change to the caller's list
        // does not alter the rows.
        cards += newCards
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = cards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedCardViewHolder {
        val b = SavedCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The card is looked up from the current list when the click happens, so it matches the
        // row's position at that moment.
        return SavedCardViewHolder(b,
            onCardSelected = { idx -> onCardSelected?.invoke(cards[idx]) },
            onRemoveClicked = { idx -> onRemoveClicked?.invoke(cards[idx]) }
        )
    }

    override fun onBindViewHolder(holder: SavedCardViewHolder, position: Int) {
        holder.bindCard(cards[position])
    }

    // ---------------------------------------------------------------------------------------
    class SavedCardViewHolder(
        private val binding: SavedCardBinding,
        onCardSelected: (Int) -> Unit,
        onRemoveClicked: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // whole row tap selects card
            itemView.setOnClickListener {
                // A row that is being removed or laid out can report NO_POSITION. Skipping that
                // case avoids an out-of-range lookup in cards.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onCardSelected(bindingAdapterPosition)
                }
            }

            // explicit radio tap
            binding.selectRadio.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onCardSelected(bindingAdapterPosition)
                }
            }

            binding.removeButton.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onRemoveClicked(bindingAdapterPosition)
                }
            }
        }

        fun bindCard(card: CreditCardWrapper) {
            val raw      = card.card
            // Only the characters '*' and uppercase 'X' are replaced, so "**1234" becomes "••1234"
            // while a lowercase 'x' stays unchanged.
            val masked   = raw.maskedCardNumber
                .replace("*", "•", ignoreCase = false)
                .replace("X", "•", ignoreCase = false)
            val sb       = SpannableString(masked)
            // The brand is matched case-insensitively by lowercasing both sides, so "Visa" gets
            // the Visa icon. Any unlisted brand falls back to ic_visa_new_24dp.
            val lower    = raw.cardType.lowercase()
            val isAmex   = lower == "AMEX".lowercase()
            AlertDialogs.applySpaceMarkers(sb, isAmex)
            binding.cardNumberText.text = sb

            val iconRes = when (lower) {
                "VISA".lowercase() -> R.drawable.ic_vis_card
                "MASTERCARD".lowercase() -> R.drawable.ic_master_card
                "AMEX".lowercase() -> R.drawable.ic_amx_card
                else -> R.drawable.ic_visa_new_24dp
            }
            binding.cardBrandImage.setImageResource(iconRes)

            binding.selectRadio.isChecked = card.isSelected
            // An expired card cannot be selected through its radio and shows the expired label.
            // isInvisible keeps the label's space reserved when it is hidden, so the row layout
            // does not shift.
            binding.selectRadio.isEnabled = !raw.isExpired
            binding.tvExpired.isInvisible = !raw.isExpired
        }
    }
}
