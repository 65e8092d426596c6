/*
 * Renders the checkout list in a RecyclerView, mapping each of the four CheckoutRow subtypes to
 * its own view type and holder class. Rows come in through ListAdapter's list submission, while
 * updateRows supplies two adapter-wide inputs, the receive-by flag and the discount list, which
 * CartItemViewHolder and ProductViewHolder read on every bind. Clicks are reported only from
 * ProductViewHolder rows, through the callback set with setOnItemClick. Rows whose isVisible is
 * false stay in the list but are drawn with zero height, and getRowHighlight and isRowEnabled
 * answer per-position queries from outside the adapter.
 */
package com.elteren.teldevik.ui.checkout2

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintFlexboxBinding
import binding.NoteRowBinding
import binding.SummaryRowBinding
import app.binding.TagsDetailBinding
import com.squareup.picasso.Picasso
import com.teldevik.core.entities.CartItem
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.checkout.modals.coupon.DiscountItem
import app.loyalty3.LoyaltySection
import app.math.CurrencyFormat

class CheckoutItemAdapter :
    ListAdapter<CheckoutRow, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Read by CartItemViewHolder and ProductViewHolder on each bind; only updateRows changes it,
     * so it stays false until that call.
     */
    private var showReceiveBy: Boolean = false
    private var onItemClick: ((CheckoutRow) -> Unit)? = null
    /**
     * Null and an empty list both mean no row shows a promotion; it is searched by item code on
     * every ProductViewHolder bind.
     */
    private var discountItems: List<DiscountItem>? = null

    /** Returns 1 for a grouped product row, 2 for a cart item row and 0 for any other row. */
    fun getRowHighlight(position: Int): Int {
        val row = getItem(position)
        // A CartItemRow gives 1 only when isIndented is true and 0 otherwise, a BundleItemRow
        // always gives 2, and both reminder row types fall to 0; the position must be inside the
        // current list because getItem is called first.
        return when (row) {
            is CheckoutRow.CartItemRow -> if (row.isIndented) 1 else 0
            is CheckoutRow.BundleItemRow -> 2
            else -> 0
        }
    }

    private fun findDiscountByItemCode(itemCode: String): DiscountItem? {
        // Returns the first match when several entries share an item code, and null when the list
        // is null or holds no match.
        return discountItems?.firstOrNull { it.itemCode == itemCode }
    }

    companion object {
        /**
         * One instance is shared by every adapter through the ListAdapter constructor.
         */
        private val DIFF_CALLBACK = CheckoutDiffCallback()
    }

    fun isRowEnabled(position: Int): Boolean {
        // A position at or past itemCount gives false instead of throwing; otherwise the answer is
        // whatever the row's hasDivider returns.
        return if (position < itemCount) getItem(position).hasDivider() else false
    }

    fun updateRows(showReceiveBy: Boolean, mutableList: List<DiscountItem>?) {
        // Both values change how every row binds without changing the rows themselves, so a list
        // diff would see nothing; notifyDataSetChanged forces every visible holder to rebind with
        // the new values.
        this.showReceiveBy = showReceiveBy
        this.discountItems = mutableList
        notifyDataSetChanged()
    }

    fun setOnItemClick(listener: ((CheckoutRow) -> Unit)?) {
        // Only ProductViewHolder rows call this callback; passing null turns their clicks into
        // no-ops.
        onItemClick = listener
    }

    override fun getItemViewType(position: Int): Int {
        // The when returns a value with no else branch, so the compiler requires it to cover every
        // CheckoutRow subtype; the numbers chosen here must match the branches in
        // onCreateViewHolder.
        return when (getItem(position)) {
            is CheckoutRow.CartItemRow -> 0
            is CheckoutRow.BundleItemRow -> 1
            is CheckoutRow.CartItemBKOReminderRow -> 2
            is CheckoutRow.BundleBKOReminderRow -> 3
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Type 0 falls to the else branch and gets a ProductViewHolder, as would any value not
        // listed.
        return when (viewType) {
            1 -> CartItemViewHolder(TagsDetailBinding.inflate(layoutInflater, parent, false))
            2 -> NoteViewHolder(NoteRowBinding.inflate(layoutInflater, parent, false))
            3 -> SummaryViewHolder(SummaryRowBinding.inflate(layoutInflater, parent, false))
            else -> ProductViewHolder(
                ConstraintFlexboxBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                ),
                onRowClicked = { adapterPosition: Int ->
                    if (getItemViewType(adapterPosition) == 0) {
                        // The view type is checked again at click time, so only a CartItemRow at
                        // that position reaches onItemClick; the row is looked up when the click
                        // happens, since the holder is reused for other positions.
                        onItemClick?.invoke(getItem(adapterPosition))
                    }
                }
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on getItemViewType and onCreateViewHolder pairing the same subtype with
        // this holder class; a mismatch would throw ClassCastException.
        when (val row = getItem(position)) {
            is CheckoutRow.BundleItemRow -> (holder as CartItemViewHolder).bind(row, showReceiveBy)
            is CheckoutRow.CartItemBKOReminderRow -> (holder as NoteViewHolder).bind(row)
            is CheckoutRow.CartItemRow -> (holder as ProductViewHolder).bind(row, showReceiveBy)
            is CheckoutRow.BundleBKOReminderRow -> (holder as SummaryViewHolder).bind(row)
        }
    }

    class SummaryViewHolder(private val binding: SummaryRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(row: CheckoutRow.BundleBKOReminderRow) {
            // GONE is paired with a zero height so a hidden row takes no space; both values are
            // set in every bind because the holder is recycled and may have been hidden for an
            // earlier row.
            itemView.visibility = if (row.isVisible) View.VISIBLE else View.GONE

            val params = itemView.layoutParams
            params.height =
                if (row.isVisible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            // Assigning the params back, not only mutating them, makes the view request a new
            // layout.
            itemView.layoutParams = params

            binding.titleText.text = row.message
        }
    }

    /**
     * Inner so that bind can call the adapter's bindRewardLabel.
     */
    inner class CartItemViewHolder(private val binding: TagsDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(row: CheckoutRow.BundleItemRow, showReceiveBy: Boolean) {

            val data = row.cartItem
            itemView.visibility = if (row.isVisible) View.VISIBLE else View.GONE

            val params = itemView.layoutParams
            params.height =
                if (row.isVisible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            itemView.layoutParams = params

            // Set product info
            binding.dateText.text = data.itemDescription
            binding.subtitleText.text = data.itemName

            // Load product image
            if (data.iconImageURL.isNullOrEmpty()) {
                // A recycled holder still shows the previous row's image, so the placeholder is
                // set explicitly when there is no URL.
                binding.iconImage.setImageResource(com.teldevik.core.R.drawable.ic_item_placeholder)
            } else {
                Picasso.get().load(data.iconImageURL)
                    .placeholder(com.teldevik.core.R.drawable.ic_item_placeholder).into(binding.iconImage)
            }

            bindStockIcon(data)

            // Quantity
            binding.timeText.text =
                itemView.context.getString(
                    R.string.quantity,
                    data.quantity
                )

            binding.dividerView.visibility =
                if (row.isIndented) View.VISIBLE else View.GONE

            // Receive-by text needs the adapter flag and an item type other than exactly "Bundle";
            // the alternate warehouse row needs the flag and the item's own
            // shouldShowAltWarehouseMessage.
            val showRiviseBy = showReceiveBy && data.itemType != "Bundle"
            binding.locationText.visibility = if (showRiviseBy) View.VISIBLE else View.GONE
            binding.infoRow.visibility =
                if (showReceiveBy && data.shouldShowAltWarehouseMessage) View.VISIBLE else View.GONE

            binding.titleText.text =
                itemView.context.getString(
                    R.string.available_stocks,
                    data.freeStock
                )
            binding.titleText.visibility =
                if (data.shouldShowFreeStocks) View.VISIBLE else View.GONE

            // With shouldShowFreeStocks the eta goes into the receive_by format string and is
            // coloured red600; otherwise the raw eta is shown in grey600.
            binding.locationText.text = if (data.shouldShowFreeStocks) {
                itemView.context.getString(
                    R.string.receive_by,
                    data.eta
                )
            } else
                data.eta

            val etaTextColor = if (data.shouldShowFreeStocks) {
                ResourcesCompat.getColor(
                    itemView.context.resources,
                    com.teldevik.core.R.color.red600,
                    itemView.context.theme
                )
            } else ResourcesCompat.getColor(
                itemView.context.resources,
                com.teldevik.core.R.color.grey600,
                itemView.context.theme
            )

            binding.locationText.setTextColor(etaTextColor)

            // Must come after both child visibilities are set above: the container shows when at
            // least one of locationText and titleText is visible and collapses when both are gone.
            binding.tagsLayout.visibility =
                if (binding.locationText.visibility == View.VISIBLE || binding.titleText.visibility == View.VISIBLE) View.VISIBLE else View.GONE


            bindRewardLabel(data, itemView.context, binding.statusText)
        }

        /**
         * Kit and Bundle items get no icon. Otherwise status P, matched ignoring case, shows the
         * incoming icon before stock is checked; then freeStock above zero gives partial when
         * quantity exceeds it and available otherwise, and freeStock at or below zero gives not
         * available. For example quantity 5 with freeStock 3 is partial, quantity 3 with freeStock
         * 3 is available.
         */
        private fun bindStockIcon(data: CartItem) {
            if (data.itemType == "Kit" || data.itemType == "Bundle") {
                binding.thumbnailImage.visibility = View.GONE
            } else {
                binding.thumbnailImage.visibility = View.VISIBLE
                if (!data.status.equals("P", true)) {
                    if (data.freeStock > 0) {
                        if (data.quantity > data.freeStock) {
                            binding.thumbnailImage.setImageResource(com.teldevik.core.R.drawable.ic_status_partial_available)
                        } else {
                            binding.thumbnailImage.setImageResource(com.teldevik.core.R.drawable.ic_status_available)
                        }
                    } else {
                        binding.thumbnailImage.setImageResource(com.teldevik.core.R.drawable.ic_status_not_available)
                    }
                } else {
                    binding.thumbnailImage.setImageResource(com.teldevik.core.R.drawable.ic_status_incoming)
                }
            }
        }
    }

    /**
     * Inner so that bind can reach discountItems through findDiscountByItemCode and call
     * bindRewardLabel.
     */
    inner class ProductViewHolder(
        private val binding: ConstraintFlexboxBinding,
        onRowClicked: (Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is attached once per holder, not per bind; the position is read at
            // click time and the click is dropped when the holder has no adapter position.
            itemView.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) onRowClicked(
                    bindingAdapterPosition
                )
            }
        }

        fun bind(row: CheckoutRow, showReceiveBy: Boolean) {
            // The cast assumes only a CartItemRow reaches this holder, as onBindViewHolder
            // arranges.
            val data = (row as CheckoutRow.CartItemRow).cartItem

            binding.timeText.text = data.itemDescription
            val isExpanded = row.isArrowUp

            // isArrowUp has three states: null hides the arrow, true shows the up arrow and false
            // the down arrow.
            if (isExpanded != null) {
                binding.primaryImage.visibility = View.VISIBLE
                binding.primaryImage.setImageResource(
                    if (isExpanded) {
                        com.teldevik.core.R.drawable.ic_arrow_up_no_tail
                    } else {
                        com.teldevik.core.R.drawable.ic_arrow_down_no_tail
                    }
                )
            } else {
                binding.primaryImage.visibility = View.GONE
            }

            // Set product info
            binding.subtitleText.text = data.itemName

            // Load product image
            if (data.iconImageURL.isNullOrEmpty()) {
                binding.secondaryImage.setImageResource(com.teldevik.core.R.drawable.ic_item_placeholder)
            } else {
                Picasso.get()
                    .load(data.iconImageURL)
                    .placeholder(com.teldevik.core.R.drawable.ic_item_placeholder)
                    .into(binding.secondaryImage)
            }

            bindStockStatus(data)

            // Quantity and price
            binding.ratingText.text =
                itemView.context.getString(
                    R.string.quantity,
                    data.quantity
                )

            val price = itemView.context.getString(
                R.string.from_price,
                CurrencyFormat.formatMoney(data.productPrice)
            )

            binding.priceText.text = price

            val discount = findDiscountByItemCode(data.itemCode)

            // The promotions text is filled even without a discount, using 0.0, but then stays
            // hidden.
            binding.dateText.visibility =
                if (discount != null) View.VISIBLE else View.GONE
            binding.dateText.text = itemView.context.getString(
                R.string.promotions,
                CurrencyFormat.formatMoney(discount?.couponDiscount ?: 0.0)
            )

            //Net price
            val formattedPrice = CurrencyFormat.formatMoney(data.productPrice * data.quantity)
            // With a discount, priceValue is the full total, a space, and the discounted total
            // clamped at zero. For example productPrice 10.0 and quantity 3 give 30.0; a
            // couponDiscount of 5.0 leaves 25.0, while 45.0 would give -15.0, which fails takeIf
            // and becomes 0.0.
            val priceValue = if (discount != null) formattedPrice + " " + CurrencyFormat.formatMoney(
                (data.productPrice * data.quantity - discount.couponDiscount).takeIf { it >= 0 } ?: 0.0
            ) else formattedPrice

            if (discount != null) {
                val price = itemView.context.getString(
                    R.string.net_price,
                    priceValue
                )

                val spannable = SpannableString(price)

                // The offsets assume the net_price text starts with the net_price_label text plus
                // exactly one character before priceValue. With a 9-character label and a
                // 6-character total, startIndex is 10 and endIndex 17, so the red colour and
                // strike-through cover the old total and the space after it, leaving the
                // discounted amount plain.
                val startIndex = itemView.context.getString(R.string.net_price_label).length + 1
                val endIndex = startIndex + formattedPrice.length + 1

                // Apply strike-through to specified range using SpannableString
                spannable.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            itemView.context,
                            com.teldevik.core.R.color.red600
                        )
                    ),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannable.setSpan(
                    StrikethroughSpan(), startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )


                binding.noteText.text = spannable

            } else {
                val price = itemView.context.getString(
                    R.string.net_price,
                    priceValue
                )
                // Setting a plain string here also drops any spans left on noteText from an
                // earlier bind of a discounted row.
                binding.noteText.text = price
            }

            binding.divider.visibility =
                if (row.isIndented) View.VISIBLE else View.GONE

            val shouldShowReceiveBy = showReceiveBy && data.itemType != "Bundle"

            binding.countText.visibility = if (shouldShowReceiveBy) View.VISIBLE else View.GONE

            binding.infoRow.visibility =
                if (showReceiveBy && data.shouldShowAltWarehouseMessage) View.VISIBLE else View.GONE

            binding.titleText.text =
                itemView.context.getString(
                    R.string.available_stocks,
                    data.freeStock
                )

            // Unlike CartItemViewHolder, the free stock text here is also hidden for items whose
            // type is "Bundle".
            binding.titleText.visibility =
                if (data.shouldShowFreeStocks && data.itemType != "Bundle") View.VISIBLE else View.GONE

            binding.countText.text = if (data.shouldShowFreeStocks)
                itemView.context.getString(
                    R.string.receive_by,
                    data.eta
                ) else data.eta

            val etaTextColor = if (data.shouldShowFreeStocks) {
                ResourcesCompat.getColor(
                    itemView.context.resources,
                    com.teldevik.core.R.color.red600,
                    itemView.context.theme
                )
            } else ResourcesCompat.getColor(
                itemView.context.resources,
                com.teldevik.core.R.color.grey600,
                itemView.context.theme
            )

            binding.countText.setTextColor(etaTextColor)

            // Must come after countText and titleText get their visibility, for the same reason as
            // tagsLayout in CartItemViewHolder.
            binding.tagContainer.visibility =
                if (binding.countText.visibility == View.VISIBLE || binding.titleText.visibility == View.VISIBLE) View.VISIBLE else View.GONE

            bindRewardLabel(data, itemView.context, binding.statusText)
        }

        /**
         * Same decision order as bindStockIcon, but status must equal "P" exactly, case included.
         * Each branch sets icon, background, text colour and text together so a recycled view
         * keeps none of the previous row's styling; Kit and Bundle items still get a label, it is
         * only hidden.
         */
        private fun bindStockStatus(data: CartItem) {
            binding.detailText.visibility =
                if (data.itemType == "Kit" || data.itemType == "Bundle") View.GONE else View.VISIBLE
            if (data.status == "P") {
                with(binding.detailText) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        com.teldevik.core.R.drawable.ic_status_incoming,
                        0,
                        0,
                        0
                    )
                    background = ContextCompat.getDrawable(
                        itemView.context,
                        com.teldevik.core.R.drawable.bg_rounded_orange100
                    )
                    setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            com.teldevik.core.R.color.orange600
                        )
                    )
                    text = itemView.context.getString(R.string.status_incoming)
                }
            } else if (data.freeStock > 0) {
                if (data.quantity > data.freeStock) {
                    with(binding.detailText) {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            com.teldevik.core.R.drawable.ic_status_partial_available,
                            0,
                            0,
                            0
                        )
                        background = ContextCompat.getDrawable(
                            itemView.context,
                            com.teldevik.core.R.drawable.bg_rounded_cyan100
                        )
                        setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                com.teldevik.core.R.color.cyan600
                            )
                        )
                        text = itemView.context.getString(R.string.status_partial_available)
                    }
                } else {
                    with(binding.detailText) {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            com.teldevik.core.R.drawable.ic_status_available,
                            0,
                            0,
                            0
                        )
                        background = ContextCompat.getDrawable(
                            itemView.context,
                            com.teldevik.core.R.drawable.bg_rounded_green100
                        )
                        setTextColor(ContextCompat.getColor(itemView.context, R.color.green600))
                        text = itemView.context.getString(R.string.status_available)
                    }
                }
            } else {
                with(binding.detailText) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        com.teldevik.core.R.drawable.ic_status_not_available,
                        0,
                        0,
                        0
                    )
                    background = ContextCompat.getDrawable(
                        itemView.context,
                        com.teldevik.core.R.drawable.bg_rounded_red100
                    )
                    setTextColor(ContextCompat.getColor(itemView.context, com.teldevik.core.R.color.red500))
                    text = itemView.context.getString(R.string.status_not_available)
                }
            }
        }
    }

    /**
     * Hides and collapses exactly like SummaryViewHolder; only the target view for the message
     * differs.
     */
    class NoteViewHolder(private val binding: NoteRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(row: CheckoutRow.CartItemBKOReminderRow) {
            itemView.visibility = if (row.isVisible) View.VISIBLE else View.GONE

            val params = itemView.layoutParams
            params.height =
                if (row.isVisible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            itemView.layoutParams = params

            binding.noteText.text = row.message
        }
    }

    /**
     * Shared by both product holders. The label shows only for loyalty items but its text is
     * always set: the redemption string when rewardType equals the MyOffer label, the points
     * deduction string for any other value.
     */
    fun bindRewardLabel(item: CartItem, context: Context, textView: TextView) {

        textView.visibility = if (item.isLoyaltyItem) View.VISIBLE else View.GONE
        val labelText = if (item.rewardType == LoyaltySection.MyOffer.label) {
            context.getString(com.teldevik.core.R.string.reward_redemption)
        } else {
            context.getString(com.teldevik.core.R.string.points_deduction)
        }

        textView.text = labelText
    }


}
