/*
 * Builds one row of InvoiceItemWrapperAdapter through onCreateViewHolder and bind, then reads it
 * through ProfileBinding. The row's views are reached under that binding's ids: itemList holds a
 * bundle's components and addressText the shipped line. One test checks an expanded bundle and the
 * other a stock item.
 */
package invoice

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileBinding
import com.teldevik.core.entities.InvoiceItem
import com.teldevik.core.entities.InvoiceItemBundleComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rows of an invoice's items: a bundle opens to its components, a stock item shows its counts. */
@RunWith(RobolectricTestRunner::class)
class InvoiceItemWrapperAdapterTest {

    /**
     * Its KIT-1 ties it to the bundle below, which lists it as its only component.
     */
    private val component = InvoiceItemBundleComponent("GPO", "Double GPO", "", "Power point", 2, 2, 0, 12.5, 25.0, "KIT-1", true)
    private val bundle = InvoiceItem("KIT-1", "Starter kit", "", "Kit", 1, 1, 0, 99.0, 99.0, false, listOf(component), "Bundle")
    /**
     * A stock item with counts 3, 2 and 1; the row's shipped line prints the 2.
     */
    private val stock = InvoiceItem("CAB-1", "Cable", "", "TPS 2.5mm", 3, 2, 1, 10.0, 30.0, true, emptyList(), "Stock")

    private fun row(wrapper: InvoiceItemWrapper): ProfileBinding {
        // The click lambda is empty because these tests only bind.
        val adapter = InvoiceItemWrapperAdapter {}
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holder = adapter.onCreateViewHolder(parent, 0)
        holder.bind(wrapper)
        return ProfileBinding.bind(holder.itemView)
    }

    @Test
    fun anExpandedBundleShowsItsComponentsInsteadOfCounts() {
        // hasArrow with isArrowUp true is the expanded bundle, so the components show and the
        // count lines hide.
        val binding = row(InvoiceItemWrapper(bundle, hasArrow = true, isArrowUp = true))

        assertEquals(View.VISIBLE, binding.itemList.visibility)
        // The nested list gets its own adapter holding the bundle's one component.
        assertEquals(1, (binding.itemList as RecyclerView).adapter!!.itemCount)
        assertEquals(View.GONE, binding.addressText.visibility)
        assertEquals(View.GONE, binding.nameText.visibility)
    }

    @Test
    fun aStockItemShowsShippedReceivedAndBackOrdered() {
        val binding = row(InvoiceItemWrapper(stock, hasArrow = false, isArrowUp = true))
        val res = RuntimeEnvironment.getApplication().resources

        assertEquals(View.GONE, binding.itemList.visibility)
        assertEquals(View.GONE, binding.avatarImage.visibility)
        // The shipped line is the formatted string for 2 followed by a check mark.
        assertEquals(res.getString(com.elteren.teldevik.R.string.shipped, 2) + " ✔", (binding.addressText as TextView).text.toString())
        assertEquals(View.VISIBLE, binding.nameText.visibility)
    }
}
