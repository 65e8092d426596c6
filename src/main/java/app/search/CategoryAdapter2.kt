/*
 * Feeds a RecyclerView with one flat list of rows: an optional text banner, then video banners,
 * then product rows, then an optional loading footer. Each row kind has its own view holder,
 * picked through getItemViewType. Product and banner holders report taps only as adapter
 * positions; the adapter turns each position back into its row and hands item codes, names or
 * banner URLs to the listeners registered through the setOn methods. setItems and setBanners each
 * replace one part of the list, keep the other, and go through updateItems, which diffs old rows
 * against new. The loading and enabled flags live on the adapter and are passed into every product
 * bind, so changing either one rebinds all rows.
 */
package app.search

import android.graphics.Paint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameItemBinding
import app.binding.FrameTextBinding2
import app.binding.ProductRowBinding
import app.binding.TextPairBinding
import app.binding.LoadingFooterBinding
import app.cart.model.CategoryItemWrapper
import app.cart.model.CategoryTextBanner
import app.cart.model.CategoryVideoBanner
import app.cart.model.ListRow
import app.cart.model.LoadingFooter
import app.math.CurrencyFormat
import app.shared.AlertDialogs
import app.shared.ArgumentKeys
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.afterTextChangeEvents
import com.elteren.teldevik.R
import com.elteren.teldevik.network.response.CategoryItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class CategoryAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds every row in display order: updateItems rebuilds it as text banner, video banners,
     * products, and setFooterVisible appends the footer at the end.
     */
    private val items: MutableList<ListRow> = mutableListOf()
    /**
     * One footer instance is reused each time the footer is shown; only its spinnerOnly flag
     * changes.
     */
    private val loadingFooter: LoadingFooter = LoadingFooter()

    /**
     * Passed to each product bind; true switches the row to the login prompt layout and hides cart
     * and tier controls.
     */
    private var loading: Boolean = false
    /**
     * Passed to each product bind; false turns the add-to-cart button off whatever the item is.
     */
    private var enabled: Boolean = false

    /**
     * Listeners stay null until set, and every invoke uses ?., so an event with no listener is
     * dropped.
     */
    private var onAddToCart: ((itemCode: String) -> Unit)? = null
    private var onQuantityTextChanged: ((itemCode: String, quantity: Int) -> Unit)? = null
    private var onAddQuantityClicked: ((itemCode: String, quantity: Int) -> Unit)? = null
    private var onPlusClicked:(( itemCode: String )-> Unit)? = null
    private var onMinusClicked:(( itemCode: String )-> Unit)? = null
    private var onAddToList:(( itemCode: String )-> Unit)? = null
    private var onKitGroupSelected: ((itemCode: String, group: String) -> Unit)? = null
    private var onItemClick: ((itemCode: String, description: String) -> Unit)? = null
    private var onLoginClicked: ((itemName: String) -> Unit)? = null
    private var onMatrixDropdownClicked: ((itemCode: String, attributeCode: String) -> Unit)? = null
    private var onRegisterClicked: ((itemName: String) -> Unit)? = null
    private var onBannerClicked: ((bannerUrl: String) -> Unit)? = null

    companion object

    /**
     * Builds the new list in fixed order, with the text banner first only when non-null. A footer
     * row is not carried over, so a shown footer disappears after each call until
     * setFooterVisible(true) runs again.
     */
    private fun updateItems(
        banners: List<ListRow>,
        items: List<ListRow>,
        textBanner: CategoryTextBanner?
    ) {
        val newItems = mutableListOf<ListRow>()
        if (textBanner != null) {
            newItems.add(textBanner)
        }
        newItems.addAll(banners)
        newItems.addAll(items)

        // The diff has to be taken while items still holds the old rows; calculateDiff runs
        // synchronously on the calling thread.
        val diffCallback = DiffCallback(this@CategoryAdapter2.items, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // Contents are swapped before dispatchUpdatesTo, so the insert, remove and change notices
        // it sends match what getItemCount and onBindViewHolder now read.
        this@CategoryAdapter2.items.clear()
        this@CategoryAdapter2.items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * notifyDataSetChanged rebinds every row, because each product bind reads this flag.
     */
    fun setEnabled(value: Boolean) {
        enabled = value
        notifyDataSetChanged()
    }

    /**
     * Keeps the product rows already shown and replaces the banners. Example: rows [text, v1, p1,
     * p2] with setBanners([v2], null) become [v2, p1, p2].
     */
    fun setBanners(banners: List<CategoryVideoBanner>, textBanner: CategoryTextBanner?) {
        val products = items.filterIsInstance<CategoryItemWrapper>()
        updateItems(banners, products, textBanner)
    }

    /**
     * A full rebind, so every product row switches between the login prompt and the normal layout
     * at once.
     */
    fun setLoading(value: Boolean) {
        loading = value
        notifyDataSetChanged()
    }

    fun setFooterVisible(visible: Boolean, spinnerOnly: Boolean = false) {
        if (!visible) {
            // Hiding removes only the first footer found and notifies that single removal.
            val index = items.indexOfFirst { it is LoadingFooter }
            if (index != -1) {
                items.removeAt(index)
                notifyItemRemoved(index)
            }

        } else {
            val index = items.size
            // spinnerOnly is set before the insert, so the bind triggered by notifyItemInserted
            // reads the new value; false also shows the loading message text.
            loadingFooter.spinnerOnly = spinnerOnly
            items.add(loadingFooter)
            notifyItemInserted(index)
        }
    }

    /**
     * The Int this listener receives is the quantity fixed on the tapped tier button (1, 2 or 3
     * from tvQty1 to tvQty3).
     */
    fun setOnAddQuantityClicked(value: ((itemCode: String, displayPosition: Int) -> Unit)?) {
        onAddQuantityClicked = value
    }

    fun setOnAddToCart(value: ((itemCode: String) -> Unit)?) {
        onAddToCart = value
    }

    fun setOnAddToList(value: ((itemCode: String) -> Unit)?) {
        onAddToList = value
    }

    fun setOnBannerClicked(value: ((bannerUrl: String) -> Unit)?) {
        onBannerClicked = value
    }

    fun setOnItemClick(value: ((itemCode: String, itemDescription: String) -> Unit)?) {
        onItemClick = value
    }

    fun setOnKitGroupSelected(value: ((itemCode: String, group: String) -> Unit)?) {
        onKitGroupSelected = value
    }

    fun setOnLoginClicked(value: ((itemName: String) -> Unit)?) {
        onLoginClicked = value
    }

    fun setOnMatrixDropdownClicked(value: ((itemCode: String, attributeCode: String) -> Unit)?) {
        onMatrixDropdownClicked = value
    }

    fun setOnMinusClicked(value: ((itemCode: String) -> Unit)?) {
        onMinusClicked = value
    }

    fun setOnPlusClicked(value: ((itemCode: String) -> Unit)?) {
        onPlusClicked = value
    }

    fun setOnQuantityTextChanged(value: ((itemCode: String, quantity: Int) -> Unit)?) {
        onQuantityTextChanged = value
    }

    fun setOnRegisterClicked(value: ((itemName: String) -> Unit)?) {
        onRegisterClicked = value
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The type codes are shared with onCreateViewHolder and onBindViewHolder: 0 footer, 1 product,
     * 2 video banner, 3 text banner. Any other row kind falls to 1 and is bound as a product.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is LoadingFooter -> 0
            is CategoryVideoBanner -> 2
            is CategoryTextBanner -> 3
            else -> 1
        }
    }

    /**
     * Counts only product rows, so banners and the footer never add to the total; [text, v1, p1,
     * p2, footer] gives 2.
     */
    fun countProductItems(): Int {
        return this.items.count {
            it is CategoryItemWrapper
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the same codes used to create holders, so each holder cast matches the
        // holder built for that type.
        when (getItemViewType(position)) {
            0 -> {
                (holder as LoadingFooterViewHolder).bind(items[position] as LoadingFooter)
            }
            // Product rows also receive the adapter's current loading and enabled flags.
            1 -> {
                (holder as ItemViewHolder).bind(items[position] as CategoryItemWrapper, loading, enabled)
            }
            2 -> {
                val bannerWrapper = items[position] as CategoryVideoBanner
                (holder as VideoBannerViewHolder).bind(bannerWrapper)
            }
            3 -> {
                (holder as TextBannerViewHolder).bind(items[position] as CategoryTextBanner)
            }
        }
    }

    /**
     * Holders get lambdas that call the adapter's invoke methods, so a holder never touches the
     * item list; it passes its bindingAdapterPosition and the adapter looks the row up at tap
     * time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> {
                val binding = FrameItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                VideoBannerViewHolder(binding) {
                    invokeBannerClick(it)
                }
            }
            3 -> {
                val binding = FrameTextBinding2.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                TextBannerViewHolder(binding)
            }
            0 -> {
                val binding = LoadingFooterBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                LoadingFooterViewHolder(binding)
            }
            else -> {
                // Type 1 and any unknown type get the product row holder.
                val binding = ProductRowBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )

                // The lambda order must follow ItemViewHolder's constructor parameters: the two
                // (index, Int) slots and the two (index, String) slots share types, so swapping
                // either pair would still compile and send events to the wrong listener.
                ItemViewHolder(
                    binding,
                    { invokeItemClick(it) },
                    { invokeLoginClick(it) },
                    { invokeRegisterClick(it) },
                    { invokeAddToCart(it) },
                    { i, q -> invokeQuantityChanged(i, q) },
                    { invokeAddToList(it) },
                    { invokePlusClick(it) },
                    { invokeMinusClick(it) },
                    { i, q -> invokeAddQuantityClick(i, q) },
                    { i, g -> invokeKitGroupSelected(i, g) },
                    { i, a -> invokeMatrixDropdown(i, a) }
                )
            }
        }
    }

    /**
     * Maps a tier button tap to the item code; expectedQuantity is the fixed 1, 2 or 3 attached to
     * tvQty1, tvQty2 or tvQty3.
     */
    private fun invokeAddQuantityClick(index: Int, expectedQuantity: Int) {
        // The cast assumes index points at a product row, which holds because only ItemViewHolder
        // calls this, with its own position.
        val wrapper = items[index] as CategoryItemWrapper
        val item = wrapper.categoryItem
        onAddQuantityClicked?.invoke(item.itemCode, expectedQuantity)
    }

    private fun invokeAddToCart(index: Int) {
        val wrapper: CategoryItemWrapper = items[index] as CategoryItemWrapper
        val item: CategoryItem = wrapper.categoryItem
        onAddToCart?.invoke(item.itemCode)
    }

    /**
     * quantity is the Int parsed from etQuantity; blank or non-numeric text never reaches here.
     */
    private fun invokeQuantityChanged(index: Int, quantity: Int) {
        val wrapper = items[index] as CategoryItemWrapper
        val item = wrapper.categoryItem
        onQuantityTextChanged?.invoke(item.itemCode, quantity)
    }

    private fun invokeAddToList(index: Int) {
        val wrapper = items[index] as CategoryItemWrapper
        val item = wrapper.categoryItem
        onAddToList?.invoke(item.itemCode)
    }

    private fun invokePlusClick(index: Int) {
        val wrapper = items[index] as CategoryItemWrapper
        val item = wrapper.categoryItem
        onPlusClicked?.invoke(item.itemCode)
    }

    private fun invokeMinusClick(index: Int) {
        val wrapper = items[index] as CategoryItemWrapper
        val item = wrapper.categoryItem
        onMinusClicked?.invoke(item.itemCode)
    }

    private fun invokeKitGroupSelected(index: Int, group: String) {
        val wrapper: CategoryItemWrapper = items[index] as CategoryItemWrapper
        val item: CategoryItem = wrapper.categoryItem
        onKitGroupSelected?.invoke(item.itemCode, group)
    }

    /**
     * Item click also sends the description, while login and register send itemName instead of
     * itemCode.
     */
    private fun invokeItemClick(index: Int) {
        val wrapper: CategoryItemWrapper = items[index] as CategoryItemWrapper
        val item: CategoryItem = wrapper.categoryItem
        onItemClick?.invoke(item.itemCode, item.itemDescription)
    }

    private fun invokeLoginClick(index: Int) {
        val wrapper: CategoryItemWrapper = items[index] as CategoryItemWrapper
        val item: CategoryItem = wrapper.categoryItem
        onLoginClicked?.invoke(item.itemName)
    }

    private fun invokeMatrixDropdown(index: Int, attributeCode: String) {
        val wrapper: CategoryItemWrapper = items[index] as CategoryItemWrapper
        val item: CategoryItem = wrapper.categoryItem
        onMatrixDropdownClicked?.invoke(item.itemCode, attributeCode)
    }

    private fun invokeRegisterClick(index: Int) {
        val wrapper: CategoryItemWrapper = items[index] as CategoryItemWrapper
        val item: CategoryItem = wrapper.categoryItem
        onRegisterClicked?.invoke(item.itemName)
    }

    /**
     * Banner taps go out as the banner's videoUrl, not its imageUrl or title.
     */
    private fun invokeBannerClick(index: Int) {
        val wrapper: CategoryVideoBanner = items[index] as CategoryVideoBanner
        onBannerClicked?.invoke(wrapper.videoUrl)
    }

    /**
     * Replaces the products and keeps the existing video banners; the text banner is passed as
     * null and the footer is not rebuilt. Example: [text, v1, p1, footer] with setItems([p2, p3])
     * becomes [v1, p2, p3].
     */
    fun setItems(categoryItems: List<CategoryItemWrapper>) {
        val banners = items.filterIsInstance<CategoryVideoBanner>()
        updateItems(banners, categoryItems, null)
    }

    /**
     * Rebinds the first product row whose itemCode matches, reading whatever its wrapper holds
     * now; no row is replaced, and an unknown code does nothing.
     */
    fun refreshItem(itemCode: String) {
        val index = items.indexOfFirst {
            it is CategoryItemWrapper && it.categoryItem.itemCode == itemCode
        }

        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    /**
     * Shows only the banner text and has no click handling.
     */
    class TextBannerViewHolder(
        private val binding: FrameTextBinding2
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(currentItem: CategoryTextBanner) {
            binding.messageText.text = currentItem.text
        }
    }

    /**
     * Reports taps by position; the adapter turns that position into the banner's videoUrl.
     */
    class VideoBannerViewHolder(
        private val binding: FrameItemBinding,
        onBannerClicked: (index: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                // NO_POSITION means the holder is no longer tied to a row, for example after
                // removal, so the tap is dropped instead of indexing items with -1.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onBannerClicked(bindingAdapterPosition)
                }
            }
        }

        fun bind(currentItem: CategoryVideoBanner) {
            binding.labelView.text = currentItem.title

            // CenterCrop runs before RoundedCorners, so the corner radius is applied to the
            // cropped image that fills iconView.
            Glide.with(itemView)
                .load(currentItem.imageUrl)
                .transform(
                    CenterCrop(),
                    RoundedCorners(itemView.resources.getDimensionPixelSize(R.dimen.vw_corner_radius))
                ).into(binding.iconView)
        }
    }

    class LoadingFooterViewHolder(
        private val binding: LoadingFooterBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * spinnerOnly true hides the message text and leaves only the spinner.
         */
        fun bind(currentItem: LoadingFooter) {
            binding.tvLoadingMsg.visibility = if (!currentItem.spinnerOnly) View.VISIBLE else View.GONE
        }
    }

    /**
     * Takes position-based callbacks for every control. Only the kit and matrix callbacks are kept
     * as fields, because they are attached during bind; the rest are wired once in init.
     */
    class ItemViewHolder(
        private val binding: ProductRowBinding,
        onItemClick: (index: Int) -> Unit,
        onLoginClicked: (index: Int) -> Unit,
        onRegisterClicked: (index: Int) -> Unit,
        onAddToCart: (index: Int) -> Unit,
        onQuantityTextChanged: (index: Int, quantity: Int) -> Unit,
        onAddToList: (index: Int) -> Unit,
        onPlusButtonClicked: (index: Int) -> Unit,
        onMinusButtonClicked: (index: Int) -> Unit,
        onAddQuantityButtonClicked: (index: Int, expectedQuantity: Int) -> Unit,
        private val onKitGroupSelected: (index: Int, group: String) -> Unit,
        private val onMatrixDropdownClicked: (index: Int, attributeCode: String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are attached once per holder, not per bind, and read bindingAdapterPosition at
         * tap time, so a recycled holder reports the row it currently shows.
         */
        init {
            binding.contentBinding.btnLogin.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onLoginClicked(bindingAdapterPosition)
                }
            }

            binding.contentBinding.btnRegister.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onRegisterClicked(bindingAdapterPosition)
                }
            }

            // debounce holds each tap for 500 ms and emits only once taps stop: taps at 0, 300 and
            // 700 ms give a single callback at about 1200 ms.
            binding.tvQty1.clicks()
                .debounce(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe({
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        onAddQuantityButtonClicked(bindingAdapterPosition, 1)
                    }
                }, {

                })

            binding.tvQty2.clicks()
                .debounce(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe({
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        onAddQuantityButtonClicked(bindingAdapterPosition, 2)
                    }
                }, {

                })

            binding.tvQty3.clicks()
                .debounce(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe({
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        onAddQuantityButtonClicked(bindingAdapterPosition, 3)
                    }
                }, {

                })

            binding.icon2.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onAddToList(bindingAdapterPosition)
                }
            }

            // label1 is the add-to-cart button; its enabled state and text are set in
            // bindAddToCartButton.
            binding.label1.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onAddToCart(bindingAdapterPosition)
                }
            }

            // throttleFirst passes the first tap and drops the rest for one second: taps at 0, 400
            // and 1200 ms give callbacks at 0 and 1200 ms.
            itemView.clicks()
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe({
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        onItemClick(bindingAdapterPosition)
                    }
                }, {

                })

            // Text changes are debounced 200 ms, then dropped when the field is blank or the
            // quantity view is hidden; toIntOrNull drops non-numeric text. Typing 1, 2, 5 quickly
            // reports 125 once.
            binding.etQuantity.afterTextChangeEvents()
                .debounce(200L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter {
                    !it.editable.isNullOrBlank() && binding.llQuantityView.visibility == View.VISIBLE
                }
                .subscribe({
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        // The text is read again at emit time rather than taken from the event, so
                        // the latest content is used.
                        binding.etQuantity.text.toString().toIntOrNull()?.let {
                            onQuantityTextChanged(bindingAdapterPosition, it)
                        }
                    }
                }, {

                })

            // Pressing Done reports at once without the debounce, so the same value can arrive
            // again shortly after from the text-change stream.
            binding.etQuantity.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE && bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    binding.etQuantity.text.toString().toIntOrNull()?.let {
                        onQuantityTextChanged(bindingAdapterPosition, it)
                    }
                }
                // Returning false leaves the action unconsumed, so the default Done handling still
                // runs.
                false
            }

            // Plus and minus use a 200 ms debounce, so rapid taps collapse into one callback
            // rather than one per tap.
            binding.ivAdd.clicks()
                .debounce(200L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe({
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        onPlusButtonClicked(bindingAdapterPosition)
                    }
                }, {

                })

            binding.ivSubstract.clicks()
                .debounce(200L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe({
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        onMinusButtonClicked(bindingAdapterPosition)
                    }
                }, {

                })
        }

        /**
         * The add-to-list icon is hidden for the Matrix Group, Kit and Bundle types and for items
         * that cannot be purchased; type names are compared case-sensitively.
         */
        private fun updateAddToListVisibility(item: CategoryItem) {
            if (item.itemType == "Matrix Group" ||
                item.itemType == "Kit" ||
                item.itemType == "Bundle" ||
                !item.canBePurchased
            ) {
                binding.icon2.visibility = View.GONE
            } else {
                binding.icon2.visibility = View.VISIBLE
            }
        }

        /**
         * Hidden for the same cases as the add-to-list icon. Otherwise a status of "P" in any case
         * picks the preorder image, and any other status picks available when freeStock is above
         * zero and out of stock at zero or below.
         */
        private fun updateStatusIcon(item: CategoryItem) {
            if (item.itemType == "Matrix Group" ||
                item.itemType == "Kit" ||
                !item.canBePurchased ||
                item.itemType == "Bundle"
            ) {
                binding.icon3.visibility = View.GONE
            } else {
                binding.icon3.visibility = View.VISIBLE

                if (!item.status.equals("P", ignoreCase = true)) {
                    if (item.freeStock > 0) {
                        binding.icon3.setImageResource(R.drawable.img_status_available)
                    } else {
                        binding.icon3.setImageResource(R.drawable.img_status_out_of_stock)
                    }
                } else {
                    binding.icon3.setImageResource(R.drawable.img_status_preorder)
                }
            }
        }

        /**
         * Rebuilds the kit group rows on every bind; removeAllViews keeps a recycled holder from
         * stacking rows left over from its last item.
         */
        private fun bindKitGroups(
            item: CategoryItem,
            onKitGroupSelected: (index: Int, group: String) -> Unit
        ) {
            // Only the exact type "Kit" shows groups.
            if (item.itemType != "Kit") {
                binding.row1.visibility = View.GONE
                return
            }

            binding.row1.visibility = View.VISIBLE
            binding.row1.removeAllViews()

            item.kitGroups.forEach { group ->
                val groupBinding = TextPairBinding.inflate(
                    LayoutInflater.from(itemView.context), binding.row1, false
                )
                groupBinding.textViewFirst.text = itemView.context.getString(R.string.fmt_group_colon, group.groupCode)

                // Only a group with a selected kit item gets a second text and a click listener; a
                // group without one shows its label only.
                val selectedItem = group.kitItems.firstOrNull { it.isSelected }

                if (selectedItem != null) {
                    groupBinding.textViewSecond.text = selectedItem.itemDescription
                    groupBinding.root.setOnClickListener {
                        if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            onKitGroupSelected(bindingAdapterPosition, group.groupCode)
                        }
                    }
                }

                binding.row1.addView(groupBinding.root)
            }
        }

        /**
         * Shows attribute pickers for Matrix Group or Matrix Item types, ignoring case, that have
         * attributes; both attribute codes come from the first attribute entry. The second picker
         * exists only when attributeCode2 is non-empty.
         */
        private fun bindMatrixAttributes(wrapper: CategoryItemWrapper) {
            val item: CategoryItem = wrapper.categoryItem

            if ((item.itemType.equals("Matrix Group", ignoreCase = true) ||
                        item.itemType.equals("Matrix Item", ignoreCase = true)) &&
                !item.itemAttributes.isNullOrEmpty()) {
                binding.row2.visibility = View.VISIBLE
                binding.row2.removeAllViews()

                // attributeCode1 on the first entry must be non-null, because the !! below throws
                // otherwise.
                val attributeCode1 = item.itemAttributes.first().attributeCode1
                // Selection is matched by description, not by code: wrapper.selectedAttribute1 is
                // compared with attributeValue1Description.
                val selectedAttribute1 = item.itemAttributes.firstOrNull { it.attributeValue1Description == wrapper.selectedAttribute1 }
                val value1 = selectedAttribute1?.attributeValue1Description ?: itemView.context.getString(R.string.select)

                val view = createAttributeView(attributeCode1!!, value1, true)
                binding.row2.addView(view)

                val attributeCode2 = item.itemAttributes.first().attributeCode2
                if (!attributeCode2.isNullOrEmpty()) {
                    // The second value is searched only among entries whose first value matches
                    // the current first selection, so a second pick made under another first value
                    // shows as unselected.
                    val selectedAttribute2 = item.itemAttributes.filter { it.attributeValue1Description == wrapper.selectedAttribute1 }
                        .firstOrNull { it.attributeValue2Description == wrapper.selectedAttribute2 }

                    // Example: with nothing picked, the prompt is select_type filled with
                    // attributeCode1; with a first pick but no matching second, it is the plain
                    // select prompt.
                    val value2 = selectedAttribute2?.attributeValue2Description ?:
                        if (wrapper.selectedAttribute1 != null) {
                            itemView.context.getString(R.string.select)
                        } else {
                            itemView.context.getString(R.string.select_type, attributeCode1)
                        }

                    // The second attribute can only be picked once the first one is selected
                    val view2 = createAttributeView(
                        code = attributeCode2,
                        value = value2,
                        setTransparent = (wrapper.selectedAttribute1 != null)
                    )

                    binding.row2.addView(view2)
                }

            } else {
                binding.row2.visibility = View.GONE
            }
        }

        /**
         * setTransparent switches both look and behaviour: true gives black text, the next arrow,
         * a white border and an active click; false gives gray text, no arrow, a black border and
         * a click that does nothing.
         */
        private fun createAttributeView(
            code: String,
            value: String,
            setTransparent: Boolean
        ): View {
            // Inflated without a parent; bindMatrixAttributes adds the returned root to row2.
            val attributeViewBinding = TextPairBinding.inflate(LayoutInflater.from(itemView.context))
            attributeViewBinding.textViewFirst.text = itemView.context.getString(R.string.fmt_group_colon, code)
            attributeViewBinding.textViewSecond.text = value

            attributeViewBinding.textViewSecond.setTextColor(
                if (setTransparent) {
                    ResourcesCompat.getColor(itemView.resources, R.color.black, itemView.context.theme)
                } else {
                    ResourcesCompat.getColor(itemView.resources, R.color.gray_77, itemView.context.theme)
                }
            )

            val drawableEnd = if (setTransparent) R.drawable.next else 0

            attributeViewBinding.textViewSecond.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, drawableEnd, 0
            )

            attributeViewBinding.root.setBackgroundResource(
                if (setTransparent) R.drawable.round_border_white else R.drawable.round_border_black
            )

            attributeViewBinding.root.setOnClickListener {
                // Only views built with setTransparent true open the dropdown.
                if (setTransparent == true && bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    onMatrixDropdownClicked(bindingAdapterPosition, code)
                }
            }

            return attributeViewBinding.root
        }

        /**
         * For non-bundle items, the preview shows when it is non-empty and the price is neither
         * marked up nor hidden. For bundles, the visibility set in the first block is overwritten
         * below and depends on savings instead of markup.
         */
        private fun bindPricePreview(wrapper: CategoryItemWrapper) {
            if (wrapper.pricePreview.isNotEmpty()) {
                binding.tvPricePreview.visibility = if (!wrapper.shouldMarkUpPrice && !wrapper.shouldHideProductPrice) View.VISIBLE else View.GONE
                binding.tvPricePreview.text = wrapper.pricePreview
                // Both branches are needed because a recycled view keeps the flag from its last
                // item; or adds strike-through, and and with inv() clears only that bit.
                binding.tvPricePreview.paintFlags = if (wrapper.categoryItem.itemType == "Bundle") {
                    binding.tvPricePreview.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    binding.tvPricePreview.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
            } else {
                binding.tvPricePreview.visibility = View.GONE
            }

            // Example: a Bundle with a non-empty preview, shouldMarkUpPrice true, savings and a
            // visible price has the preview hidden by the first block and shown again here, struck
            // through.
            if (wrapper.categoryItem.itemType == "Bundle") {
                binding.tvPricePreview.visibility = if (wrapper.hasSavings() && wrapper.pricePreview.isNotEmpty() && !wrapper.shouldHideProductPrice)
                    View.VISIBLE
                else
                    View.GONE

                binding.tvPricePreviewDiscounted.visibility = if (!wrapper.shouldHideProductPrice) View.VISIBLE else View.GONE
                binding.tvPricePreviewDiscounted.text = CurrencyFormat.formatMoney(wrapper.pricePreviewDiscounted)
                binding.tvPricePreviewDiscounted.setTextColor(
                    if (wrapper.shouldMarkUpPrice) {
                        ContextCompat.getColor(itemView.context, R.color.orange_dark)
                    } else {
                        ContextCompat.getColor(itemView.context, R.color.orange)
                    }
                )

                binding.tvSavings.visibility = if (wrapper.hasSavings() && !wrapper.shouldMarkUpPrice && !wrapper.shouldHideProductPrice)
                    View.VISIBLE
                else
                    View.GONE

                // The text is set even when tvSavings is hidden.
                val savingsAmount = CurrencyFormat.formatMoney(wrapper.savings)
                binding.tvSavings.text = itemView.context.getString(R.string.fmt_save_format, savingsAmount)

            } else {
                binding.tvPricePreviewDiscounted.visibility = View.GONE
                binding.tvSavings.visibility = View.GONE
            }
        }

        /**
         * Only one badge shows, with this precedence: promotional, then improved, then new, then
         * clearance.
         */
        private fun bindBadges(item: CategoryItem) {
            if (item.isPromotional) {
                binding.icon5.visibility = View.VISIBLE
                binding.icon5.setImageResource(R.drawable.img_label_promotion)
            } else if (item.isImproved) {
                binding.icon5.visibility = View.VISIBLE
                binding.icon5.setImageResource(R.drawable.img_label_sale)
            } else if (item.isNew) {
                binding.icon5.visibility = View.VISIBLE
                binding.icon5.setImageResource(R.drawable.img_label_new)
            } else if (item.isClearance) {
                binding.icon5.visibility = View.VISIBLE
                binding.icon5.setImageResource(R.drawable.img_label_clearance)
            } else {
                binding.icon5.visibility = View.GONE
            }
        }

        /**
         * The past purchase count shows only when above zero and is grouped with
         * AlertDialogs.formatThousands.
         */
        private fun bindPastPurchases(item: CategoryItem) {
            if (item.purchaseCount > 0) {
                binding.tvPastPurchases.visibility = View.VISIBLE
                val count = AlertDialogs.formatThousands(item.purchaseCount)
                binding.tvPastPurchases.text = itemView.context.getString(R.string.fmt_purchased_times, count)
            } else {
                binding.tvPastPurchases.visibility = View.GONE
            }
        }

        /**
         * The cart quantity controls show only when the item is in the cart and is not a Matrix
         * Group.
         */
        private fun bindCartQuantity(item: CategoryItem) {
            binding.llQuantityView.visibility = if (item.totalCartCount > 0 && item.itemType != "Matrix Group") View.VISIBLE else View.GONE

            // Rewrites the field only when the text differs, so rebinding an unchanged count sends
            // no text change into the debounced stream and leaves the cursor where the user put
            // it.
            if (item.totalCartCount.toString() != binding.etQuantity.text.toString()) {
                binding.etQuantity.setText(item.totalCartCount.toString())
                // Puts the cursor after the new digits.
                binding.etQuantity.setSelection(binding.etQuantity.text.length)
            }
        }

        /**
         * Fills up to three quantity price tiers from quantityPricing; entries past the third are
         * not shown.
         */
        private fun bindQuantityPricing(wrapper: CategoryItemWrapper) {
            val item: CategoryItem = wrapper.categoryItem
            // Hides all tiers first, so a recycled row whose new item has fewer tiers, or none,
            // does not keep the old ones.
            hideQuantityTiers()
            val priceSpacing: Int = itemView.resources.getDimensionPixelSize(R.dimen.vw_price_container_padding)
            val normalFont: Typeface? = ResourcesCompat.getFont(itemView.context, R.font.open_sans_regular)
            val boldFont: Typeface? = ResourcesCompat.getFont(itemView.context, R.font.open_sans_bold)

            // Tiers appear only for purchasable items with at least one price break, of any type
            // but Kit, Matrix Group and Bundle.
            if (item.quantityPricing.isNotEmpty() &&
                item.itemType != "Kit" &&
                item.itemType != "Matrix Group" &&
                item.itemType != "Bundle" &&
                item.canBePurchased) {

                binding.row6.visibility = View.VISIBLE
                // A highlighted tier gets the outlined background and left padding priceSpacing
                // unless the item is promotional; the other sides keep their current padding.
                binding.row6.setBackgroundResource(if (item.quantityPricing.first().isHighlighted && !item.isPromotional) R.drawable.green_solid_white_solid_outline else 0)

                binding.llTier1Prices.setPadding(
                    if (item.quantityPricing.first().isHighlighted && !item.isPromotional) priceSpacing else 0,
                    binding.llTier1Prices.paddingTop, binding.llTier1Prices.paddingRight, binding.llTier1Prices.paddingBottom)

                // Tier 1 shows wrapper.priceBreak1, while tiers 2 and 3 show the salesPrice of
                // their own quantityPricing entry.
                binding.label7.text = CurrencyFormat.formatMoney(wrapper.priceBreak1)

                val priceBreak1Text: String? = item.quantityPricing.first().pricebreakText
                binding.tvPrice1Tag.visibility = if (priceBreak1Text.isNullOrEmpty()
                        .not() && !item.isPromotional) View.VISIBLE else View.GONE
                binding.tvPrice1Tag.text = item.quantityPricing.first().pricebreakText

                val minQuantity1 = item.quantityPricing.first().minQuantity
                binding.tvQty1.text = itemView.context.getString(R.string.price_quantity_2, minQuantity1)

                // On a promotional item the tier 1 price is always struck through and red.
                val priceBreak1FontFlags = if (item.isPromotional) {
                    binding.label7.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    binding.label7.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
                binding.label7.paintFlags = priceBreak1FontFlags

                binding.label7.setTextColor(if (item.isPromotional) {
                    ContextCompat.getColor(itemView.context, R.color.red_ff)
                } else if (wrapper.shouldMarkUpPrice) {
                    ContextCompat.getColor(itemView.context, R.color.orange_dark)
                } else {
                    ContextCompat.getColor(itemView.context, R.color.orange_deep)
                })

                binding.label7.typeface = if (item.quantityPricing.first().isHighlighted && !item.isPromotional) {
                    boldFont
                } else {
                    normalFont
                }

                if (item.quantityPricing.size > 1) {
                    // Tiers 2 and 3 are hidden when the price is marked up, while tier 1 stays in
                    // row6.
                    binding.llTier2.visibility = if (wrapper.shouldMarkUpPrice.not()) View.VISIBLE else View.GONE

                    binding.llTier2.setBackgroundResource(if (item.quantityPricing[1].isHighlighted && !item.isPromotional) R.drawable.green_solid_white_solid_outline else 0)

                    binding.llTier2Prices.setPadding(
                        if (item.quantityPricing[1].isHighlighted && !item.isPromotional) priceSpacing else 0,
                        binding.llTier2Prices.paddingTop, binding.llTier2Prices.paddingRight, binding.llTier2Prices.paddingBottom)

                    binding.label9.text = CurrencyFormat.formatMoney(item.quantityPricing[1].salesPrice.toDouble())

                    val priceBreak2Text = item.quantityPricing[1].pricebreakText
                    binding.tvPrice2Tag.visibility = if (priceBreak2Text.isNullOrEmpty()
                            .not() && !item.isPromotional) View.VISIBLE else View.GONE
                    binding.tvPrice2Tag.text = item.quantityPricing[1].pricebreakText

                    val minQuantity2 = item.quantityPricing[1].minQuantity
                    binding.tvQty2.text = itemView.context.getString(R.string.price_quantity_2, minQuantity2)

                    // Tiers 2 and 3 are struck through only when the item is promotional and their
                    // price is above wrapper.bigPrice. Example: bigPrice 8 with tier prices 9 and
                    // 7 strikes tier 2 but not tier 3.
                    binding.label9.paintFlags =
                        if (item.isPromotional && item.quantityPricing[1].salesPrice > wrapper.bigPrice) {
                            binding.label9.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        } else {
                            binding.label9.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                        }

                    binding.label9.setTextColor(if (item.isPromotional) {
                        ContextCompat.getColor(itemView.context, R.color.red_ff)
                    } else {
                        ContextCompat.getColor(itemView.context, R.color.orange_deep)
                    })

                    binding.label9.typeface = if (item.quantityPricing[1].isHighlighted && !item.isPromotional) {
                        boldFont
                    } else {
                        normalFont
                    }
                }

                if (item.quantityPricing.size > 2) {
                    binding.llTier3.visibility = if (wrapper.shouldMarkUpPrice.not()) View.VISIBLE else View.GONE
                    binding.llTier3.setBackgroundResource(if (item.quantityPricing[2].isHighlighted && !item.isPromotional) R.drawable.green_solid_white_solid_outline else 0)
                    binding.llTier3Prices.setPadding(if (item.quantityPricing[2].isHighlighted && !item.isPromotional) priceSpacing else 0, binding.llTier3Prices.paddingTop, binding.llTier3Prices.paddingRight, binding.llTier3Prices.paddingBottom)
                    binding.label11.text = CurrencyFormat.formatMoney(item.quantityPricing[2].salesPrice.toDouble())

                    val priceBreak3Text = item.quantityPricing[2].pricebreakText
                    binding.tvPrice3Tag.visibility = if (priceBreak3Text.isNullOrEmpty().not() && !item.isPromotional) View.VISIBLE else View.GONE
                    binding.tvPrice3Tag.text = item.quantityPricing[2].pricebreakText

                    val minQuantity3 = item.quantityPricing[2].minQuantity
                    binding.tvQty3.text = itemView.context.getString(R.string.price_quantity_2, minQuantity3)

                    binding.label11.paintFlags =
                        if (item.isPromotional && item.quantityPricing[2].salesPrice > wrapper.bigPrice) {
                            binding.label11.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        } else {
                            binding.label11.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                        }

                    binding.label11.setTextColor(if (item.isPromotional) {
                        ContextCompat.getColor(itemView.context, R.color.red_ff)
                    } else {
                        ContextCompat.getColor(itemView.context, R.color.orange_deep)
                    })

                    binding.label11.typeface = if (item.quantityPricing[2].isHighlighted && !item.isPromotional) {
                        boldFont
                    } else {
                        normalFont
                    }
                }

                binding.tvQty1.isEnabled = item.canBePurchased
                binding.tvQty2.isEnabled = item.canBePurchased
                binding.tvQty3.isEnabled = item.canBePurchased
            }

            // Runs whether or not tiers were shown, so the promotion text is set for every bound
            // product.
            binding.label6.text = if (item.isPromotional) {
                itemView.context.getString(R.string.fmt_ends_date, CurrencyFormat.formatMoney(wrapper.bigPrice))
            } else {
                ArgumentKeys.emptyValue
            }

            binding.llPriceNow.visibility = if (item.isPromotional && item.itemType != "Matrix Group" && !wrapper.shouldHideProductPrice) View.VISIBLE else
                View.GONE
        }

        /**
         * The subtotal shows when the price is not hidden, the item can be purchased, and it has
         * price breaks or is a Kit, Bundle or Matrix Group; the text is set either way.
         */
        private fun bindSubtotal(wrapper: CategoryItemWrapper) {
            val item: CategoryItem = wrapper.categoryItem

            val shouldShow = !wrapper.shouldHideProductPrice &&
                    (item.quantityPricing.isNotEmpty() ||
                            item.itemType == "Kit" ||
                            item.itemType == "Bundle" ||
                            item.itemType == "Matrix Group") &&
                    item.canBePurchased

            binding.tvSubtotal.visibility = if (shouldShow) View.VISIBLE else View.GONE
            val money = CurrencyFormat.formatMoney(wrapper.subtotal)
            binding.tvSubtotal.text = itemView.context.getString(R.string.fmt_item_subtotal, money)
        }

        /**
         * Hides only the tier containers; the price blocks inside them are handled by
         * updateTierPriceVisibility.
         */
        private fun hideQuantityTiers() {
            binding.row6.visibility = View.GONE
            binding.llTier2.visibility = View.GONE
            binding.llTier3.visibility = View.GONE
        }

        /**
         * Runs last in bind, so a hidden product price removes all three tier price blocks, even
         * inside tiers that bindQuantityPricing made visible.
         */
        private fun updateTierPriceVisibility(wrapper: CategoryItemWrapper) {
            binding.llTier1Prices.visibility = if (wrapper.shouldHideProductPrice.not()) View.VISIBLE else View.GONE
            binding.llTier2Prices.visibility = if (wrapper.shouldHideProductPrice.not()) View.VISIBLE else View.GONE
            binding.llTier3Prices.visibility = if (wrapper.shouldHideProductPrice.not()) View.VISIBLE else View.GONE
        }

        /**
         * While loading, shows the login prompt and hides the cart button, tiers, kit rows and
         * add-to-list icon, but still sets the status icon and matrix pickers. Otherwise it runs
         * each section binder in turn.
         */
        fun bind(
            itemWrapper: CategoryItemWrapper,
            loading: Boolean,
            enabled: Boolean
        ) {
            val item: CategoryItem = itemWrapper.categoryItem

            binding.label4.text = item.itemDescription
            binding.label3.text = item.itemName

            // The placeholder shows until the loaded image replaces it.
            Glide.with(itemView)
                .load(item.iconImgURL)
                .placeholder(R.drawable.img_item_placeholder)
                .into(binding.icon4)

            binding.tvWhatsIncluded.visibility = if (item.itemType == "Bundle") View.VISIBLE else View.GONE

            // When enabled, the button is active only for purchasable items that are not a Matrix
            // Group, and its label reads add to cart or out of stock. When disabled, the button is
            // only turned off and its text is left as it was.
            fun bindAddToCartButton(item: CategoryItem, enabled: Boolean) {
                if (enabled) {
                    binding.label1.isEnabled = item.itemType != "Matrix Group" && item.canBePurchased
                    binding.label1.text = if (item.canBePurchased) itemView.context.getString(R.string.add_to_cart) else itemView.context.getString(R.string.out_of_stock)
                } else {
                    binding.label1.isEnabled = false
                }
            }

            fun bindEta(item: CategoryItem) {
                // The ETA row shows only for non-bundle items with a non-blank message.
                if (item.etaMessage.isNotBlank() && item.itemType != "Bundle") {
                    binding.label2.text = item.etaMessage
                    binding.rlEta.visibility = View.VISIBLE
                } else {
                    binding.rlEta.visibility = View.GONE
                }
            }

            if (loading) {
                binding.contentBinding.loginPromptLayout.visibility = View.VISIBLE
                binding.row1.visibility = View.GONE
                binding.label1.visibility = View.GONE
                hideQuantityTiers()
                binding.icon2.visibility = View.GONE
                updateStatusIcon(item)
                bindMatrixAttributes(itemWrapper)
            } else {
                binding.contentBinding.loginPromptLayout.visibility = View.GONE
                binding.label1.visibility = View.VISIBLE
                bindPricePreview(itemWrapper)
                bindEta(item)
                updateAddToListVisibility(item)
                bindBadges(item)
                bindMatrixAttributes(itemWrapper)
                bindQuantityPricing(itemWrapper)
                updateStatusIcon(item)
                bindKitGroups(item, onKitGroupSelected)
                bindPastPurchases(item)
                bindSubtotal(itemWrapper)
                bindAddToCartButton(item, enabled)
                bindCartQuantity(item)
                // Must stay after bindQuantityPricing, which can make tiers visible.
                updateTierPriceVisibility(itemWrapper)
            }
        }
    }
}
