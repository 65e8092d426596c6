package app.ixnoria

import app.feed.ChatMessage
import app.feed.InsertPosition
import app.feed.MessageStatus2
import app.result.ApiError
import app.result.DataResult
import app.result2.Result2
import appconfig.AppConfig
import backend.BackendStandIn
import com.elteren.teldevik.common.networking.models.response.CreateOfferResponse
import com.elteren.teldevik.common.preferences.PreferencesManager
import ixnoria.repository.ChatMessageRepository
import ixnoria.repository.SendChatMessageUseCase
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stocksharingdi.IxnoRiaServiceProvider

/** The stock-sharing client against the backend stand-in, as two customers use it. */
@RunWith(RobolectricTestRunner::class)
class IxnoRiaRepositoryTest {

    private lateinit var url: String

    @Before
    fun start() {
        url = BackendStandIn.start()
    }

    @After
    fun stop() = BackendStandIn.stop()

    private class User(val repository: IxnoRiaRepository, val prefs: PreferencesManager)

    private fun logIn(email: String, password: String): User {
        val plain = OkHttpClient()
        val body = plain.newCall(
            Request.Builder()
                .url(
                    "${url}AuthenticationService/voltexmobileapi/authentication/loginv2".toHttpUrl().newBuilder()
                        .addQueryParameter("UserName", email).addQueryParameter("Password", password).build()
                )
                .post(ByteArray(0).toRequestBody()).build()
        ).execute().body!!.string()
        val session = JSONObject(body).getJSONObject("Result")
        val token = session.getString("access_token")
        val client = plain.newBuilder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        val service = IxnoRiaServiceProvider.provide(client, AppConfig(RuntimeEnvironment.getApplication()))
        val prefs = object : PreferencesManager {
            override fun getString(key: String) = if (key == "user_contact_code") session.getString("contactCode") else null
            override fun getBoolean(key: String): Boolean? = null
            override fun getInt(key: String): Int? = null
        }
        return User(IxnoRiaRepository(service), prefs)
    }

    private fun offerOnJosRequest(user: User) = runBlocking {
        user.repository.createOffer("PST-0001", 1, -33.8, 151.0, "Ryde", "2112", null, null, null)
    }

    @Test
    fun anOfferIsDataAndASecondOfferOnTheSameRequestIsTheServersError() {
        val sam = logIn("sam@carter-electrical.example", "Sparky#2026")

        val first = offerOnJosRequest(sam)
        assertTrue(first is DataResult<*>)
        val offer = ((first as DataResult<*>).data as CreateOfferResponse).operationSuccess?.data
        assertEquals("PST-0001", offer?.postID)

        val second = offerOnJosRequest(sam) as ApiError
        assertEquals("OfferExists", second.code)
    }

    @Test
    fun aChatMessageSentByTheHelperReachesTheRequesterAsTheirs() = runBlocking {
        val sam = logIn("sam@carter-electrical.example", "Sparky#2026")
        val jo = logIn("jo@bright-wiring.example", "Bright#2026")
        val offerId = ((offerOnJosRequest(sam) as DataResult<*>).data as CreateOfferResponse).operationSuccess?.data?.offerID!!

        val sent = SendChatMessageUseCase(sam.repository, sam.prefs).send(
            null, offerId, ChatMessage("I have two rolls", true, MessageStatus2.SENDING, null, ""), null,
        ) as Result2.Success
        val mine = sent.data!!.chatMessages!!.single()
        assertTrue(mine.isFromMe)
        assertEquals(MessageStatus2.SENT, mine.status)

        val received = ChatMessageRepository(jo.repository, jo.prefs)
            .getChatMessages(offerId, null, null, null) as Result2.Success
        val theirs = received.data.chatMessages!!.single()
        assertEquals("I have two rolls", theirs.message)
        assertFalse(theirs.isFromMe)
        assertEquals(sent.data!!.sessionId, received.data.sessionId)

        val nothingNewer = ChatMessageRepository(jo.repository, jo.prefs)
            .getChatMessages(offerId, theirs.messageId, InsertPosition.AFTER, null) as Result2.Success
        assertEquals(emptyList<ChatMessage>(), nothingNewer.data.chatMessages)
    }

    @Test
    fun completingARequestAcceptsTheChosenOffersAndOnlyTheRequesterMayDoIt() = runBlocking {
        val sam = logIn("sam@carter-electrical.example", "Sparky#2026")
        val jo = logIn("jo@bright-wiring.example", "Bright#2026")
        val offerId = ((offerOnJosRequest(sam) as DataResult<*>).data as CreateOfferResponse).operationSuccess?.data?.offerID

        val notMine = sam.repository.markAsComplete("PST-0001", listOf(offerId), null, null, null) as ApiError
        assertEquals("NotOwner", notMine.code)

        assertTrue(jo.repository.markAsComplete("PST-0001", listOf(offerId), emptyMap(), 5, "Thanks") is DataResult<*>)
        val cancelAfterwards = jo.repository.cancelPost("PST-0001", null, null, null) as ApiError
        assertEquals("NotOpen", cancelAfterwards.code)
    }
}
