/*
 * Shows gift rows, plus an optional trailing loading row, from one mutable list of entries that
 * both the adapter and the diff read. setGifts swaps the gift rows through DiffUtil, and
 * setLoading appends or removes the loading row. Each GiftViewHolder reports taps and quantity
 * edits as its current adapter position. The adapter resolves that position back to an AddableGift
 * and hands it to whichever listener was set through the setters at the bottom. An event is
 * dropped when its listener is null, and updateItem forces one row to rebind.
 */
package app.navigation2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.binding.CardEditBinding
import app.binding.MessageBinding
import app.binding.TextPairBinding
import app.math.CurrencyFormat
import com.bumptech.glide.Glide
import androidx.core.content.res.ResourcesCompat
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding4.widget.afterTextChangeEvents
import com.teldevik.core.entities.AddableGift
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import navigation.RevertItem

/**
 * A [RecyclerView.Adapter] implementation for displaying a list of gifts.
 * It supports two view types: [GiftViewHolder] for displaying a gift item, and
 * [MessageViewHolder] for showing a loading message added by [setLoading].
 */
class GiftListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val SPAN_COUNT = 8
    }

    /**
     * Each listener stays null until its setter is called, and every call uses ?. so events are
     * silently dropped while it is null.
     */
    private var itemClickListener: ((AddableGift) -> Unit)? = null
    private var removeListener: ((AddableGift) -> Unit)? = null
    private var quantityChangedListener: ((AddableGift, String) -> Unit)? = null
    private var addToCartListener: ((AddableGift) -> Unit)? = null
    private var matrixSelectedListener: ((AddableGift, Int) -> Unit)? = null

    /**
     * The current list entries: [GiftListItem] instances and, while loading, an [EmptySelector].
     */
    private val items = mutableListOf<GiftListEntry>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * View type 0 means a gift row and 1 means anything else, in practice the loading
     * EmptySelector; onCreateViewHolder and onBindViewHolder rely on these same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is GiftListItem -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The lambdas look up items at the position reported when the event happens, not at
            // creation, so a recycled holder resolves to whatever gift now sits at that row; the
            // casts assume a gift holder only reports gift positions.
            0 -> GiftViewHolder(
                binding = CardEditBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onAddToCartClicked = {
                    val item = items[it] as GiftListItem
                    if(item.gift.isAddToCartEnabled){
                        // The tap is forwarded only when isAddToCartEnabled is set; otherwise it
                        // does nothing.
                        addToCartListener?.invoke(item.gift)
                    }
                },
                onPlusButtonClicked = { itemClickListener?.invoke((items[it] as GiftListItem).gift) },
                onMinusButtonClicked = { removeListener?.invoke((items[it] as GiftListItem).gift) },
                onQuantityTextChanged = { position, newValue ->
                    matrixSelectedListener?.invoke((items[position] as GiftListItem).gift, newValue)
                },
                onMatrixDropdownClicked = { position, newValue ->
                    quantityChangedListener?.invoke((items[position] as GiftListItem).gift, newValue)
                }
            )
            else -> MessageViewHolder(MessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Notifies [GiftListAdapter] so that [onBindViewHolder] is called on the [GiftViewHolder]
     * associated with this gift.
     */
    fun updateItem(item: RevertItem){
        // Matching is by itemCode rather than by object, so a RevertItem carrying a different
        // AddableGift instance still finds its row; only the first match is refreshed.
        val index = items.indexOfFirst { it is GiftListItem && it.gift.gift.itemCode == item.gift.gift.itemCode }
        if(index >= 0)
            // The row rebinds from the entry already stored in items, not from the passed
            // RevertItem.
            notifyItemChanged(index)
    }

    /**
     * Sets the current gift list items to given [gifts] and uses [GiftDiffCallback] to efficiently
     * propagate changes to [GiftListAdapter].
     */
    fun setGifts(gifts: List<AddableGift>) {
        val newItems = gifts.map { GiftListItem(it) }
        // The callback keeps a reference to the live items list rather than a copy, and the old
        // side includes any loading entry.
        val diff = GiftDiffCallback(
            items,
            newItems
        )
        // The diff must be calculated here, before items is mutated below; otherwise the old side
        // would already show the new gifts.
        val diffResult = DiffUtil.calculateDiff(diff)
        // Only gift entries are removed, so a loading EmptySelector survives, and inserting at
        // index 0 keeps it after the new gifts.
        items.removeAll { it is GiftListItem }
        items.addAll(0, newItems)
        // Updates are dispatched only after items holds the new rows, so item counts seen by
        // RecyclerView agree with getItemCount.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Adds/Removes a [EmptySelector] at the end of the gift adapter if [isLoading] is [true] or [false]
     */
    fun setLoading(isLoading: Boolean){
        if(isLoading){
            // The index is taken before adding, so it is the new entry's position. Calling this
            // twice with true appends two loading entries.
            val index = items.size
            items.add(EmptySelector.INSTANCE)
            notifyItemInserted(index)
        } else {
            // Each call with false removes only the first loading entry, and does nothing when
            // none is present.
            val index = items.indexOfFirst { it is EmptySelector }
            if(index == -1) return
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    /**
     * Populates the [GiftViewHolder] at a given [position] with a gift item from [items].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only gift rows need binding; the message holder sets its text once in its own init.
        when (getItemViewType(position)) {
            0 -> {
                (holder as GiftViewHolder).bind((items[position] as GiftListItem).gift)
            }
        }
    }

    class MessageViewHolder(private val binding: MessageBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.messageText.text = itemView.context.getString(R.string.add_on_gifts_loading)
        }
    }

    /**
     * A [RecyclerView.ViewHolder] implementation, with a default subscription to handle increasing and decreasing
     * of the quantity of a gift.
     */
    class GiftViewHolder(
        private val binding: CardEditBinding,
        onAddToCartClicked: (position: Int) -> Unit,
        onPlusButtonClicked: (position: Int) -> Unit,
        onMinusButtonClicked: (position: Int) -> Unit,
        onQuantityTextChanged: (position: Int, newValue: Int) -> Unit,
        private val onMatrixDropdownClicked: (position: Int, attributeCode: String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are attached once per holder, not on every bind. Each one reads
         * bindingAdapterPosition when the event fires, so a recycled holder reports its current
         * row. NO_POSITION means the holder has no row right now, and the event is ignored.
         */
        init {
            with(binding) {
                textOne.setOnClickListener {
                    val index = bindingAdapterPosition
                    if (index == RecyclerView.NO_POSITION) return@setOnClickListener
                    onAddToCartClicked(index)
                }

                // debounce emits only the last tap of a burst, once 200 ms pass with no further
                // tap. Five quick taps on plus therefore produce one call, not five.
                imageFour.clicks()
                    .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe({
                        val index = bindingAdapterPosition
                        if (index == RecyclerView.NO_POSITION) return@subscribe
                        onPlusButtonClicked(index)
                    }, ::logPlusError)

                imageOne.clicks()
                    .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe({
                        val index = bindingAdapterPosition
                        if (index == RecyclerView.NO_POSITION) return@subscribe
                        onMinusButtonClicked(index)
                    }, ::logMinusError)

                // The filter runs after the debounce and drops blank text and edits made while the
                // quantity row is hidden. Text is parsed as an Int, with unparsable text sent as
                // 0, so "12" gives 12 and "1a" gives 0. Text written by bindQuantity also passes
                // through this chain.
                editText.afterTextChangeEvents()
                    .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .filter { event -> isQuantityNonEmpty(event) }
                    .subscribe({ _ ->
                        val index = bindingAdapterPosition
                        if (index == RecyclerView.NO_POSITION) return@subscribe
                        onQuantityTextChanged(index, editText.text.toString().toIntOrNull() ?: 0)
                    }, ::logQuantityError)

                // Done sends the value at once, without the debounce, so the same value can also
                // arrive again from the debounced chain.
                editText.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE && bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        onQuantityTextChanged(bindingAdapterPosition, editText.text.toString().toIntOrNull() ?: 0)
                    }
                    // Returning false leaves the action unconsumed, so the IME's default handling
                    // of Done still runs.
                    false
                }
            }
        }

        /**
         * Views are refilled from the given AddableGift on every bind, because the holder may
         * still show a previous row's data.
         */
        fun bind(addableGift: AddableGift) {
            with(addableGift.gift) {
                binding.textFour.text = itemName

                binding.textFive.text = itemDescription

                Glide.with(itemView).load(iconImgUrl).placeholder(R.drawable.ic_image_placeholder).into(binding.imageThree)

                bindStockIcon(addableGift)

                bindMatrixAttributes(addableGift)

                // A non-null, non-empty giftMessage wins; otherwise the gift's points are shown as
                // a whole number through the points string.
                binding.textTwo.text = addableGift.gift.giftMessage.takeIf { it.isNullOrEmpty().not() }
                    ?: itemView.context.getString(R.string.points, CurrencyFormat.formatWhole(points.toDouble()))

                bindQuantity(addableGift)

                binding.textOne.isActivated = addableGift.isAddToCartActivated

                binding.textThree.visibility =
                        if (addableGift.isShowSelectOptionAndAddToCartMessage) View.VISIBLE else View.GONE
            }
        }

        /**
         * Supplying onError handlers keeps stream errors out of RxJava's global error handler; all
         * three handlers drop the error.
         */
        private fun logPlusError(t: Throwable) {
            // Errors are ignored.
        }

        private fun logMinusError(t: Throwable) {
            // Errors are ignored.
        }

        private fun logQuantityError(t: Throwable) {
            // Errors are ignored.
        }

        private fun isQuantityNonEmpty(event: TextViewAfterTextChangeEvent) : Boolean {
            // A null editable compares as not true, so it counts as empty.
            return event.editable?.isNotBlank() == true && binding.linearOne.visibility == View.VISIBLE
        }

        private fun bindQuantity(addableGift : AddableGift) {
            // A quantity of 0 hides the quantity row, and isQuantityNonEmpty then ignores any text
            // events from it.
            binding.linearOne.visibility = if (addableGift.quantity > 0) View.VISIBLE else View.GONE
            // Text is replaced only when it differs. With quantity 3 and "3" already shown, the
            // user's cursor is left alone; on a change, the cursor moves to the end.
            if (addableGift.quantity.toString() !=
                binding.editText.text.toString()) {
                binding.editText.setText(addableGift.quantity.toString())
                binding.editText.setSelection(binding.editText.text.length)
            }
        }

        private fun bindStockIcon(addableGift: AddableGift) {
            // The first true flag wins, so a gift marked both in stock and phasing out shows the
            // in-stock tag.
            val iconResourceId = when {
                addableGift.gift.isInStock -> R.drawable.ic_outlined_red_tag
                addableGift.gift.isOutOfStock -> R.drawable.ic_alert
                addableGift.gift.isPhasingOut -> R.drawable.ic_std_ic_warning_16
                else -> null
            }

            // When no stock flag is set, the image resource is left as it was. Visibility is
            // decided separately, by isShowStockStatus only.
            iconResourceId?.let {
                binding.imageTwo.setImageResource(it)
            }

            binding.imageTwo.visibility =
                if (addableGift.isShowStockStatus )View.VISIBLE else View.GONE
        }

        private fun bindMatrixAttributes(addableGift: AddableGift) {
            // A null attribute list is treated as empty, which hides the attribute block.
            val itemAttributes = addableGift.gift.itemAttributes ?: emptyList()
            if (itemAttributes.isNotEmpty()) {
                binding.linearTwo.visibility = View.VISIBLE
                // Rows are rebuilt from scratch on each bind, so a recycled holder does not keep
                // adding rows.
                binding.linearTwo.removeAllViews()

                val attributeCodeDescription1 = itemAttributes.first().attributeCode1
                // The first row's label comes from the first attribute's attributeCode1. Its value
                // is selectedAttribute1 only if some attribute has it as
                // attributeValue1Description; otherwise it shows the not-selected text.
                val attributeValueDescription1 = itemAttributes.firstOrNull {
                    it.attributeValue1Description == addableGift.selectedAttribute1
                }?.attributeValue1Description ?: itemView.context.getString(R.string.not_selected)

                val view1 = createAttributeView(
                    attributeCodeDescription = attributeCodeDescription1,
                    attributeValueDescription = attributeValueDescription1,
                    isSelected = true
                )
                binding.linearTwo.addView(view1)

                // A second row appears only when the first attribute has a non-empty
                // attributeCode2.
                if (itemAttributes.first().attributeCode2.isNotEmpty()) {
                    val attributeCodeDescription2 = itemAttributes.first().attributeCode2
                    // Values are searched only among attributes whose first value equals
                    // selectedAttribute1. Given (Red,S), (Red,M) and (Blue,S), choosing Red and M
                    // shows M. Choosing Blue and M shows the not-selected text. With no first
                    // choice, the generic message naming the first code is shown.
                    val attributeValueDescription2 = itemAttributes.filter {
                        it.attributeValue1Description == addableGift.selectedAttribute1
                    }.firstOrNull {
                        it.attributeValue2Description == addableGift.selectedAttribute2
                    }?.attributeValue2Description
                        ?: if (addableGift.selectedAttribute1 != null) {
                            itemView.context.getString(R.string.not_selected)
                        }else {
                            itemView.context.getString(R.string.not_selected_generic,attributeCodeDescription1)
                        }

                    val view2 = createAttributeView(
                        attributeCodeDescription = attributeCodeDescription2,
                        attributeValueDescription = attributeValueDescription2,
                        isSelected = addableGift.selectedAttribute1 != null
                    )
                    binding.linearTwo.addView(view2)
                }
                binding.root.invalidate()
            }else {
                binding.linearTwo.visibility = View.GONE
            }
        }

        private fun createAttributeView(
            attributeCodeDescription: String,
            attributeValueDescription: String,
            isSelected: Boolean
        ): LinearLayout {
            val attr1View = TextPairBinding.inflate(LayoutInflater.from(itemView.context))
            attr1View.textViewFirst.text =
                itemView.context.getString(R.string.select, attributeCodeDescription)
            attr1View.textViewSecond.text = attributeValueDescription
            // isSelected drives every visual difference of the row, namely text colour, arrow,
            // background and click handling.
            attr1View.textViewSecond.setTextColor(
                if (isSelected) ResourcesCompat.getColor(
                    itemView.resources,
                    R.color.dark_purple,
                    itemView.context.theme
                )
                else ResourcesCompat.getColor(itemView.resources, R.color.grey31, itemView.context.theme)
            )

            // A resource id of 0 places no drawable, so disabled rows show no arrow.
            val togetherColor = if (isSelected) R.drawable.std_ic_arrow_down_16 else 0
            attr1View.textViewSecond.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                togetherColor,
                0
            )
            attr1View.root.setBackgroundResource(if (isSelected) R.drawable.rectangle_edit_text else R.drawable.disabled_edit_text )
            attr1View.root.setOnClickListener {
                // Clicks on disabled rows are ignored, as are those of a holder without a position.
                if (isSelected && bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // The row's attribute code is passed along, so the listener knows which
                    // attribute's dropdown was tapped.
                    onMatrixDropdownClicked(bindingAdapterPosition, attributeCodeDescription)
                }
            }
            return attr1View.root
        }
    }

    /**
     * Each setter replaces any earlier listener; passing null stops that event from being
     * forwarded.
     */
    fun setOnAddToCartListener(listener: ((AddableGift) -> Unit)?) {
        addToCartListener = listener
    }

    fun setOnQuantityChangedListener(listener: ((AddableGift, String) -> Unit)?) {
        quantityChangedListener = listener
    }

    fun setOnRemoveListener(listener: ((AddableGift) -> Unit)?) {
        removeListener = listener
    }

    fun setOnItemClickListener(listener: ((AddableGift) -> Unit)?) {
        itemClickListener = listener
    }

    fun setOnMatrixSelectedListener(listener: ((AddableGift, Int) -> Unit)?) {
        matrixSelectedListener = listener
    }
}
