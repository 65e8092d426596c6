/*
 * Checks FullScreenImageViewModel under Robolectric. Loading images sets the list and the start
 * position, and pager selections move the position. Bad input emits a one-off snackbar event
 * instead of changing the image list.
 */
package app.gallery

import android.os.Looper
import app.snackbar.SnackbarState
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.home.SignedInHome
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FullScreenImageViewModelTest {

    private val viewModel = FullScreenImageViewModel()

    @Test
    fun opensAtTheChosenImageAndFollowsThePager() {
        viewModel.loadImages(1, listOf("a.png", "b.png", "c.png"))
        // The pager moves from index 1 to index 2.
        viewModel.handleEvent(CreateListResult.PositionSelected(2))
        // Runs the work posted to the main looper before the state is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("a.png", "b.png", "c.png"), viewModel.uiState.value.images)
        assertEquals(2, viewModel.uiState.value.position)
    }

    @Test
    fun noImagesOrANegativePositionReportImagesUnavailable() = runBlocking {
        // Two bad inputs, an empty list and a negative start position, must each emit the
        // images-unavailable snackbar.
        for (call in listOf({ viewModel.loadImages(0, emptyList()) }, { viewModel.loadImages(-1, listOf("a.png")) })) {
            var shown: SnackbarState? = null
            // Collects on another thread so that this thread stays free to make the call and idle
            // the main looper.
            val collector = Thread {
                runBlocking { shown = withTimeout(5_000) { viewModel.events.first() } }
            }.apply { start() }
            // The event is dropped unless the collector has subscribed: wait for it rather than a fixed time.
            SignedInHome.waitFor { (FullScreenImageViewModel::class.java.getDeclaredField("eventChannel").apply { isAccessible = true }.get(viewModel) as MutableSharedFlow<*>).subscriptionCount.value > 0 }
            call()
            shadowOf(Looper.getMainLooper()).idle()
            // The collector ends after the first event or after the 5 second timeout.
            collector.join()
            assertEquals(R.string.images_unavailable, shown!!.stringRes)
        }
        // Neither bad call left any images in the state.
        assertEquals(emptyList<String>(), viewModel.uiState.value.images)
    }
}
