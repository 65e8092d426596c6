/*
 * Drives the sign-up wizard from the view model's state. Whenever SignUpState.step changes, it
 * navigates the child nav host to that step's screen. When the nav host lands on a step, also
 * through back navigation, it reports that step back, so state and screen stay in line. A second
 * subscription follows the account request, showing a loading dialog and then either opening home
 * or toasting the error. The view model must exist before the steps are created, and the
 * navigation listener needs the view, so the subscriptions are split between onCreate and
 * onViewCreated.
 */
package com.elteren.teldevik.ui.create_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.config2.Outcome
import app.shared.LoadingDialogFragment
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.home.HomeActivity

/**
 * Host of the sign-up steps (navigation graph `sign_up`). It owns the [SignUpViewModel] the steps
 * reach through parentFragmentViewModel, opens the step the view model is on, and goes home once
 * the account is created.
 */
class SignUpFragment : Fragment(), MavericksView {

    private val viewModel: SignUpViewModel by fragmentViewModel()
    /**
     * One dialog instance for the fragment's life; it is hidden again on both Success and Fail.
     */
    private val loadingDialog = LoadingDialogFragment.newInstance()

    /**
     * Read afresh each time from the child fragment manager, so it is only usable once the view
     * holding the nav host exists.
     */
    private val navController: NavController
        get() = (childFragmentManager.findFragmentById(R.id.sign_up_nav_host) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before the steps ask for it, so they all find this one instance.
        withState(viewModel) { }

        // A refusal from the backend arrives as Success holding Outcome.Failure with its message;
        // a thrown error arrives as Fail and gets the generic text.
        viewModel.onEach(SignUpState::createAccountRequest, uniqueOnly()) { request ->
            when (request) {
                is Loading -> loadingDialog.showLoading(childFragmentManager)
                is Success -> {
                    loadingDialog.hideLoading()
                    when (val outcome = request()) {
                        is Outcome.Success -> {
                            HomeActivity.startNewTask(activity)
                            activity?.finish()
                        }
                        is Outcome.Failure -> showMessage(outcome.message)
                    }
                }
                is Fail -> {
                    loadingDialog.hideLoading()
                    showMessage(null)
                }
                else -> Unit
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sign_up, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onEach(SignUpState::step) { showStep(it) }
        // Going back a step (navigateUp in the steps) makes that step the current one again, so
        // completing it once more moves on as before.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            stepDestinations.entries.firstOrNull { it.value == destination.id }?.let { viewModel.onStepShown(it.key) }
        }
    }

    override fun invalidate() = Unit

    /**
     * Example: CREATE_ACCOUNT has no entry, so it maps to acceptPrivacyPolicyFragment, which is
     * already shown, and no navigation happens while the account is created.
     */
    private fun showStep(step: SignUpStep) = withState(viewModel) { state ->
        val destination = stepDestinations[step] ?: R.id.acceptPrivacyPolicyFragment
        // The step a user came back to with the back button is shown already.
        if (navController.currentDestination?.id != destination) {
            // mobileNumber stays null until step 2 is done, so earlier steps receive a null
            // argument.
            navController.navigate(destination, bundleOf("mobile_number" to state.mobileNumber))
        }
    }

    /** The destination of each step; creating the account happens on the privacy policy step. */
    private val stepDestinations
        get() = mapOf(
            SignUpStep.EMAIL_AND_PASSWORD to R.id.setEmailAndPasswordFragment,
            SignUpStep.NAME_AND_MOBILE_NUMBER to R.id.setNameAndMobileNumberFragment,
            SignUpStep.VERIFY_MOBILE_NUMBER to R.id.verifyMobileNumberFragment,
            SignUpStep.BUSINESS_DETAILS to R.id.setBusinessDetailsFragment,
            SignUpStep.ACCEPT_TERMS to R.id.acceptTermsFragment,
            SignUpStep.ACCEPT_PRIVACY_POLICY to R.id.acceptPrivacyPolicyFragment
        )

    private fun showMessage(message: String?) {
        Toast.makeText(context, message ?: getString(R.string.sign_up_failed), Toast.LENGTH_LONG).show()
    }
}
