package com.elteren.teldevik.ui.checkout2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.checkout.SendResult
import com.elteren.teldevik.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.teldevik.core.entities.CartItem

/**
 * Bottom sheet for an order with back-ordered lines: lists those lines and the ways of sending
 * the order (the in-stock part now, or all together); picking one reports it and closes.
 */
class BackOrderOptionsSheet : BottomSheetDialogFragment() {

    private var items: List<CartItem> = emptyList()
    private var options: List<SendResult> = emptyList()
    private var selected: SendResult? = null
    private var onSelected: ((SendResult) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Recreated by the framework, the sheet has lost its lines, options and callback: it
        // closes, and Place Order opens a new one.
        if (onSelected == null) dismiss()
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        items.forEach { item ->
            root.addView(TextView(context).apply { text = getString(R.string.back_order_line, item.itemName, item.quantity) })
        }
        options.forEach { option ->
            root.addView(RadioButton(context).apply {
                text = getString(if (option == SendResult.SEND_PARTIAL) R.string.send_partial else R.string.send_complete)
                isChecked = option == selected
                setOnClickListener {
                    onSelected?.invoke(option)
                    dismiss()
                }
            })
        }
        return root
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            items: List<CartItem>,
            options: List<SendResult>,
            selected: SendResult?,
            onSelected: (SendResult) -> Unit
        ) {
            BackOrderOptionsSheet().apply {
                this.items = items
                this.options = options
                this.selected = selected
                this.onSelected = onSelected
            }.show(fragmentManager, "back_order_options")
        }
    }
}
