/*
 * Hosts a Compose screen for a stock request, backed by SelriRioViewModel, and opens a chat for a
 * chosen offer. onCreate reads the "selectedRequest" StockRequest from the arguments and hands it
 * to requestStock. Tapping an offer navigates to chatFragment with a ChatArgs bundle carrying only
 * that offer's offerId. The transition uses slide animations.
 */
package com.elteren.teldevik.feature.ixnoria.ui.selririo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.navOptions
import app.chat.ui.ChatArgs
import selririo.SelriRioScreen
import selririo.SelriRioViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.feed.StockRequest
import com.elteren.teldevik.R
import ui.theme.TeldevikTheme

@AndroidEntryPoint
class SelriRioFragment : SelriRioFragmentBase() {

    private val viewModel: SelriRioViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestStock is skipped entirely when the arguments or the parcelable are missing. The
        // view model then gets no request from this fragment. It is not passed null.
        arguments?.let { BundleCompat.getParcelable(it, "selectedRequest", StockRequest::class.java) }
            ?.also { viewModel.requestStock(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                TeldevikTheme {
                    SelriRioScreen(
                        viewModel = viewModel,
                        onNavigationIconClick = { findNavController().navigateUp() },
                        onOfferClick = { offer ->
                            findNavController().navigate(
                                R.id.chatFragment,
                                ChatArgs.Builder()
                                    .setOfferId(offer.offerId)
                                    .build()
                                    .toBundle(),
                                navOptions {
                                    // Going forward, chat slides in from the right while this
                                    // screen slides out to the left. The popEnter and popExit
                                    // resources apply when the user returns from chat.
                                    anim {
                                        enter = R.anim.slide_in_right
                                        exit = R.anim.slide_out_left
                                        popEnter = R.anim.slide_out_left
                                        popExit = R.anim.slide_out_right
                                    }
                                }
                            )
                        }
                    )
                }
            }
        }
    }
}
