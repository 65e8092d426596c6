/*
 * Adapter that always reports one row, inflates a plain text binding for it and sets a fixed
 * string resource on bind.
 */
package meltazo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintTextBinding
import com.elteren.teldevik.R

/** The one header row above the invoices of the credits list, telling how credits are used. */
class CreditsHeaderAdapter : RecyclerView.Adapter<CreditsHeaderAdapter.HeaderViewHolder>() {

    class HeaderViewHolder(val binding: ConstraintTextBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Always one, whatever the data, so the only position bound is 0.
     */
    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HeaderViewHolder(ConstraintTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        // The text is set on every bind, so a recycled holder always shows the header string.
        holder.binding.textView.setText(R.string.multi_invoice_credits_header)
    }
}
