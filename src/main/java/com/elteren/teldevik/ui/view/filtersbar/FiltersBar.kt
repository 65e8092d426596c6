/*
 * A horizontal bar of filter groups; tapping a group opens a bottom sheet of checkboxes for that
 * group's options. setItems turns a title-to-options map into groups and shows the clear label if
 * any option is already selected. Confirming the sheet merges its picks with the options still
 * selected in the other groups and passes that list to onClickApply. Neither path changes the
 * options' selected flags here; the caller is expected to react through the callbacks and call
 * setItems again.
 */
package com.elteren.teldevik.ui.view.filtersbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListBinding
import app.binding.RelativeListBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elteren.teldevik.R
import filters.FilterGroup
import filters.FilterGroupAdapter
import filters.FilterOption

class FiltersBar constructor(
    context: Context,
    attrs: AttributeSet
  ) : RelativeLayout(context, attrs) {

  /**
   * Gets the merged selection across all groups, not only the group just edited.
   */
  var onClickApply: (List<FilterOption>) -> Unit = {}
  var onClickClear: () -> Unit = {}
  private val filterAdapter = FilterGroupAdapter()
  private lateinit var binding: ListBinding

  init {
    setupViews(attrs)
  }

  /**
   * Only hides the label and calls back; the groups stay as they are until setItems is called
   * again.
   */
  private fun clearFilters() {
    binding.tvClear.visibility = View.GONE
    onClickClear.invoke()
  }

  private fun setupViews(attrs: AttributeSet) {
    // An empty attribute set is requested, so the typed array holds no values; it is only recycled
    // at the end.
    val typedArray = context.obtainStyledAttributes(attrs, IntArray(0))

    binding = ListBinding.inflate(LayoutInflater.from(context), this@FiltersBar, true)
    with(binding) {
      recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
      recyclerView.adapter = filterAdapter
      tvClear.setOnClickListener { clearFilters() }
    }

    filterAdapter.setOnGroupClick {
      showFilterDialog(it)
    }

    typedArray.recycle()
  }

  private fun applySelection(
    filter: FilterGroup,
    selectedOptions: List<FilterOption>
  ) {
    // Example: the sheet for group A returns [a1] and group B has b2 selected, so the merged list
    // is [a1, b2].
    val all: List<FilterGroup> = filterAdapter.items.filter { it != filter }
    val otherOptions = ArrayList<FilterOption>()
    all.forEach { otherOptions.addAll(it.options.filter { it.selected }) }
    val allSelectedOptions: List<FilterOption> = selectedOptions + otherOptions

    // The clear label shows whenever anything is selected in any group, using the merged list.
    binding.tvClear.visibility = when (allSelectedOptions.isNotEmpty()) {
      true -> View.VISIBLE
      false -> View.GONE
    }
    onClickApply(allSelectedOptions)
  }

  private fun showFilterDialog(filter: FilterGroup) {
    val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val dialogBinding = RelativeListBinding.inflate(layoutInflater)
    val bottomSheetDialog = BottomSheetDialog(context, R.style.DialogSheet)
    // This working copy belongs to the sheet, so unchecking a box leaves the group's options
    // untouched until the sheet is confirmed.
    val selectedOption: MutableList<FilterOption> = filter.options.filter { it.selected }.toMutableList()
    val optionAdapter = FilterOptionAdapter(
      context = context,
      filter = filter,
      selected = selectedOption,
      options = filter.options
    )
    dialogBinding.list.adapter = optionAdapter

    bottomSheetDialog.apply {
      setContentView(dialogBinding.root)
    }
    dialogBinding.apply {
      countText.text = filter.title
      // Empties the working list and redraws, so every checkbox shows unchecked; nothing is
      // applied until the title is tapped.
      subtitleText.setOnClickListener {
        selectedOption.clear()
        optionAdapter.notifyDataSetChanged()
      }
      titleText.setOnClickListener {
        applySelection(filter, selectedOption)
        bottomSheetDialog.dismiss()
      }
    }
    bottomSheetDialog.setCancelable(false)
    bottomSheetDialog.setCanceledOnTouchOutside(true)
    bottomSheetDialog.show()
  }

  @SuppressLint("NotifyDataSetChanged")
  fun setItems(filterOptions: Map<String, List<FilterOption>>) {
    filterAdapter.items = filterOptions.map { FilterGroup(title = it.key, name = it.key, options = it.value) }
    filterAdapter.notifyDataSetChanged()
    // Applies the same visibility rule as applySelection, but reads the incoming selected flags.
    binding.tvClear.visibility = when (filterOptions.values.flatten().any { it.selected } ) {
      true -> View.VISIBLE
      false -> View.GONE
    }
  }

  /**
   * The adapter shares the sheet's mutable selection list and edits it directly when boxes are
   * clicked.
   */
  private class FilterOptionAdapter(
    private val filter: FilterGroup,
    private val selected: MutableList<FilterOption>,
    context: Context,
    options: List<FilterOption>
  ) : ArrayAdapter<FilterOption>(context, R.layout.item_sheet_checkbox, R.id.title, options) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
      val view = super.getView(position, convertView, parent)
      // Reads filter.options rather than getItem; the list given to super is that same list, so
      // the positions match.
      val item = filter.options[position]

      view.findViewById<TextView>(R.id.title)?.text = item.label
      // Rows are recycled, so the checked state is set again from the shared list each time a row
      // is bound.
      view.findViewById<CheckBox>(R.id.checkbox)?.isChecked = selected.contains(item)
      view.findViewById<CheckBox>(R.id.checkbox)?.setOnClickListener {
        // Removing the item first keeps it from being added twice when it is checked again.
        selected.remove(item)
        if ((it as CheckBox).isChecked) {
          selected.add(item)
        }
      }
      return view
    }
  }
}
