/*
 * Hosts ChatScreen in the app theme; the offer id from the navigation arguments is handed to the
 * view model on every creation.
 */
package com.elteren.teldevik.feature.ixnoria.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.chat.ui.ChatArgs
import app.chat.ui.ChatScreen
import app.chat.ui.ChatViewModel
import dagger.hilt.android.AndroidEntryPoint
import ui.theme.TeldevikTheme

/**
 * The conversation about one offer (the chatFragment destination, opened with [ChatArgs] from the
 * feed, the request details and the offers received).
 */
@AndroidEntryPoint
class ChatFragment : ChatFragmentBase() {

    private val viewModel: ChatViewModel by viewModels()
    /**
     * navArgs reads the bundle lazily on first access and throws if the fragment has no arguments.
     */
    private val args: ChatArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including after a configuration change, so selectOffer can be
        // called again with the same id on a retained view model.
        viewModel.selectOffer(args.offerId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // No composition strategy is set, so the ComposeView keeps its default disposal.
        return ComposeView(requireContext()).apply {
            setContent {
                TeldevikTheme {
                    ChatScreen(
                        viewModel = viewModel,
                        onNavigationIconClick = { findNavController().navigateUp() },
                    )
                }
            }
        }
    }
}
