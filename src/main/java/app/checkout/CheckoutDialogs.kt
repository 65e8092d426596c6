/*
 * Builds and shows the checkout dialogs: a code entry dialog, a notes entry dialog with a
 * character counter, a bottom sheet of shipping instructions and a bottom sheet for picking a
 * shipping method. Each call inflates a fresh binding and dialog, gives the window full width and
 * a 0.6 dim, wires listeners, then shows it; results reach the caller only through the passed
 * callbacks. The two entry dialogs share one pattern: the save button starts enabled only when
 * there is existing text. After that, a private TextWatcher keeps it enabled only while the field
 * is non-empty, and does so only when there was no initial text.
 */
package app.checkout

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ContainerBinding
import app.binding.FormBinding3
import app.binding.ListBinding2
import app.binding.SearchPanelBinding
import app.shared.ListDividerDecoration
import app.shared.AlertDialogs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elteren.teldevik.network.response.ShippingMethod

object CheckoutDialogs {
    /**
     * Shows a dialog for entering a code: tile5 saves, tile6 closes without saving, and the IME
     * Done action also saves. The dialog is dismissed before onClickSave receives the field text,
     * or an empty string when the text is null.
     */
    fun showCodeDialog(
        activity: Activity,
        dialogTitle: String,
        hint: String,
        initialCode: String? = null,
        maxLength: Int = 30,
        onClickSave: (String) -> Unit
    ) {
        val binding = SearchPanelBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity, 2132083040)

        dialog.setContentView(binding.root)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.attributes?.dimAmount = 0.6f
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Back presses and outside taps do nothing, so the dialog closes only through the buttons
        // or the Done action.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        with(binding) {
            tile4.text = dialogTitle
            // When an initial code exists, tile5 starts enabled and CodeTextWatcher never changes
            // it, so saving a field the user has emptied sends an empty string.
            tile5.isEnabled = !initialCode.isNullOrEmpty()

            if (!initialCode.isNullOrEmpty()) tile5.text = activity.getString(2132018415)

            // The filter caps both typed and set text at maxLength characters.
            accQueryEdit.filters = arrayOf(InputFilter.LengthFilter(maxLength))

            accQueryEdit.hint = hint
            accQueryEdit.addTextChangedListener(CodeTextWatcher(initialCode, binding))
            accQueryEdit.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    dialog.dismiss()
                    onClickSave.invoke(accQueryEdit.text?.toString() ?: "")
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return@setOnEditorActionListener false
            }

            // The text is set after the watcher is attached, so the watcher sees it; a null code
            // leaves the field as it is.
            if (initialCode != null) accQueryEdit.setText(initialCode)

            tile6.setOnClickListener {
                dialog.dismiss()
            }

            tile5.setOnClickListener {
                dialog.dismiss()
                onClickSave.invoke(accQueryEdit.text?.toString() ?: "")
            }

            dialog.setOnShowListener {
                AlertDialogs.showKeyboardIfFocused(accQueryEdit)
            }
            dialog.show()
        }
    }

    /**
     * Follows the same flow as showCodeDialog, with tvWriter as the save button and tvPostDate as
     * the close button, plus tvPostView counting the remaining characters.
     */
    fun showNotesDialog(
        activity: Activity,
        dialogTitle: String,
        hint: String,
        maxLength: Int,
        initialNotes: String?,
        onClickSave: (String) -> Unit
    ) {
        val binding = FormBinding3.inflate(LayoutInflater.from(activity))
        val dialog = Dialog(activity, 2132083040)
        dialog.setContentView(binding.root)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.attributes?.dimAmount = 0.6f
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        with(binding) {
            tvPostTitle.text = dialogTitle
            tvWriter.isEnabled = !initialNotes.isNullOrEmpty()

            replyEdit.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            replyEdit.hint = hint

            if (!initialNotes.isNullOrEmpty()) tvWriter.text = activity.getString(2132018415)

            // The counter starts at the full limit, and the watcher replaces it as soon as text is
            // set below.
            tvPostView.text = maxLength.toString()

            replyEdit.addTextChangedListener(NotesTextWatcher(binding, maxLength, initialNotes))
            replyEdit.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    dialog.dismiss()
                    onClickSave.invoke(replyEdit.text?.toString() ?: "")
                }
                return@setOnEditorActionListener false
            }
            // Limits of 80 or less get a three-line field; larger limits get six lines.
            replyEdit.minLines = if (maxLength <= 80) 3 else 6
            // Setting the text even when the notes are null makes the watcher run once. For
            // example, maxLength 100 and the notes "Leave at door" (13 characters) show 87.
            replyEdit.setText(initialNotes)

            tvPostDate.setOnClickListener {
                dialog.dismiss()
            }

            tvWriter.setOnClickListener {
                dialog.dismiss()
                onClickSave.invoke(replyEdit.text?.toString() ?: "")
            }

            dialog.setOnShowListener {
                AlertDialogs.showKeyboardIfFocused(replyEdit)
            }

            dialog.show()
        }
    }

    /**
     * Shows a cancellable bottom sheet titled with the method name, with the instructions rendered
     * from HTML and tappable links. Nothing is reported back to the caller.
     */
    fun showShippingInstructions(
        activity: Activity,
        shippingMethodName: String,
        instructions: String
    ) {
        val cartItemDialogBinding = ContainerBinding.inflate(activity.layoutInflater)
        val shippingDialog = BottomSheetDialog(activity, 2132082699)

        shippingDialog.setContentView(cartItemDialogBinding.root)
        shippingDialog.window?.setGravity(Gravity.BOTTOM)
        shippingDialog.setCancelable(true)
        shippingDialog.setCanceledOnTouchOutside(true)
        shippingDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        shippingDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        shippingDialog.window?.attributes?.dimAmount = 0.6f
        shippingDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        with(cartItemDialogBinding) {
            titleText.text = activity.getString(2132018273, shippingMethodName)
            subtitleText.apply {
                Linkify.addLinks(this, Linkify.WEB_URLS)
                text = Html.fromHtml(instructions)
                movementMethod = LinkMovementMethod.getInstance()
            }
            shippingDialog.show()
        }
    }

    /**
     * Shows a cancellable bottom sheet listing shippingOptions with initialSelection marked.
     * Tapping an item only moves the mark; onSelect runs only from the confirm button, and only
     * when an option is selected.
     */
    fun showShippingOptions(
        activity: Activity,
        shippingOptions: List<ShippingMethod>,
        initialSelection: ShippingMethod?,
        onDismiss: () -> Unit,
        onSelect: (ShippingMethod) -> Unit
    ) {
        val binding = ListBinding2.inflate(activity.layoutInflater)
        val dialog = BottomSheetDialog(activity, 2132082699)
        dialog.setContentView(binding.root)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.attributes?.dimAmount = 0.6f
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // The local selection is shared by the item click listener and the confirm button, so
        // confirm reports the last option tapped.
        var selection = initialSelection

        // onDismiss runs on every close, including confirm, the cancel button, back presses and
        // outside taps.
        dialog.setOnDismissListener { onDismiss() }

        with(binding) {
            tvMockupLabel3.setOnClickListener {
                dialog.cancel()
                selection?.let(onSelect)
            }
            tvMockupLabel1.setOnClickListener { dialog.cancel() }
            val adapter = ShippingOptionAdapter()
            adapter.setOnItemClickListener {
                selection = it
                adapter.setSelectedMethod(it)
            }
            rvOrderList.layoutManager = LinearLayoutManager(activity)
            // Lets the list take part in nested scrolling, which the bottom sheet uses to decide
            // between scrolling the list and dragging the sheet.
            rvOrderList.isNestedScrollingEnabled = true
            rvOrderList.setHasFixedSize(true)
            rvOrderList.addItemDecoration(ListDividerDecoration(activity, DividerItemDecoration.VERTICAL))
            rvOrderList.adapter = adapter
            // The selection passed here is still initialSelection, because no tap has happened
            // yet.
            adapter.setItems(shippingOptions, selection)
            dialog.show()
        }
    }

    /**
     * Updates the remaining-characters counter on every change. When there were no initial notes,
     * it also keeps tvWriter enabled only while the text is non-empty.
     */
    private class NotesTextWatcher(
        private val binding: FormBinding3,
        private val maxLength: Int,
        private val initialNotes: String?
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            with(binding) {
                tvPostView.text = (maxLength - s.toString().length).toString()
                if (initialNotes.isNullOrEmpty()) tvWriter.isEnabled = !s.isNullOrEmpty()
            }
        }
    }

    /**
     * Changes tile5 with the field's emptiness only when there was no initial code; otherwise it
     * does nothing.
     */
    private class CodeTextWatcher(
        private val initialCode: String?,
        private val binding: SearchPanelBinding
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            with(binding) {
                if (initialCode.isNullOrEmpty()) tile5.isEnabled = !s.isNullOrEmpty()
            }
        }
    }
}
