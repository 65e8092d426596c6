/*
 * Supplies a cart header of at most one row: the open item count, an optional add-to-list link,
 * and a Compose banner that shows either a loyalty reward or a gifts reminder. Callers push all
 * state through update, which replaces every field and redraws. getItemCount hides the row while
 * hasItems is false. The two click callbacks are read only when a view holder is created, so they
 * must be assigned before the first row appears.
 */
package app.cart.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ComposeTextBinding
import app.cart.ui.RewardBanner
import app.loyalty3.LoyaltyRewardInfo
import com.elteren.teldevik.R
import ui.theme.TeldevikTheme

class CartItemsHeaderAdapter : RecyclerView.Adapter<CartItemsHeaderAdapter.ViewHolder>() {

    private var quantity = 0
    private var showAddToList = false
    private var hasItems = false
    private var showRewardBanner = false
    private var bannerData: LoyaltyRewardInfo? = null
    private var giftsReminder: Pair<String, String>? = null

    var onAddToListClicked: () -> Unit = {}
    var onArrowClicked: () -> Unit = {}

    class ViewHolder(
        private val binding: ComposeTextBinding,
        private val onAddToListClicked: () -> Unit,
        private val onArrowClicked: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Clicks are ignored while the holder has no adapter position, for example while it is
         * being removed.
         */
        init {
            binding.firstText.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onAddToListClicked()
                }
            }
        }

        fun bind(
            quantity: Int,
            showAddToList: Boolean,
            showRewardBanner: Boolean,
            bannerData: LoyaltyRewardInfo?,
            giftsReminder: Pair<String, String>?
        ) {
            // quantity both picks the plural form and fills its placeholder, so 1 and 3 can give
            // different wording.
            binding.secondText.text = itemView.context.resources.getQuantityString(
                R.plurals.item_open_quantity, quantity, quantity
            )

            binding.firstText.visibility = if (showAddToList) View.VISIBLE else View.GONE
            binding.composeView.visibility = if (showRewardBanner || giftsReminder != null) View.VISIBLE else View.GONE
            // The content is set again on every bind, so the banner always reflects the latest
            // update.
            binding.composeView.setContent {
                TeldevikTheme {
                    // Without a loyalty reward the banner reminds of the gifts: its call to action
                    // as the title, and the arrow to act on it.
                    if (!showRewardBanner && giftsReminder != null) RewardBanner(
                        title = giftsReminder.first,
                        message = giftsReminder.second,
                        showDetails = true,
                        onArrowClick = onArrowClicked
                    ) else RewardBanner(
                        title = bannerData?.title ?: "",
                        message = bannerData?.description ?: "",
                        showDetails = bannerData?.isComplete() ?: false,
                        onArrowClick = onArrowClicked
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ComposeTextBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // The callbacks are copied at this point, so reassigning the properties later does not
        // reach holders that already exist.
        return ViewHolder(binding, onAddToListClicked, onArrowClicked)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(quantity, showAddToList, showRewardBanner, bannerData, giftsReminder)
    }

    /**
     * The header has zero rows while hasItems is false and exactly one otherwise, whatever the
     * quantity.
     */
    override fun getItemCount(): Int = if (hasItems) 1 else 0

    fun update(
        hasItems: Boolean,
        quantity: Int,
        showAddToList: Boolean,
        showRewardBanner: Boolean,
        bannerData: LoyaltyRewardInfo?,
        giftsReminder: Pair<String, String>? = null
    ) {
        // giftsReminder defaults to null, so an update that omits it clears any earlier reminder.
        this.giftsReminder = giftsReminder
        this.hasItems = hasItems
        this.quantity = quantity
        this.showAddToList = showAddToList
        this.showRewardBanner = showRewardBanner
        this.bannerData = bannerData
        // The whole one-row list is redrawn, since any field may have changed.
        notifyDataSetChanged()
    }
}
