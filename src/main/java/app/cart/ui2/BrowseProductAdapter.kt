/*
 * Always shows one row whose button runs the click callback. The callback may be set before or
 * after the row is created.
 */
package app.cart.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elteren.teldevik.R

/** The one row an empty saved list shows: a prompt to browse products. */
class BrowseProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var onBrowseProductClicked: (() -> Unit)? = null

    fun setOnBrowseProductClicked(value: () -> Unit) { onBrowseProductClicked = value }

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.browse_product, parent, false)
        // The listener reads onBrowseProductClicked at tap time, not when the row is created, so a
        // later setter call still takes effect. With no callback set, a tap does nothing.
        view.requireViewById<View>(R.id.btn_browse_products).setOnClickListener { onBrowseProductClicked?.invoke() }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
}
