/*
 * Builds two bottom-anchored, dimmed dialogs as wide as the screen: one for naming a new list and
 * one for picking a list with an optional quantity. Each dialog inflates its own binding, and its
 * listeners share that binding and local state. The dialog is returned unshown, so the caller
 * decides when to show it. The name dialog rejects names that match an existing list in any letter
 * case. The picker clamps its quantity to 1..9999 when the buttons change it.
 */
package app.lists2

import app.search.ResultListAdapter
import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.elteren.teldevik.network.response.Result
import app.binding.SearchScreenBinding
import app.binding.TextInputFormBinding
import app.shared.AlertDialogs
import app.shared.ListDividerDecoration
import utils.ViewUtils

object ListDialogs {

    /**
     * The dialog closes and hands the typed name to onButtonClick only when confirmation finds no
     * existing list with that name; once shown, it focuses the field and opens the keyboard.
     */
    fun createNewListDialog(
        activity: Activity,
        @StringRes titleRes: Int = 2132017449,
        @StringRes hintRes: Int = 2132017452,
        existingLists: List<String>,
        defaultValue: String = "",
        onButtonClick: (String) -> Unit,
    ): Dialog {

        val binding = TextInputFormBinding.inflate(activity.layoutInflater)

        val dialog = Dialog(activity, 2132083040).also {

            it.setContentView(binding.root)
            it.window?.setGravity(Gravity.BOTTOM)
            it.window?.setBackgroundDrawableResource(android.R.color.transparent)
            it.window?.attributes?.dimAmount = 0.6F
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            it.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }

        binding.labelText.setText(activity.getString(titleRes))
        binding.hintText.setText(activity.getString(hintRes))
        // Text longer than 50 characters is cut off, including a longer defaultValue.
        binding.inputField.filters = arrayOf(InputFilter.LengthFilter(50))

        // The watcher is added before the field is filled with defaultValue, so that first setText
        // already runs it and leaves labelText disabled until the user changes the text.
        binding.inputField.addTextChangedListener(
            NewListNameWatcher(
                binding,
                defaultValue
            )
        )

        /** Specification for Confirm button on the keyboard */
        binding.inputField.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && binding.labelText.isEnabled) {
                // The enabled check matches the click path, since a disabled labelText gets no
                // clicks; an empty name or one equal to defaultValue is not confirmed from the
                // keyboard either.
                confirmNewListName(binding, existingLists, dialog, onButtonClick)
            }
            // Returning false lets the keyboard's own handling of the action continue after the
            // confirmation.
            return@setOnEditorActionListener false
        }

        binding.inputField.setText(defaultValue)
        // Puts the cursor after the prefilled text, e.g. at index 5 for "Lunch".
        binding.inputField.setSelection(defaultValue.length)

        binding.labelText.setOnClickListener {
            confirmNewListName(binding, existingLists, dialog, onButtonClick)
        }

        /** Show keyboard when dialog show */
        dialog.setOnShowListener {
            AlertDialogs.run { binding.inputField.requestFocusAndShowKeyboard() }
        }
        return dialog
    }

    /**
     * A name matching an entry of existingLists in any letter case, e.g. "groceries" against
     * "Groceries", shows an error on firstContainer and keeps the dialog open; otherwise the
     * dialog is dismissed before onButtonClick runs.
     */
    private fun confirmNewListName(
        binding: TextInputFormBinding,
        existingLists: List<String>,
        dialog: Dialog,
        onButtonClick: (String) -> Unit,
    ) {

        val name = binding.inputField.text?.toString() ?: ""
        val existingList =
            existingLists.firstOrNull { name.equals(it, true) }

        if (existingList != null) {
            ViewUtils.showError(
                binding.firstContainer,
                2132017570
            )
            return
        }

        dialog.dismiss()
        onButtonClick(name)
    }

    internal class NewListNameWatcher(
        private val binding: TextInputFormBinding,
        private val defaultValue: String
    ) : TextWatcher {
        override fun beforeTextChanged(c: CharSequence?, s: Int, l: Int, a: Int) {}
        override fun onTextChanged(c: CharSequence?, s: Int, b: Int, a: Int) {}
        /**
         * With defaultValue "Lunch", typing "Lunch" again disables labelText, as does clearing the
         * field.
         */
        override fun afterTextChanged(text: Editable?) {
            val value = text?.toString() ?: ""
            binding.labelText.isEnabled = (value.isNotEmpty() && value != defaultValue)
        }
    }

    /**
     * Back press and outside touches do not close this dialog; it closes when titleText cancels it
     * or through the caller's callbacks. Both callbacks get the quantity current at the moment of
     * the click.
     */
    fun createAddToListDialog(
        activity: Activity,
        showQuantity: Boolean,
        items: List<Result>,
        onCreateNewListClicked: (Int) -> Unit,
        onListSelected: (Int, Result) -> Unit
    ): Dialog {

        val binding = SearchScreenBinding.inflate(activity.layoutInflater)

        val dialog = Dialog(activity, 2132083040).also {
            it.setContentView(binding.root)
            it.window?.setGravity(Gravity.BOTTOM)
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            it.window?.setBackgroundDrawableResource(android.R.color.transparent)
            it.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            it.window?.attributes?.dimAmount = 0.6F
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        // Every closure below captures this same variable, so the buttons, the watcher and the
        // callbacks all see one quantity.
        var quantity = 1

        // Runs before QuantityWatcher is attached, so this first setText only fills the field with
        // "1".
        setQuantity(binding, quantity)

        // The subtitle moves when the quantity row is hidden.
        binding.subtitleText.setTextAlignment(if (showQuantity) View.TEXT_ALIGNMENT_TEXT_START else View.TEXT_ALIGNMENT_CENTER)
        binding.headerLayout.visibility = if (showQuantity) View.VISIBLE else View.GONE

        // iconRight lowers and iconLeft raises the quantity by one, and setQuantity clamps it: at
        // 1, iconRight computes 0 and writes back 1. That setText also runs QuantityWatcher, which
        // stores the clamped value before this assignment stores it again.
        binding.iconRight.setOnClickListener {
            quantity = setQuantity(binding, --quantity)
        }
        binding.iconLeft.setOnClickListener {
            quantity = setQuantity(binding, ++quantity)
        }

        binding.titleText.setOnClickListener {
            dialog.cancel()
        }
        binding.subtitleText.setOnClickListener {
            onCreateNewListClicked(quantity)
        }

        /*
         * Quantity changed after user edits value in the input field
         */
        binding.searchInput.addTextChangedListener(
            QuantityWatcher(
                { quantity = it },
                binding
            )
        )

        /* Hide the keyboard on any keyboard action */
        binding.searchInput.setOnEditorActionListener { _, _, _ ->
            AlertDialogs.hideKeyboard(activity)
            return@setOnEditorActionListener false
        }

        val adapter = ResultListAdapter()

        adapter.setOnResultClick {
            onListSelected(quantity, it)
        }

        binding.resultsList.layoutManager = LinearLayoutManager(activity)
        binding.resultsList.isNestedScrollingEnabled = true
        binding.resultsList.setHasFixedSize(true)
        binding.resultsList.addItemDecoration(
            ListDividerDecoration(
                activity,
                DividerItemDecoration.VERTICAL
            )
        )

        binding.resultsList.adapter = adapter

        adapter.setItems(items)

        return dialog
    }

    internal class QuantityWatcher(
        private val onValueChanged: (Int) -> Unit,
        private val binding: SearchScreenBinding
    ) : TextWatcher {
        override fun beforeTextChanged(c: CharSequence?, s: Int, l: Int, a: Int) {}
        override fun onTextChanged(c: CharSequence?, s: Int, b: Int, a: Int) {}
        override fun afterTextChanged(text: Editable?) {
            // Empty text, non-numeric text and "0" all give 0. For example, clearing the field
            // reports 0, then resets the text to "1", which runs this watcher again and reports 1.
            val value = text.toString().toIntOrNull() ?: 0
            onValueChanged(value)
            if (value == 0) {
                binding.searchInput.setText("1")
                // Selecting the reset "1" lets the next keystroke replace it.
                binding.searchInput.selectAll()
            }
        }
    }

    /**
     * Example: 10000 becomes 9999 and 0 becomes 1; the clamped value is written into searchInput
     * and returned.
     */
    private fun setQuantity(binding: SearchScreenBinding, value: Int): Int {
        val validValue = when {
            value < 1 -> 1
            value > 9999 -> 9999
            else -> value
        }
        binding.searchInput.setText(validValue.toString())
        return validValue
    }
}
