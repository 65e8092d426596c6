/*
 * Drives two stock-sharing ViewModels against the backend that StandInTest serves at url. In the
 * first test one user makes an offer on post PST-0001. The post's owner then loads it, maps it to
 * a StockRequest and checks that SelriRioViewModel lists exactly that offer. The second test loads
 * the cancellation questions through StockRequestViewModel, submits one chosen answer and fetches
 * the post again to see the new status. Both ViewModels work asynchronously, so every action is
 * followed by waitFor, which polls the state until loading ends or an event or error appears.
 */
package app.ixnoria

import app.mapper.toPostRequestModel
import app.result.DataResult
import com.elteren.teldevik.common.networking.models.response.GetPostResponse
import com.elteren.teldevik.feature.StandInTest
import com.elteren.teldevik.ui.home.SignedInHome.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.feed.StockRequest
import feature.cancelpost.CancelPostUiEvent
import feature.cancelpost.StockRequestViewModel
import selririo.SelriRioViewModel

/** Stock-sharing screens' ViewModels against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StockSharingViewModelsTest : StandInTest() {

    @Test
    fun theRequesterSeesTheOffersReceivedForTheirRequest() {
        // Two separate signed-in users are needed: the offer comes from one user and is seen by
        // the other, who owns PST-0001, as the isRequestor check below requires.
        val sam = standInUser(url, "sam@carter-electrical.example", "Sparky#2026")
        val jo = standInUser(url, "jo@bright-wiring.example", "Bright#2026")
        val request = runBlocking {
            // The offer of quantity 2 must exist before the post is fetched, so the fetched
            // request already counts it; the three trailing nulls pass no value for the last
            // parameters.
            assertTrue(sam.repository.createOffer("PST-0001", 2, -33.8, 151.0, "Ryde", "2112", null, null, null) is DataResult<*>)
            ((jo.repository.getPost("PST-0001") as DataResult<*>).data as GetPostResponse).operationSuccess?.data!!.toPostRequestModel()
        }
        assertTrue(request.isRequestor)

        val viewModel = SelriRioViewModel(jo.repository)
        viewModel.requestStock(request)
        // Reading the state before waitFor returns could see the request still in flight.
        waitFor { !viewModel.state.value.isLoading }

        // single() fails the test on zero offers and on more than one, so a duplicated offer is
        // caught too.
        val offer = viewModel.state.value.offers!!.single()
        assertEquals(2, offer.offerQuantity)
        assertEquals("PST-0001", offer.postId)
        assertEquals(null, viewModel.state.value.defaultErrorMessageRes)
    }

    /**
     * Fetches the post again on every call, so the second call in the cancel test sees the status
     * written after cancelling.
     */
    private fun josRequest(jo: StandInUser): StockRequest = runBlocking {
        ((jo.repository.getPost("PST-0001") as DataResult<*>).data as GetPostResponse).operationSuccess?.data!!.toPostRequestModel()
    }

    @Test
    fun cancellingAsksWhyAndSendsTheChosenReason() {
        val jo = standInUser(url, "jo@bright-wiring.example", "Bright#2026")
        val viewModel = StockRequestViewModel(jo.repository)

        viewModel.loadFeedbackQuestions(josRequest(jo))
        // Also waiting on showErrorUi lets a failed load end the wait; the !! on the next line
        // then fails at once on a missing question.
        waitFor { viewModel.stateFlow.value.currentQuestion != null || viewModel.stateFlow.value.showErrorUi }
        val question = viewModel.stateFlow.value.currentQuestion!!
        assertEquals("Why are you cancelling?", question.question)
        // first throws if no answer has exactly this text, so the test depends on the backend's
        // wording.
        val reason = question.answers!!.first { it.answer == "No longer needed" }

        viewModel.submitAnswers(listOf(reason))
        waitFor { viewModel.stateFlow.value.event != null || viewModel.stateFlow.value.showErrorUi }
        assertTrue(viewModel.stateFlow.value.event is CancelPostUiEvent.CancelPostSuccess)
        // The status comes from a fresh fetch, proving the cancellation reached the backend and
        // did not only change the ViewModel state.
        assertEquals("Cancelled", josRequest(jo).status.label)
    }
}
