package decoration

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * Divider line under each item row of the invoice details list.
 */
class InvoiceItemDecoration(context: Context) :
    DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
