/*
 * Holds one total and one highlight flag and always shows a single row. setPriceAndHighlight
 * stores both and redraws that row, which reads them when bound. Until the first call, the row
 * shows 0.0 in the primary text colour.
 */
package app.cart.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.math.CurrencyFormat
import com.elteren.teldevik.R

/** The footer row of a saved list: the list's total, in the mark-up colour when prices are marked up. */
class PriceSummaryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var price = 0.0
    private var highlight = false

    fun setPriceAndHighlight(price: Double, highlight: Boolean) {
        this.price = price
        this.highlight = highlight
        // Position 0 is the only row, so redrawing it alone is enough.
        notifyItemChanged(0)
    }

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.price_summary, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val total = holder.itemView.requireViewById<TextView>(R.id.tv_total_price)
        total.text = CurrencyFormat.formatMoney(price)
        total.setTextColor(ContextCompat.getColor(total.context, if (highlight) R.color.color_markup_price else R.color.color_text_primary))
    }
}
