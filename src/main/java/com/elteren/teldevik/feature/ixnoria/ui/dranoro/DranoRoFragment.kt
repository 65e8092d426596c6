/*
 * Shows one post in a Compose screen hosted by a Hilt-injected fragment, and turns the screen's
 * callbacks into navigation. onCreate reloads the post named by the navigation arguments. It also
 * listens for results from child screens, passing a sent offer further up or leaving when the post
 * is closed. onCreateView hands the fragment-scoped view model and four positional lambdas to the
 * screen: back, open a request, offer or chat, and return past the stock list.
 */
package com.elteren.teldevik.feature.ixnoria.ui.dranoro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import app.chat.ui.ChatArgs
import dagger.hilt.android.AndroidEntryPoint
import dranoro.DranoRoScreen
import app.dranoro.DranoRoViewModel
import app.dranoro.PostArgs
import ixnoria.R
import ui.theme.TeldevikTheme

@AndroidEntryPoint
class DranoRoFragment : Hilt_DranoRoFragment() {

    /**
     * Scoped to this fragment, so the reload in onCreate and the Compose screen share one
     * instance, which survives configuration changes.
     */
    private val viewModel: DranoRoViewModel by viewModels()
    private val args: PostArgs by navArgs()

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every fragment creation, including recreation, but not on each rebuild of
        // the view.
        viewModel.reloadPost(args.postId)
        // A sent offer is re-published under a new key before navigating up, so a listener further
        // back still gets it after this screen leaves. If the string is absent, the screen stays.
        setFragmentResultListener("offerSent") { key, bundle ->
            val offerSent = bundle.getString("offerSent")
            if (offerSent != null) {
                setFragmentResult("offerSentViaDetails", bundleOf("offerSentViaDetails" to offerSent))
                findNavController().navigateUp()
            }
        }
        // getBoolean returns false when the key is missing, so only an explicit true closes this
        // screen.
        setFragmentResultListener("closedPost") { key, bundle ->
            if (bundle.getBoolean("closedPost")) {
                findNavController().navigateUp()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                TeldevikTheme {
                    // The lambdas are matched by position: back, open request, offer or chat, and
                    // leave to before the stock list.
                    DranoRoScreen(
                        viewModel,
                        {
                            findNavController().navigateUp()
                        },
                        { request ->
                            val bundle = bundleOf("selectedRequest" to request)
                            findNavController().navigate(
                                R.id.requestFragment, bundle, navOptions {
                                    anim {
                                        enter = R.anim.slide_in_right
                                        exit = R.anim.slide_out_left
                                        popEnter = R.anim.slide_out_left
                                        popExit = R.anim.slide_out_right
                                    }
                                    // Inclusive popUpTo removes the postDetailsFragment entry and
                                    // everything above it, so back from the request screen skips
                                    // that entry.
                                    popUpTo(R.id.postDetailsFragment) { inclusive = true }
                                }
                            )
                        },
                        { request ->
                            // An existing offer opens its chat, otherwise the offer screen
                            if(!request.myOfferId.isNullOrEmpty()){
                                // The non-null assertion depends on the isNullOrEmpty check above.
                                // No popUpTo is given, so back from the chat returns here.
                                findNavController().navigate(R.id.chatFragment, ChatArgs.Builder().setOfferId(request.myOfferId!!).build().toBundle(), navOptions {
                                    anim {
                                        enter = R.anim.slide_in_right
                                        exit = R.anim.slide_out_left
                                        popEnter = R.anim.slide_out_left
                                        popExit = R.anim.slide_out_right
                                    }})
                            }
                            else{
                                // When the offer screen reports a result under "offerSent", the
                                // listener registered in onCreate picks it up.
                                val offerArgs = bundleOf("selectedRequest" to request)
                                findNavController().navigate(
                                    R.id.offerFragment,
                                    offerArgs,
                                    navOptions {
                                        anim {
                                            enter = android.R.anim.fade_in
                                            exit = android.R.anim.fade_out
                                            popEnter = android.R.anim.fade_in
                                            popExit = android.R.anim.fade_out
                                        }
                                    }
                                )
                            }

                        },
                        {
                            // With inclusive set to true, stockListFragment itself is popped too.
                            // If it is not on the back stack, nothing is popped and the false
                            // result is ignored.
                            findNavController().popBackStack(R.id.stockListFragment, true)
                        }
                    )
                }
            }
        }
    }

}
