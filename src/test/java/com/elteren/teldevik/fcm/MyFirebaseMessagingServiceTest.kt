/*
 * Feeds data-only RemoteMessages straight into MyFirebaseMessagingService through
 * onMessageReceived and onNewToken, then inspects what was posted through Robolectric's
 * NotificationManager shadow. The message type decides where a tap leads. Topic pushes open
 * HomeActivity with a Destination.Topic extra, and unknown types open SplashActivity. A
 * stock_sharing_chat push while stock sharing is off is not shown and is left as a pending chat.
 * The token test polls the backend that BackendStandIn.current returns for the SignedInHome.EMAIL
 * account.
 */
package com.elteren.teldevik.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.core.os.bundleOf
import app.navigation.Destination
import backend.BackendStandIn
import chatdata.ChatStatus
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.home.SignedInHomeTest
import com.elteren.teldevik.ui.splash.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Push messages handed to the service as the push library does, and new push tokens. */
@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest : SignedInHomeTest() {

    private val service by lazy { Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get() }

    /**
     * A getter, so every read returns the notifications posted up to that point.
     */
    private val notifications get() = shadowOf(
        RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    ).allNotifications

    private fun push(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage(bundleOf(*data)))

    /**
     * The saved intent of the content PendingIntent is what a tap would launch.
     */
    private fun tapTarget(notification: Notification) = shadowOf(notification.contentIntent).savedIntent

    @Test
    fun aTopicPushShowsANotificationThatOpensTheTopic() {
        push("type" to "topic", "documentcode" to "FreeShipping", "title" to "Free shipping", "body" to "Now on every order")

        val shown = notifications.single()
        assertEquals("Free shipping", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Now on every order", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val target = tapTarget(shown)
        assertEquals(HomeActivity::class.java.name, target.component!!.className)
        assertEquals("FreeShipping", (target.getParcelableExtra<Destination>("intent_dest_key") as Destination.Topic).topicName)
    }

    @Test
    fun twoTopicPushesEachOpenTheirOwnTopic() {
        push("type" to "topic", "documentcode" to "FreeShipping", "title" to "Free shipping", "body" to "Now on every order")
        // Lets the work queued by the first push run, one second apart, before the second push
        // arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        push("type" to "topic", "documentcode" to "TradeDays", "title" to "Trade days", "body" to "This weekend")

        // Compared as a set, so the order in which the notifications are listed does not matter.
        val topics = notifications.map { (tapTarget(it).getParcelableExtra<Destination>("intent_dest_key") as Destination.Topic).topicName }
        assertEquals(setOf("FreeShipping", "TradeDays"), topics.toSet())
    }

    @Test
    fun aPushOfAnUnknownTypeOpensTheApp() {
        push("type" to "birthday", "title" to "Hello", "body" to "From us")

        assertEquals(SplashActivity::class.java.name, tapTarget(notifications.single()).component!!.className)
    }

    @Test
    fun aChatPushWhileStockSharingIsOffIsNotShownAndLeavesTheChatPending() {
        push("type" to "stock_sharing_chat", "documentcode" to "OFR-0001", "title" to "Sam", "body" to "Still available?")

        assertTrue(notifications.isEmpty())
        // The chat repository holds the push's document code as a pending chat.
        assertEquals(ChatStatus.Pending("OFR-0001"), service.chatRepository.getStatus().value)
    }

    @Test
    fun aNewPushTokenIsSentToTheBackend() {
        service.onNewToken("token-after-refresh")

        // The token upload is asynchronous, so the test polls until the backend has stored it for
        // the signed-in email.
        SignedInHome.waitFor { BackendStandIn.current().deviceToken(SignedInHome.EMAIL) == "token-after-refresh" }
    }
}
