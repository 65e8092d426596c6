package app.navigation

import androidx.navigation.NavController
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.elteren.teldevik.ui.home.HomeActivity

object DestinationRouter {
    fun createIntent(
        context: Context,
        destination: Destination
    ): Intent = Intent(context, HomeActivity::class.java).apply {
        // HomeActivity must read the extra under the same "intent_dest_key" key.
        putExtra("intent_dest_key", destination)
    }

    fun createPendingIntent(
        context: Context,
        destination: Destination
    ): PendingIntent {
        val intent = createIntent(context, destination)
        // The destination's hash code as request code keeps each destination's PendingIntent
        // apart, so a newer one does not replace the extras of an earlier one. FLAG_IMMUTABLE
        // stops senders from altering the intent.
        return PendingIntent.getActivity(
            context,
            destination.hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    fun NavController.navigate(destination: Destination) {
        // The when is exhaustive over the sealed interface, so adding a Destination forces a
        // branch here.
        when (destination) {
            is Destination.Topic -> {
                with(TopicNavigatorImpl) {
                    navigateToTopicDetail(destination.topicName, null)
                }
            }

            is Destination.Offer2 -> {
                with(DetailNavigator) { navigateToOffer(destination.offerId) }
            }

            is Destination.Post -> {
                with(DetailNavigator) { navigateToPost(destination.postId) }
            }
            Destination.Checkout -> {
                with(CheckoutNavigator) {
                    navigateToCheckout()
                }
            }
        }
    }
}
