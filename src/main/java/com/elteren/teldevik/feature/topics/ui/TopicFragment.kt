/*
 * Shows one topic as a Compose screen inside a Hilt-injected fragment. onCreate reads the
 * navigation arguments, passes the topic name and title to the view model and logs the topic.
 * onCreateView hosts TopicScreen in the app theme, and the screen's back callback pops the
 * navigation back stack. onDestroy logs the exit, and newInstance builds the same argument bundle
 * for a host that creates the fragment directly.
 */
package com.elteren.teldevik.feature.topics.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.logging.LogLevel
import app.logging.Logger
import ui.theme.TeldevikTheme
import app.lanbera.TopicArgs
import app.lanbera.LanbeRaViewModel
import app.lanbera.TopicScreen

@AndroidEntryPoint
class TopicFragment : Hilt_TopicFragment() {
    private val viewModel by viewModels<LanbeRaViewModel>()
    private val navArgs by navArgs<TopicArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Selecting here rather than in onCreateView runs it once per fragment instance, not each
        // time the view is rebuilt from the back stack.
        viewModel.selectTopic(navArgs.topicName, navArgs.title)
        Logger.instance().log(LogLevel.DEBUG, null) { buildTopicName() }
    }

    private fun buildTopicName() = "Topic name: ${navArgs.topicName}"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            TeldevikTheme {
                TopicScreen(
                    viewModel = viewModel,
                ) {
                    // Called from the screen's back callback.
                    findNavController().popBackStack()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.instance().log(LogLevel.DEBUG, null) { exitMessage() }
    }

    private fun exitMessage() = "Exit topic screen"

    companion object {
        /** The fragment for [topicName] as TopicActivity hosts it, with the arguments [TopicArgs] reads. */
        fun newInstance(topicName: String, screenTitle: String?) = TopicFragment().apply {
            // These keys must match what TopicArgs reads; a null title is stored in the bundle as
            // null.
            arguments = bundleOf("topic_name" to topicName, "title" to screenTitle)
        }
    }
}
