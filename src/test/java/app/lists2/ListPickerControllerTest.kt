/*
 * Exercises ListPickerController on a plain Robolectric activity. Two lambdas record "show" and
 * "hide" into loader, and texts collects every TextView's text in the window, so the tests can see
 * the messages the controller puts on screen. The first test feeds updateLoadingStates sequences
 * of async states. The second passes ListCreatedEvent values to onCreateListResult with a callback
 * that collects the quantity and list id. The main looper is idled before the window is read, so
 * posted UI work has run.
 */
package app.lists2

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.shopping.ui.ListCreatedEvent
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListPickerControllerTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val loader = mutableListOf<String>()
    private val controller = ListPickerController(activity, { loader += "show" }, { loader += "hide" })

    /**
     * Depth-first walk: a TextView gives its own text (EditText and Button count too, being
     * TextViews), a ViewGroup gives its children's texts in child order, and any other view gives
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theLoaderFollowsARequestAndAFailureIsReported() {
        // A request never seen loading does not hide the loader.
        controller.updateLoadingStates(Uninitialized, Success(Unit), Uninitialized)
        assertEquals(emptyList<String>(), loader)

        // Loading in the first argument shows the loader, and a Fail in the same argument
        // afterwards hides it again, so loader ends as ["show", "hide"] in that order.
        controller.updateLoadingStates(Loading<Unit>(), Uninitialized, Uninitialized)
        controller.updateLoadingStates(Fail<Unit>(RuntimeException("offline")), Uninitialized, Uninitialized)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("show", "hide"), loader)
        // The failure message is read from the activity's resources and must appear somewhere in
        // the window's text.
        assertTrue(texts(activity.window.decorView).contains(activity.getString(2132018107)))
    }

    @Test
    fun aCreatedListGetsTheItemAndAFailedOneShowsWhy() {
        val added = mutableListOf<Pair<Int, String>>()
        // A successful event hands its quantity and listId, here 4 and "103", straight to the
        // callback.
        controller.onCreateListResult(ListCreatedEvent(null, isSuccess = true, quantity = 4, isDone = true, listId = "103")) { q, id -> added += q to id }
        assertEquals(listOf(4 to "103"), added)

        // The failed event carries its message as the first argument; added stays at one entry
        // because the callback is not called, and the message must appear in the window.
        controller.onCreateListResult(ListCreatedEvent("A list with this name already exists.", false, 2, true, "")) { q, id -> added += q to id }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, added.size)
        assertTrue(texts(activity.window.decorView).contains("A list with this name already exists."))
    }
}
