/*
 * Opens the two dialogs built by ListDialogs and checks their input rules through their views. In
 * the add-to-list dialog, the right and left icons step the quantity in search_input, and clicking
 * a row in results_list reports the quantity together with the chosen list. In the new-list
 * dialog, input_field holds the name and label_text confirms it. A name that repeats one in
 * existingLists is refused with a toast.
 */
package app.lists2

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elteren.teldevik.R
import com.elteren.teldevik.network.response.Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class ListPickerRulesTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Builds a list entry with only FavouritesID and FavouritesName set.
     */
    private fun list(id: Int, name: String) = Result().apply { FavouritesID = id; FavouritesName = name }

    @Test
    fun theQuantityPickedStaysWithin1And9999() {
        var picked: Pair<Int, String>? = null
        val dialog = ListDialogs.createAddToListDialog(activity, true, listOf(list(101, "Standard kit")), {}) { q, l ->
            picked = q to l.FavouritesName
        }
        dialog.show()
        val quantity = dialog.findViewById<EditText>(R.id.search_input)!!
        val lists = dialog.findViewById<RecyclerView>(R.id.results_list)!!

        // Clicking icon_right must leave "1" and clicking icon_left at "9999" must leave "9999",
        // so neither step leaves the 1 to 9999 range.
        dialog.findViewById<ImageView>(R.id.icon_right)!!.performClick()
        assertEquals("1", quantity.text.toString())
        quantity.setText("9999")
        dialog.findViewById<ImageView>(R.id.icon_left)!!.performClick()
        assertEquals("9999", quantity.text.toString())

        // A RecyclerView creates its rows only after measure and layout; without this step
        // findViewHolderForAdapterPosition(0) would return null.
        lists.measure(0, 0); lists.layout(0, 0, 1000, 1000)
        shadowOf(Looper.getMainLooper()).idle()
        lists.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The pick carries the quantity still in the field, 9999, together with the clicked list's
        // name.
        assertEquals(9999 to "Standard kit", picked)
    }

    @Test
    fun aNewListNameIsCutAt50AndMayNotRepeatAnExistingList() {
        val named = mutableListOf<String>()
        val dialog = ListDialogs.createNewListDialog(activity, existingLists = listOf("Cable run"), onButtonClick = { named += it })
        dialog.show()
        val name = dialog.findViewById<EditText>(R.id.input_field)!!
        val confirm = dialog.findViewById<TextView>(R.id.label_text)!!

        // Typing 60 characters keeps only 50, so the limit applies while typing, not on confirm.
        name.setText("x".repeat(60))
        assertEquals(50, name.text.length)

        // These are the same letters as "Cable run" in a different case, so the match ignores
        // case: onButtonClick is not called and the list_name_taken toast appears.
        name.setText("cable RUN")
        confirm.performClick()
        assertTrue(named.isEmpty())
        assertEquals(activity.getString(R.string.list_name_taken), ShadowToast.getTextOfLatestToast())

        name.setText("Cable run 2")
        confirm.performClick()
        // A name that only contains an existing name is accepted, passed to onButtonClick once,
        // and the dialog closes.
        assertEquals(listOf("Cable run 2"), named)
        assertTrue(!dialog.isShowing)
    }
}
