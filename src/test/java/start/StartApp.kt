/*
 * Follows the app's start-up as a chain of activities, for at most five screens. Each intent is
 * built into a fully set-up activity, the next started activity is awaited, and the screen's
 * visible texts are printed. BackendStandIn and a ChatServer run for the whole walk, and the chat
 * URL is handed on through a system property.
 */
package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import chatstub.ChatServer
import com.elteren.teldevik.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start command (README): starts the backend and chat stand-ins, launches the launcher activity
 * and follows the screens it opens, printing each one and the texts it shows. Not a test (its name
 * keeps it out of `mvn test`); run it with `-Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        println("backend stand-in: " + BackendStandIn.start())
        val chat = ChatServer()
        System.setProperty("teldevik.chat.url", chat.url())
        println("chat stand-in: " + chat.url())
        var intent: Intent? = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        var screens = 0
        while (intent != null && screens < 5) {
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            screens++
            intent = nextScreen()
            println("screen ${activity.javaClass.simpleName}: " + texts(activity.window.decorView).joinToString(" | "))
        }
        BackendStandIn.stop()
    }

    private fun nextScreen(): Intent? {
        // Tries 300 times with 10 ms sleeps, about three seconds, idling the main looper each
        // time; null ends the walk.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            app.nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    /**
     * Hidden views are skipped along with all their children, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
