package com.elteren.teldevik.ui.receipt_details

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.math.CurrencyFormat
import app.shared.DateFormatter
import databinding.ReceiptItemBinding

/**
 * Lists the invoices a receipt paid: code, date, total, amount allocated and what is still
 * outstanding. A tap on a row reports that row's invoice code.
 */
class ReceiptItemAdapter : RecyclerView.Adapter<ReceiptItemAdapter.ReceiptItemViewHolder>() {

    private var items: List<ReceiptItem> = emptyList()
    private var onInvoiceClick: ((String) -> Unit)? = null

    fun setOnInvoiceClickListener(listener: (String) -> Unit) {
        onInvoiceClick = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<ReceiptItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiptItemViewHolder =
        ReceiptItemViewHolder(ReceiptItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ReceiptItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ReceiptItemViewHolder(private val binding: ReceiptItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ReceiptItem) {
            binding.invoiceText.text = item.invoice
            binding.dateText.text = DateFormatter.formatDate(item.date, true)
            binding.totalText.text = CurrencyFormat.formatMoney(item.total)
            binding.allocationText.text = CurrencyFormat.formatMoney(item.allocation)
            binding.outstandingText.text = CurrencyFormat.formatMoney(item.outstanding)
            binding.root.setOnClickListener { onInvoiceClick?.invoke(item.invoice) }
        }
    }
}
