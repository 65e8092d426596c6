/*
 * Shows a list of monthly specials from a Mavericks view model and turns the view model's
 * navigation events into screen changes. onViewCreated wires up the list, the toolbar and the
 * notification button, subscribes to specialsEvents, and then asks the view model to load
 * specials. invalidate redraws the loading, content and empty views from specialsRequest and
 * specialsList. Tapping a special only informs the view model, and the fragment acts only when a
 * navigation event appears in state.
 */
package com.elteren.teldevik.ui.specials

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.teldevik.core.entities.AnalyticsScreen
import com.elteren.teldevik.R
import com.elteren.teldevik.databinding.FragmentSpecialsBinding
import com.elteren.teldevik.network.response.MonthlySpecial
import com.elteren.teldevik.ui.details.ProductDetailsFragmentArgs
import util.NavOptionsFactory
import util.NavigationLinks
import util.Session

class SpecialsFragment : Fragment(), MavericksView {
    private val viewModel: SpecialsViewModel by fragmentViewModel()
    /**
     * Set in onCreateView, so it must not be read before the view is inflated.
     */
    private lateinit var binding: FragmentSpecialsBinding

    private val adapter = SpecialsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSpecialsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a logged-in session the screen pops itself off the back stack, and the setup
        // below still runs in this call.
        if (!Session.isLoggedIn()) {
            findNavController().popBackStack()
        }

        Analytics.logScreen(AnalyticsScreen.SPECIALS)
        binding.recyclerView.adapter = adapter
        // The divider keeps its default drawable when the specials_vertical_divider resource
        // resolves to null, because setDrawable is only called on a non-null result.
        val divider = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL).apply {
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.specials_vertical_divider,
                activity?.theme
            )?.let {
                setDrawable(it)
            }
        }
        binding.recyclerView.addItemDecoration(divider)
        // A click only forwards the special to the view model, and any resulting navigation is
        // handled by the onEach block below.
        adapter.onSpecialClick = { special: MonthlySpecial ->
            viewModel.selectSpecial(special)
        }
        binding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
        binding.notificationButton.setOnClickListener { onNotificationSettingsClicked(it) }

        // Runs whenever specialsEvents changes, and a null event or an unlisted type falls through
        // to the empty else branch.
        onEach(viewModel, SpecialsState::specialsEvents) { event ->
            when (event?.type) {
                NavigationEventType.TOPICS -> {
                    // Intents are only started while the fragment is attached to an activity.
                    activity?.let {
                        startActivity(
                            NavigationLinks.topicIntent(
                                it,
                                event.payload
                            )
                        )
                    }
                }
                NavigationEventType.EXTERNAL_URL -> {
                    activity?.let { startActivity(NavigationLinks.externalUrlIntent(event.payload)) }
                }
                NavigationEventType.PRODUCTS -> {
                    // The payload becomes the first argument of ProductDetailsFragmentArgs, and
                    // the other two arguments are left null.
                    findNavController().navigate(
                        R.id.nav_product_details,
                        ProductDetailsFragmentArgs.Builder(event.payload, null, null).build().toBundle()
                    )
                }
                NavigationEventType.CATEGORY -> findNavController().navigate(
                        NavigationLinks.categoryDirections(
                            event.payload
                        )
                    )
                NavigationEventType.HUB -> findNavController().navigate(R.id.navigation_hub)
                else -> {}
            }
            // Called after every branch, including null and unmatched events, so the view model is
            // told the event was consumed.
            viewModel.onEventHandled()
        }

        viewModel.loadSpecials()
    }

    /**
     * For example, a Success with an empty specialsList hides the recycler view and shows the
     * empty state, while Uninitialized changes nothing.
     */
    override fun invalidate() = withState(viewModel) { state ->
        when (state.specialsRequest) {
            is Loading -> {
                binding.loading.progressBar.visibility = View.VISIBLE
                binding.content.visibility = View.GONE
            }
            is Success -> {
                binding.loading.progressBar.visibility = View.GONE
                binding.content.visibility = View.VISIBLE
                if (state.specialsList.isNotEmpty()) {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.emptyState.visibility = View.GONE
                    // The list is only submitted when it is non-empty, so an empty result leaves
                    // the adapter's earlier items in place, hidden.
                    adapter.submitList(state.specialsList)
                } else {
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyState.visibility = View.VISIBLE
                }
            }
            is Fail -> {
                binding.loading.progressBar.visibility = View.GONE
                binding.content.visibility = View.VISIBLE
                binding.emptyState.visibility = View.VISIBLE
            }
            else -> Unit
        }
    }

    private fun onBackClicked(view: View) {
        findNavController().popBackStack()
    }

    private fun onNotificationSettingsClicked(view: View) {
        // Opens notification settings with the shared default navigation options and no arguments.
        findNavController().navigate(R.id.nav_notification_settings, null, NavOptionsFactory.defaultOptions())
    }
}
