/*
 * Logs two accounts in to the server at url and calls IxnoRiaRepository and the chat classes
 * directly. One account offers on request PST-0001, which belongs to the other. The tests then
 * check the offer, chat and completion rules through the DataResult, ApiError and Result2 values
 * returned. Each test logs both users in afresh with standInUser.
 */
package app.ixnoria

import app.feed.ChatMessage
import app.feed.InsertPosition
import app.feed.MessageStatus2
import app.result.ApiError
import app.result.DataResult
import app.result2.Result2
import com.elteren.teldevik.common.networking.models.response.CreateOfferResponse
import com.elteren.teldevik.feature.StandInTest
import ixnoria.repository.ChatMessageRepository
import ixnoria.repository.SendChatMessageUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stock-sharing client against the backend stand-in, as two customers use it. */
@RunWith(RobolectricTestRunner::class)
class IxnoRiaRepositoryTest : StandInTest() {

    private fun offerOnJosRequest(user: StandInUser) = runBlocking {
        // Quantity 1 at fixed coordinates. The trailing nulls leave the optional fields empty, so
        // a repeated call is an identical offer.
        user.repository.createOffer("PST-0001", 1, -33.8, 151.0, "Ryde", "2112", null, null, null)
    }

    @Test
    fun anOfferIsDataAndASecondOfferOnTheSameRequestIsTheServersError() {
        val sam = standInUser(url, "sam@carter-electrical.example", "Sparky#2026")

        val first = offerOnJosRequest(sam)
        assertTrue(first is DataResult<*>)
        // The created offer comes back inside operationSuccess.data.
        val offer = ((first as DataResult<*>).data as CreateOfferResponse).operationSuccess?.data
        assertEquals("PST-0001", offer?.postID)

        val second = offerOnJosRequest(sam) as ApiError
        // A second offer from the same account is refused with the server's own code, OfferExists.
        assertEquals("OfferExists", second.code)
    }

    @Test
    fun aChatMessageSentByTheHelperReachesTheRequesterAsTheirs() = runBlocking {
        val sam = standInUser(url, "sam@carter-electrical.example", "Sparky#2026")
        val jo = standInUser(url, "jo@bright-wiring.example", "Bright#2026")
        val offerId = ((offerOnJosRequest(sam) as DataResult<*>).data as CreateOfferResponse).operationSuccess?.data?.offerID!!

        // Sent by the helper with status SENDING. The result holds the stored message list and the
        // session id.
        val sent = SendChatMessageUseCase(sam.repository, sam.prefs).send(
            null, offerId, ChatMessage("I have two rolls", true, MessageStatus2.SENDING, null, ""), null,
        ) as Result2.Success
        val mine = sent.data!!.chatMessages!!.single()
        // The helper's own copy counts as theirs and has moved on to SENT.
        assertTrue(mine.isFromMe)
        assertEquals(MessageStatus2.SENT, mine.status)

        val received = ChatMessageRepository(jo.repository, jo.prefs)
            .getChatMessages(offerId, null, null, null) as Result2.Success
        // Read by the requester, the same message is not theirs, and both sides share one session
        // id.
        val theirs = received.data.chatMessages!!.single()
        assertEquals("I have two rolls", theirs.message)
        assertFalse(theirs.isFromMe)
        assertEquals(sent.data!!.sessionId, received.data.sessionId)

        // Asking for messages after the newest one gives an empty list, not null.
        val nothingNewer = ChatMessageRepository(jo.repository, jo.prefs)
            .getChatMessages(offerId, theirs.messageId, InsertPosition.AFTER, null) as Result2.Success
        assertEquals(emptyList<ChatMessage>(), nothingNewer.data.chatMessages)
    }

    @Test
    fun completingARequestAcceptsTheChosenOffersAndOnlyTheRequesterMayDoIt() = runBlocking {
        val sam = standInUser(url, "sam@carter-electrical.example", "Sparky#2026")
        val jo = standInUser(url, "jo@bright-wiring.example", "Bright#2026")
        val offerId = ((offerOnJosRequest(sam) as DataResult<*>).data as CreateOfferResponse).operationSuccess?.data?.offerID

        // The helper may not complete the requester's post and gets NotOwner.
        val notMine = sam.repository.markAsComplete("PST-0001", listOf(offerId), null, null, null) as ApiError
        assertEquals("NotOwner", notMine.code)

        // The requester completes the post, choosing the helper's offer and filling in the
        // remaining arguments.
        assertTrue(jo.repository.markAsComplete("PST-0001", listOf(offerId), emptyMap(), 5, "Thanks") is DataResult<*>)
        // A completed post can no longer be cancelled and gets NotOpen.
        val cancelAfterwards = jo.repository.cancelPost("PST-0001", null, null, null) as ApiError
        assertEquals("NotOpen", cancelAfterwards.code)
    }
}
