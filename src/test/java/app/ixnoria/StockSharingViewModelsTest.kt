package app.ixnoria

import android.os.Looper
import app.mapper.toPostRequestModel
import app.result.DataResult
import backend.BackendStandIn
import com.elteren.teldevik.common.networking.models.response.GetPostResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import selririo.SelriRioViewModel

/** Stock-sharing screens' ViewModels against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StockSharingViewModelsTest {

    private lateinit var url: String

    @Before
    fun start() {
        url = BackendStandIn.start()
    }

    @After
    fun stop() = BackendStandIn.stop()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theRequesterSeesTheOffersReceivedForTheirRequest() {
        val sam = standInUser(url, "sam@carter-electrical.example", "Sparky#2026")
        val jo = standInUser(url, "jo@bright-wiring.example", "Bright#2026")
        val request = runBlocking {
            assertTrue(sam.repository.createOffer("PST-0001", 2, -33.8, 151.0, "Ryde", "2112", null, null, null) is DataResult<*>)
            ((jo.repository.getPost("PST-0001") as DataResult<*>).data as GetPostResponse).operationSuccess?.data!!.toPostRequestModel()
        }
        assertTrue(request.isRequestor)

        val viewModel = SelriRioViewModel(jo.repository)
        viewModel.requestStock(request)
        idleUntil { !viewModel.state.value.isLoading }

        val offer = viewModel.state.value.offers!!.single()
        assertEquals(2, offer.offerQuantity)
        assertEquals("PST-0001", offer.postId)
        assertEquals(null, viewModel.state.value.defaultErrorMessageRes)
    }
}
