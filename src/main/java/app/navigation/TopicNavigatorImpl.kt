/*
 * Opens the topic details fragment with the topic name and an optional title, using up and down
 * slide animations. The navigation logic is a companion extension on NavController, so
 * DestinationRouter can use it with any controller. The instance method sends TopicNavigator
 * requests through the controller it was built with.
 */
package app.navigation

import topics.TopicNavigator
import androidx.navigation.AnimBuilder
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import app.lanbera.TopicArgs
import com.elteren.teldevik.R

class TopicNavigatorImpl(private val navController: NavController): TopicNavigator {
    override fun navigateToTopic(topicName: String, subName: String?) {
        with(Companion){
            navController.navigateToTopicDetail(topicName,subName)
        }
    }
    companion object {
    fun NavController.navigateToTopicDetail(topicName: String, selectedSliderName: String?) {
        // selectedSliderName becomes the title argument and may be null.
        val args = TopicArgs.Builder().setTopicName(topicName).setTitle(selectedSliderName).build().toBundle()
        val navOptions =
            navOptions {
                configureNavOptions()
            }
        navigate(R.id.topicDetailsFragment, args, navOptions)
    }

    private fun NavOptionsBuilder.configureNavOptions() {
        anim { configureAnimations() }
    }

    private fun AnimBuilder.configureAnimations() {
        enter = R.anim.slide_in_up
        exit = R.anim.slide_out_up
        popEnter = R.anim.slide_out_up
        popExit = R.anim.slide_in_down
    }

    }
}
