/*
 * Gathers the app's exits in one object. Only the login restart starts an activity itself. The
 * other members return a destination id or an intent for the caller to launch, so the caller
 * decides when and from which context to go.
 */
package utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.annotation.IdRes
import app.navigation.Destination
import app.navigation.DestinationRouter
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.log_in.LoginActivity
import content.ContentTopic

/**
 * Ways out of a screen to the app's other places: the login (starting over), the rewards
 * destination of the home graph, the home shell (whose account tab holds the address book) and
 * the contact-us page.
 */
object AppNavigator {

    /** Starts the login as the only screen of a new task. */
    fun restartToLogin(activity: Activity) {
        // NEW_TASK with CLEAR_TASK removes every existing activity of the task, so pressing back
        // from the login cannot return to a signed-in screen.
        activity.startActivity(
            LoginActivity.createIntent(activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    /**
     * A destination of the home navigation graph, so it only works with a NavController on that
     * graph.
     */
    @IdRes
    fun rewardsDestination(): Int = R.id.rewardsLandingFragment

    /** Back to the home shell, whose account tab lists the address book. */
    fun addressBookIntent(context: Context): Intent =
        Intent(context, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

    /** The contact-us topic page of the home graph (TopicActivity can't host the injected TopicFragment). */
    fun supportIntent(context: Context): Intent =
        DestinationRouter.createIntent(context, Destination.Topic(ContentTopic.CONTACT_US.topicName))
}
