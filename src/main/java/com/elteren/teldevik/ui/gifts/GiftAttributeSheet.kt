/*
 * Shows a bottom sheet where the user picks a gift's variant in up to two steps: a first-attribute
 * list, then a second-attribute list, held as two pages of one view switcher. The sheet works only
 * when built through create, which fills in the gift, quantities, listener and preselection before
 * it is shown. A sheet restored without that state closes itself. Row clicks go through
 * AttributeAdapter to onAttributeSelected, which changes the selection. refreshUi then rebuilds
 * both lists, the title, the caption and the buttons from that state, and each footer button
 * dismisses the sheet and passes the gift and chosen attribute to the listener.
 */
package com.elteren.teldevik.ui.gifts

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.teldevik.core.entities.AddableGift
import com.teldevik.core.entities.GiftItemAttribute
import com.elteren.teldevik.R
import app.binding.CheckRowBinding
import app.binding.FrameSwitcherBinding
import app.shared.ListDividerDecoration

class GiftAttributeSheet : BottomSheetDialogFragment() {

    /**
     * Receives the final choice. The add button calls onAddToCart and the update button calls
     * onUpdateQuantity; refreshUi shows only one of them, depending on whether the chosen item
     * already has a quantity in giftsQuantity.
     */
    interface AttributeSelectionListener {
        fun onAddToCart(giftItem: AddableGift, attribute: GiftItemAttribute)
        fun onUpdateQuantity(giftItem: AddableGift, attribute: GiftItemAttribute)
    }

    /**
     * code is the switcher's child index for that page and is compared with displayedChild
     * throughout.
     */
    enum class Screen(val code: Int) { FirstAttribute(0), SecondAttribute(1) }

    private lateinit var addableGift: AddableGift
    private var attributeCode = ""

    private var listener: AttributeSelectionListener? = null
    /**
     * Set by create to true when no original attribute has a second-value description, so the
     * first page alone picks the item and the footer stays visible there.
     */
    private var noSecondAttribute = false
    /**
     * When false, onViewCreated opens the sheet directly on the second page.
     */
    private var firstAttributeMatches = false

    /**
     * Maps an item code to the quantity already in the cart; getQuantity counts a missing code as
     * 0.
     */
    private lateinit var giftsQuantity: Map<String, Int>
    private lateinit var firstListOptions: List<GiftItemAttribute>

    private lateinit var firstListAdapter: AttributeAdapter
    private lateinit var secondListAdapter: AttributeAdapter

    private var selectedFirstAttribute: GiftItemAttribute? = null
    private var selectedSecondAttribute: GiftItemAttribute? = null

    private lateinit var binding: FrameSwitcherBinding

    /**
     * Returns the selection belonging to the page on screen, so on the first page any second-page
     * choice is ignored.
     */
    fun getSelectedAttribute(): GiftItemAttribute? {
        return if (binding.switcher.displayedChild == Screen.FirstAttribute.code)
            selectedFirstAttribute
        else
            selectedSecondAttribute
    }

    fun getQuantity(itemCode: String): Int {
        return giftsQuantity[itemCode] ?: 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialog)
    }

    /**
     * Skips showing when a fragment with the same tag is already in the manager, so calling show
     * twice does not stack two sheets.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.findFragmentByTag(tag) == null)
            super.show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrameSwitcherBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the framework, the sheet has lost the gift and listener create gave it.
        if (!::addableGift.isInitialized) {
            dismiss()
            return
        }

        val behavior = (dialog as BottomSheetDialog).behavior
        // Hiding goes straight from expanded to hidden, without stopping at the collapsed state.
        behavior.skipCollapsed = true

        binding.switcher.setAnimateFirstView(false)
        binding.leftButton.setOnClickListener { addToCart() }
        binding.rightButton.setOnClickListener { updateQuantity() }
        binding.titleText.setOnClickListener { goBack() }

        firstListAdapter = setupRecyclerView(binding.recyclerOne, Screen.FirstAttribute)
        secondListAdapter = setupRecyclerView(binding.recyclerTwo, Screen.SecondAttribute)

        if (!firstAttributeMatches)
            binding.switcher.displayedChild = Screen.SecondAttribute.code

        refreshUi()
    }

    /**
     * Does nothing until an attribute is selected; the sheet is dismissed before the listener is
     * called.
     */
    private fun addToCart() {
        getSelectedAttribute()?.also { attr ->
            dismiss()
            listener?.onAddToCart(addableGift, attr)
        }
    }

    /**
     * Tapping the title either closes the sheet from the first page or returns to the first page,
     * clearing the second choice so it cannot carry over.
     */
    private fun goBack() {
        if (binding.switcher.displayedChild == Screen.FirstAttribute.code) {
            dismiss()
        } else {
            selectedSecondAttribute = null
            binding.switcher.showPrevious()
            refreshUi()
        }
    }

    private fun updateQuantity() {
        getSelectedAttribute()?.also { attr ->
            dismiss()
            listener?.onUpdateQuantity(addableGift, attr)
        }
    }

    /**
     * Picking a new first attribute always clears the second choice, because the second list's
     * options depend on the first. refreshUi at the end reloads the second list again from the
     * first selection's description.
     */
    private fun onAttributeSelected(attribute: GiftItemAttribute, screen: Screen) {
        if (screen == Screen.FirstAttribute) {
            selectedFirstAttribute = attribute
            firstListAdapter.setSelectedAttribute(attribute)
            selectedSecondAttribute = null
            if (!noSecondAttribute) {
                binding.switcher.displayedChild = Screen.SecondAttribute.code
                secondListAdapter.updateItems(
                    getSecondAttributeOptions(addableGift, attribute.attributeValue1),
                    selectedSecondAttribute
                )
            }
        } else {
            secondListAdapter.setSelectedAttribute(attribute)
            selectedSecondAttribute = attribute
        }
        refreshUi()
    }

    private fun setupRecyclerView(recycler: RecyclerView, screen: Screen): AttributeAdapter {
        val adapter = AttributeAdapter(screen)
        // Both adapters send clicks here, tagged with their page, so one handler serves both
        // lists.
        adapter.onItemClick = { item, scr -> onAttributeSelected(item, scr) }
        recycler.setLayoutManager(LinearLayoutManager(activity))
        recycler.setHasFixedSize(true)
        recycler.addItemDecoration(ListDividerDecoration(activity, 1))
        recycler.setAdapter(adapter)
        return adapter
    }

    /**
     * Both lists are rebuilt on every call, so the checked rows always follow
     * selectedFirstAttribute and selectedSecondAttribute.
     */
    private fun refreshUi() {
        firstListAdapter.updateItems(firstListOptions, selectedFirstAttribute)
        val firstDesc = selectedFirstAttribute?.attributeValue1Description ?: ""
        secondListAdapter.updateItems(
            getSecondAttributeOptions(addableGift, firstDesc),
            selectedSecondAttribute
        )

        val title: String
        val caption: String
        val titleRes: Int

        if (binding.switcher.displayedChild == Screen.FirstAttribute.code) {
            title = addableGift.originalGift.itemAttributes?.firstOrNull()?.attributeCode1 ?: ""
            caption = getString(R.string.gifts_pick_item, title)
            titleRes = R.string.gifts_item
        } else {
            title = selectedFirstAttribute?.attributeCode2 ?: ""
            caption = getString(R.string.gifts_pick_item, title)
            titleRes = R.string.gifts_size
        }

        binding.emptyText.setText(caption)
        binding.titleText.setText(titleRes)

        // The footer shows on the second page, or on the first page when there is no second
        // attribute to pick.
        val footerVisible = (noSecondAttribute || binding.switcher.displayedChild == Screen.SecondAttribute.code)
        binding.buttonRow.setVisibility(if (footerVisible) View.VISIBLE else View.GONE)

        val matrixItemCode: String
        // Adding needs a real choice: the first selection's description when there is one step,
        // otherwise the second selection's description.
        if (noSecondAttribute) {
            binding.leftButton.isEnabled = !selectedFirstAttribute?.attributeValue1Description.isNullOrEmpty()
            matrixItemCode = selectedFirstAttribute?.matrixItemCode ?: ""
        } else {
            binding.leftButton.isEnabled = !selectedSecondAttribute?.attributeValue2Description.isNullOrEmpty()
            matrixItemCode = selectedSecondAttribute?.matrixItemCode ?: ""
        }

        // Items already in the cart can only have their quantity updated
        val quantity = getQuantity(matrixItemCode)
        // 0 and 8 are View.VISIBLE and View.GONE, so for any non-negative quantity exactly one of
        // the two buttons shows. For example, with giftsQuantity of A to 2 and a selection whose
        // matrixItemCode is A, update is shown and add is hidden.
        binding.rightButton.setVisibility(if (quantity > 0) 0 else 8)
        binding.leftButton.setVisibility(if (quantity == 0) 0 else 8)
    }

    /**
     * Lists the options for one page and marks the selected one as checked. Selection is compared
     * by value, not identity, so an attribute object from another list still matches.
     */
    class AttributeAdapter(private val screen: Screen) : RecyclerView.Adapter<AttributeAdapter.AttributeViewHolder>() {
        var onItemClick: ((GiftItemAttribute, Screen) -> Unit) = { _, _ -> }
        private var items: List<GiftItemAttribute> = emptyList()
        private var selectedAttribute: GiftItemAttribute? = null

        override fun onBindViewHolder(holder: AttributeViewHolder, position: Int) {
            val item = items[position]
            // The first page matches on attributeValue1 because its rows are one per first value;
            // the second page matches on matrixItemCode because each row there is a concrete item.
            when (screen) {
                Screen.FirstAttribute -> holder.bind(
                    item.attributeValue1Description,
                    item.attributeValue1 == selectedAttribute?.attributeValue1
                )
                Screen.SecondAttribute -> holder.bind(
                    item.attributeValue2Description,
                    item.matrixItemCode == selectedAttribute?.matrixItemCode
                )
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttributeViewHolder {
            val binding = CheckRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The holder reports only a position; the item is looked up in items at click time, so
            // a replaced list is read as it is then.
            return AttributeViewHolder(binding) { position: Int ->
                onItemClick(items[position], screen)
            }
        }

        override fun getItemCount(): Int = items.size

        fun setSelectedAttribute(attribute: GiftItemAttribute?) {
            selectedAttribute = attribute
            notifyDataSetChanged()
        }

        /**
         * Replaces both the rows and the checked item in one step.
         */
        fun updateItems(list: List<GiftItemAttribute>, selected: GiftItemAttribute?) {
            items = list
            setSelectedAttribute(selected)
            notifyDataSetChanged()
        }

        class AttributeViewHolder(private val binding: CheckRowBinding, onSelect: (Int) -> Unit) :
            RecyclerView.ViewHolder(binding.root) {

            init {
                binding.checkBox.setOnClickListener {
                    // Ignores clicks on a row that has no adapter position, as during removal,
                    // where items[position] would fail.
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        onSelect(bindingAdapterPosition)
                    }
                }
            }

            fun bind(text: String, isChecked: Boolean) {
                binding.tvLabel.setText(text)
                binding.checkBox.setChecked(isChecked)
            }
        }
    }

    companion object {

        /**
         * Builds a ready sheet. Every lateinit except the adapters and binding must be set here
         * before the fragment's view is created, or onViewCreated dismisses it.
         */
        fun create(
            addableGift: AddableGift,
            attributeCode: String,
            giftsQuantity: Map<String, Int>,
            listener: AttributeSelectionListener
        ): BottomSheetDialogFragment {
            val sheet = GiftAttributeSheet()
            sheet.addableGift = addableGift
            sheet.attributeCode = attributeCode
            sheet.giftsQuantity = giftsQuantity

            val attrList = addableGift.originalGift.itemAttributes
            // Stays true when the attribute list is null or every second-value description is
            // empty.
            var anyEmpty = true
            attrList?.forEach { a ->
                if (a.attributeValue2Description.isNotEmpty()) {
                    anyEmpty = false
                    return@forEach
                }
            }
            sheet.noSecondAttribute = anyEmpty

            // The gift's own first attribute code is compared with attributeCode to choose the
            // starting page.
            val firstAttr = addableGift.gift.itemAttributes?.firstOrNull()
            sheet.firstAttributeMatches = firstAttr?.attributeCode1 == attributeCode

            // Preselection comes from originalGift's attributes, while the option lists in
            // distinctAttributes come from gift's attributes; the adapters' value comparisons let
            // the two line up.
            val giftAttrs = addableGift.originalGift.itemAttributes
            val byMatch = giftAttrs?.firstOrNull { it.matrixItemCode == addableGift.gift.itemCode }

            sheet.selectedSecondAttribute = giftAttrs?.firstOrNull {
                it.matrixItemCode == addableGift.gift.itemCode
            }

            // Without an exact item code match, fall back to an attribute sharing the second value
            sheet.selectedFirstAttribute = byMatch ?: addableGift.originalGift.itemAttributes?.firstOrNull {
                sheet.selectedSecondAttribute?.attributeValue2 == it.attributeValue2
            }

            // Without a first selection, the first list is filtered by the passed attributeCode.
            val firstCode = sheet.selectedFirstAttribute?.attributeCode1 ?: attributeCode
            sheet.firstListOptions = getFirstAttributeOptions(addableGift, firstCode)
            sheet.listener = listener

            return sheet
        }

        private fun getSecondAttributeOptions(gift: AddableGift, attr1Value: String): List<GiftItemAttribute> {
            return distinctAttributes(gift, false, attr1Value)
        }

        private fun getFirstAttributeOptions(gift: AddableGift, attr1Code: String): List<GiftItemAttribute> {
            return distinctAttributes(gift, true, attr1Code)
        }

        // Filters by the first attribute's code (or its value description) and keeps one entry per shown description
        private fun distinctAttributes(gift: AddableGift, dedupeFirst: Boolean, attr1Code: String): List<GiftItemAttribute> {
            val src = gift.gift.itemAttributes
            if (src == null) return emptyList()
            val filtered = src.filter {
                if (dedupeFirst) it.attributeCode1 == attr1Code
                else it.attributeValue1Description == attr1Code
            }
            // HashSet.add returns false for a key it already holds, so only the first attribute
            // per description is kept. For example, descriptions Red, Red and Blue give two rows:
            // the first Red and Blue.
            val seen = HashSet<String>()
            return filtered.filter {
                val key = if (dedupeFirst) it.attributeValue1Description else it.attributeValue2Description
                seen.add(key)
            }
        }
    }
}
