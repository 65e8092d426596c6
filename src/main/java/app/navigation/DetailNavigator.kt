/*
 * Adds NavController extensions that open the chat screen for an offer id or the post details
 * screen for a post id. Each passes its one id in a bundle, with default animations.
 */
package app.navigation

import androidx.navigation.NavController
import app.chat.ui.ChatArgs
import app.dranoro.PostArgs
import com.elteren.teldevik.R

object DetailNavigator {
    fun NavController.navigateToOffer(offerId: String) {
        val args = ChatArgs.Builder()
            .setOfferId(offerId)
            .build()
            .toBundle()
        navigate(R.id.chatFragment, args)
    }

    fun NavController.navigateToPost(postId: String) {
        val args = PostArgs.Builder()
            .setPostId(postId)
            .build()
            .toBundle()
        navigate(R.id.postDetailsFragment, args)
    }


}
