/*
 * Runs the chat SDK end to end under Robolectric against a local ChatServer stub. Each test points
 * the SDK at the stub, opens JivoChatFragment in a bare FragmentActivity or starts the websocket
 * service alone, and then acts through views, push messages or the token service. It checks what
 * the stub recorded or which notifications were posted. Main-looper work only runs when idle()
 * advances it, and waitFor repeats that while sleeping real time, so socket threads can deliver.
 * openChat and startService store the activity and service in fields that tearDown destroys, and
 * setUp builds a fresh stub and SDK setup for every test.
 */
package com.fensanix.sdk

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ralvino.JivoManager
import chatstub.ChatServer
import com.fensanix.sdk.di.modules.SdkModule
import com.fensanix.sdk.model.repository.connection.ConnectionState
import com.fensanix.sdk.socket.JivoWebSocketService
import com.fensanix.sdk.ui.chat.JivoChatFragment
import java.io.File
import org.junit.After
import com.google.firebase.messaging.RemoteMessage
import com.elteren.teldevik.fcm.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ChatSdkTest {

    /**
     * The stub's recorded lists (received, contacts, ratings, pushTokens, uploads) are what the
     * assertions read.
     */
    private lateinit var server: ChatServer
    private lateinit var app: Application
    /**
     * Null unless openChat ran, so tearDown's safe calls skip the activity teardown for
     * service-only tests.
     */
    private var activity: ActivityController<FragmentActivity>? = null
    /**
     * Set by startService; tearDown calls onDestroy on it so its socket work stops before the
     * server closes.
     */
    private var service: JivoWebSocketService? = null

    @Before
    fun setUp() {
        server = ChatServer()
        app = RuntimeEnvironment.getApplication()
        // The chat host comes from the setting the SDK reads when init is given no host.
        System.setProperty(SdkModule.HOST_PROPERTY, server.url())
        // An empty Intent is enough here; FLAG_IMMUTABLE is given because newer Android versions
        // reject a PendingIntent without an explicit mutability flag.
        val open = android.app.PendingIntent.getActivity(app, 0, Intent(), android.app.PendingIntent.FLAG_IMMUTABLE)
        JivoManager.initialize(app, "widget-test", open, android.R.drawable.stat_notify_chat, android.R.color.black)
    }

    @After
    fun tearDown() {
        activity?.pause()?.stop()?.destroy()
        service?.onDestroy()
        server.close()
        // Cleared so a later test never sees a host left over from a closed server.
        System.clearProperty(SdkModule.HOST_PROPERTY)
    }

    @Test
    fun openingTheChatConnectsAndShowsTheAgentsReplyToASentMessage() {
        val fragment = openChat()
        send(fragment, "Where is my order?")

        waitFor("agent reply") { listTexts(fragment).contains("Thanks, we received your message: Where is my order?") }
        assertTrue(listTexts(fragment).contains("Where is my order?"))
        // The stub keeps each received frame as a map; the first plain-text frame must carry
        // exactly the typed message.
        assertEquals("Where is my order?", server.received.first { it["type"] == "text/plain" }["data"])
    }

    @Test
    fun contactFormIsNotSentWithAnEmptyField() {
        val fragment = openChat()
        send(fragment, "Please call me")
        // The contact form only appears after the first message, so the test waits for its name
        // field.
        waitFor("contact form") { fragment.view!!.findViewById<View>(R.id.userName) != null }
        val form = fragment.view!!
        form.requireViewById<TextView>(R.id.userPhone).text = "+61 2 9000 1234"
        form.requireViewById<TextView>(R.id.userEmail).text = "kim@example.com"
        idle()
        val sendButton = form.requireViewById<View>(R.id.sendUserInfo)
        sendButton.performClick()
        idle()
        // With the name still empty the button stays disabled, so the click reaches nothing and
        // the stub has no contacts.
        assertTrue(!sendButton.isEnabled)
        assertTrue(server.contacts.isEmpty())

        form.requireViewById<TextView>(R.id.userName).text = "Kim"
        idle()
        sendButton.performClick()
        waitFor("contacts at the server") { server.contacts.isNotEmpty() }
        // single() also asserts that exactly one contact post was sent after the name was filled
        // in.
        assertTrue(server.contacts.single().contains("\"name\":\"Kim\""))
    }

    @Test
    fun ratingIsSentWhenTheAgentAsksForIt() {
        val fragment = rate(5f)
        list(fragment).requireViewById<TextView>(R.id.comment).text = "Quick answer"
        list(fragment).requireViewById<View>(R.id.sendUserInfo).performClick()

        waitFor("rating at the server") { server.ratings.isNotEmpty() }
        // The 5f star value arrives at the server as the string "5" next to the comment.
        assertEquals("{\"rate\":\"5\",\"comment\":\"Quick answer\"}", server.ratings.single())
    }

    @Test
    fun aRatingCommentTypedAfterTheRateIsStillThereWhenTheChatIsOpenedAgain() {
        val fragment = rate(4f)
        // The field is focused first so the text is entered the way typing would be.
        list(fragment).requireViewById<TextView>(R.id.comment).apply { requestFocus(); text = "Quick answer" }
        idle()
        // The user leaves the chat and opens it again: the rating item is drawn by a new list.
        val again = JivoChatFragment()
        // commitNow swaps the fragment synchronously, so the old list is gone before the wait
        // starts.
        activity!!.get().supportFragmentManager.beginTransaction().replace(android.R.id.content, again).commitNow()
        waitFor("rating form again") { list(again).findViewById<View>(R.id.rating)?.isShown == true }
        assertEquals("Quick answer", list(again).requireViewById<TextView>(R.id.comment).text.toString())
    }

    @Test
    fun agentMessageWhileTheChatIsOffScreenPostsANotification() {
        // Only the service runs, with no chat fragment, so the agent's message arrives while the
        // chat is off screen.
        startService()
        waitFor("connected") { connectionStatus() == ConnectionState.Status.Connected }
        // The socket's greeting (client id, agent name, title, presence, history mark) is read.
        waitFor("greeting read") { ShadowLog.getLogsForTag("JivoSdk").any { it.msg.startsWith("<- atom/me.history") } }

        server.sendAgentMessage("Your order has shipped")

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        waitFor("notification") { shadowOf(manager).allNotifications.isNotEmpty() }
        // single() asserts that exactly one notification was posted for the message.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Your order has shipped", shadowOf(notification).contentText.toString())
        assertEquals(ChatServer.AGENT_NAME, shadowOf(notification).contentTitle.toString())
        // The chat button's unread count: the agent's message is not seen yet.
        assertEquals(1, Jivo.component.historyRepository().unreadCount)
    }

    @Test
    fun chatPushForThisClientIsShownAndOtherPushesArePassedOn() {
        startService()
        waitFor("connected") { connectionStatus() == ConnectionState.Status.Connected }
        // The client id is filled in from the socket's greeting, and the chat push below has to
        // name it.
        waitFor("client id") { Jivo.component.storage().clientId.isNotEmpty() }
        val clientId = Jivo.component.storage().clientId

        val other = RemoteMessage.Builder("app").addData("type", "ORDER_SHIPPED").build()
        // A push that is not a chat type returns false, leaving it to the app's own handling.
        assertFalse(JivoManager.handleRemoteMessage(other))

        val chat = RemoteMessage.Builder("chat")
            .addData("type", "JV_MESSAGE")
            .addData("user", "{\"push_id\":\"p1\",\"user\":\"$clientId\"}")
            .addData("msg_id", "99999")
            .addData("title", "Mia")
            .addData("body", "We are here")
            .build()
        assertTrue(JivoManager.handleRemoteMessage(chat))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        waitFor("notification") { shadowOf(manager).allNotifications.isNotEmpty() }
        assertEquals("We are here", shadowOf(shadowOf(manager).allNotifications.single()).contentText.toString())
    }

    @Test
    fun aNewPushTokenIsRegisteredWithTheChatForThisClient() {
        startService()
        waitFor("client id") { Jivo.component.storage().clientId.isNotEmpty() }

        // The app's messaging service is built directly, and onNewToken must hand the token on to
        // the chat.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-1")

        waitFor("token at the server") { server.pushTokens.isNotEmpty() }
        assertEquals(listOf("fcm-token-1"), server.pushTokens)
    }

    @Test
    fun attachIsHiddenAndDoesNothingWhenTheConfigTurnsFileTransferOff() {
        // The stub's config tells the SDK whether file transfer is allowed.
        server.fileTransfer = false
        val fragment = openChat()
        val attach = fragment.view!!.requireViewById<View>(R.id.attachBtn)
        assertEquals(View.GONE, attach.visibility)

        // Calling attach() directly, not through the hidden button, shows it starts no picker even
        // when invoked.
        fragment.attach()
        assertNull(shadowOf(activity!!.get()).nextStartedActivityForResult)
    }

    @Test
    fun attachedFileIsUploadedAndSentWhenTheConfigAllowsFileTransfer() {
        server.fileTransfer = true
        val fragment = openChat()
        val attach = fragment.view!!.requireViewById<View>(R.id.attachBtn)
        // The button only becomes visible after the config with file transfer on has reached the
        // fragment.
        waitFor("attach shown") { attach.visibility == View.VISIBLE }

        attach.performClick()
        val picker = shadowOf(activity!!.get()).nextStartedActivityForResult
        val file = File(app.cacheDir, "report.txt").apply { writeText("stock report") }
        // The picker is answered with RESULT_OK and a file Uri, as a document picker would return.
        shadowOf(activity!!.get()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        waitFor("agent reply to the file") { listTexts(fragment).contains("Thanks, we received your file report.txt") }
        // Exactly one upload must reach the stub, and its bytes must equal the file's content.
        assertEquals("stock report", String(server.uploads.values.single()))
    }

    @Test
    fun tappingAnAgentsImageOrFileOpensItFromTheMediaHost() {
        val fragment = openChat()
        val photo = server.url() + "media/1/shelf.png"
        server.sendAgentMessage("image/png", photo)
        // The image opens once the media host has answered with its address; until then a tap does nothing.
        var viewer: Intent? = null
        // The tap is repeated on every poll, because taps made before the media host answers start
        // nothing.
        waitFor("image opens") {
            list(fragment).findViewById<View>(R.id.image)?.performClick()
            viewer = shadowOf(activity!!.get()).nextStartedActivity
            viewer != null
        }
        assertEquals(Intent.ACTION_VIEW, viewer!!.action)
        assertEquals(photo, viewer!!.dataString)

        val file = server.url() + "media/2/price-list.pdf"
        server.sendAgentMessage("application/pdf", file)
        // The file's name and its download action come with the media host's answer.
        waitFor("file ready") { listTexts(fragment).containsAll(listOf("price-list.pdf", "Download")) }
        // The Download action opens the file's own URL.
        list(fragment).requireViewById<View>(R.id.action).performClick()
        assertEquals(file, shadowOf(activity!!.get()).nextStartedActivity.dataString)
    }

    /** Opens the chat, has the agent ask for a rating and gives it with a touch on the bar; the list then redraws the rating item. */
    private fun rate(stars: Float): JivoChatFragment {
        val fragment = openChat()
        server.requestRating()
        waitFor("rating form") { fragment.view!!.findViewById<View>(R.id.rating)?.isShown == true }
        val bar = list(fragment).requireViewById<android.widget.RatingBar>(R.id.rating)
        // The listener is called directly with fromUser true, standing in for a touch; setting the
        // rating in code would report fromUser as false.
        bar.onRatingBarChangeListener.onRatingChanged(bar, stars, true)
        // Waiting for a different RatingBar instance shows the item was rebound after the rating
        // was given.
        waitFor("rating item redrawn") { list(fragment).findViewById<View>(R.id.rating).let { it != null && it !== bar } }
        return fragment
    }

    private fun openChat(): JivoChatFragment {
        // setup() drives the activity through create, start and resume, so fragments can be
        // committed into it.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        activity = controller
        val fragment = JivoChatFragment()
        // commitNow gives the fragment its view before the service starts and the first state
        // arrives.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        startService()
        waitFor("connected") { connectionStatus() == ConnectionState.Status.Connected }
        return fragment
    }

    private fun startService() {
        // If the SDK asked for the service, that intent is consumed and used; otherwise an
        // explicit intent starts the same service.
        val intent = shadowOf(app).nextStartedService
        val controller = Robolectric.buildService(JivoWebSocketService::class.java, intent ?: Intent(app, JivoWebSocketService::class.java))
        // startCommand(0, 1) delivers the start with no flags and start id 1, as a first start
        // would.
        service = controller.create().startCommand(0, 1).get()
    }

    private fun connectionStatus() = service?.state?.let {
        // Only ConnectedState maps to Connected; any other state gives null, so waitFor keeps
        // polling.
        if (it is com.fensanix.sdk.socket.states.items.ConnectedState) ConnectionState.Status.Connected else null
    }

    private fun send(fragment: JivoChatFragment, text: String) {
        val view = fragment.view!!
        view.requireViewById<TextView>(R.id.inputText).text = text
        // Lets main-thread work posted by the text change run before the send button is tapped.
        idle()
        view.requireViewById<View>(R.id.sendBtn).performClick()
        idle()
    }

    /** The chat list, laid out so that its items are bound. */
    private fun list(fragment: JivoChatFragment): RecyclerView {
        val list = fragment.view!!.requireViewById<RecyclerView>(R.id.recyclerView)
        // A RecyclerView binds item views only during layout, so it gets an exact 1080×4000 size
        // that leaves room for many messages.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    private fun listTexts(fragment: JivoChatFragment): List<String> {
        val list = list(fragment)
        val texts = ArrayList<String>()
        // Depth-first walk that collects the text of every TextView under the list, nested item
        // layouts included.
        fun walk(v: View) {
            if (v is TextView) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(list)
        return texts
    }

    /**
     * Advances the main looper's clock by 20 ms and runs the tasks that fall due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))

    private fun waitFor(what: String, condition: () -> Boolean) {
        // The deadline is 10 seconds of real time; each round idles 20 ms, checks, then sleeps 20
        // ms, so roughly 250 rounds at most.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        // The label names the awaited condition in the failure, so a timeout shows which wait did
        // not finish.
        throw AssertionError("timed out waiting for $what")
    }
}
