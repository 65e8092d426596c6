/*
 * Shows a maintenance screen driven by MaintenanceViewModel: invalidate copies the state's title,
 * message, email and phone number into the inflated views. Each resume asks the view model either
 * to check for a forced update or to fetch app config, depending on the launch flag. When
 * stopMaintenance in state becomes true, the screen goes back to SplashActivity and closes its
 * activity.
 */
package com.elteren.teldevik.ui.maintenance

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.binding.ItemDetailBinding
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elteren.teldevik.ui.splash.SplashActivity

class MaintenanceFragment : Fragment(), MavericksView {
    private val viewModel: MaintenanceViewModel by fragmentViewModel()
    private lateinit var binding: ItemDetailBinding

    companion object {
        /**
         * Stores the three values under the same keys that message, title and isFromFirebase read
         * back, so those keys must stay in step.
         */
        fun newInstance(title: String, message: String, isFromFirebase: Boolean): MaintenanceFragment {
            return MaintenanceFragment().apply {
                arguments = bundleOf(
                    "title" to title,
                    "message" to message,
                    "is_from_firebase" to isFromFirebase
                )
            }
        }
    }

    val message: String? get() = arguments?.getString("message")
    val title: String? get() = arguments?.getString("title")
    /**
     * False both when the key is absent and when the fragment has no arguments at all.
     */
    private val isFromFirebase: Boolean get() = arguments?.getBoolean("is_from_firebase", false) ?: false

    override fun invalidate() = withState(viewModel) { state ->
        binding.priceText.setText(state.title)
        binding.nameText.setText(state.message)
        binding.ratingText.setText(state.email)
        binding.descriptionText.setText(state.phoneNumber)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // uniqueOnly passes on a value only when it differs from the last one delivered, so later
        // state copies with the same stopMaintenance do not relaunch the splash screen.
        viewModel.onEach(MaintenanceState::stopMaintenance, uniqueOnly()) { stopMaintenance ->
            handleStopState(stopMaintenance)
        }
    }

    private suspend fun handleStopState(stopMaintenance: Boolean) {
        if (stopMaintenance) {
            val splashIntent = Intent(activity, SplashActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP reuses a SplashActivity already in the task and drops
                // the activities above it, instead of stacking a new one.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            activity?.startActivity(splashIntent)
            activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ItemDetailBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so each return to the screen starts a fresh
        // request.
        if (isFromFirebase) {
            viewModel.checkForceUpdate()
        } else {
            viewModel.fetchLightAppConfig()
        }
    }
}
