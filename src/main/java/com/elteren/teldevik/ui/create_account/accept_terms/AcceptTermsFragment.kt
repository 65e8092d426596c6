/*
 * Displays the terms-and-conditions HTML in a WebView, driven by `AcceptTermsViewModel` state.
 * `onCreate` subscribes to the request status to drive a loading dialog and an error toast.
 * `invalidate` renders the page once content and base URL are both present. The accept button logs
 * analytics and then reports acceptance to the sign-up view model shared with the parent fragment.
 */
package com.elteren.teldevik.ui.create_account.accept_terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.binding.WebViewBinding
import app.shared.LoadingDialogFragment
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.create_account.SignUpViewModel

class AcceptTermsFragment : Fragment(), MavericksView {

    private lateinit var binding: WebViewBinding

    private val viewModel: AcceptTermsViewModel by fragmentViewModel()

    /**
     * Scoped to the parent fragment, so `acceptTerms` changes the state of the whole sign-up flow
     * rather than this screen alone.
     */
    private val signupFlowViewModel: SignUpViewModel by parentFragmentViewModel()

    /**
     * One dialog instance is created per fragment and reused for both showing and hiding.
     */
    private val dialogController: LoadingDialogFragment =
        LoadingDialogFragment.newInstance()

    override fun invalidate() {
        withState(viewModel) { state ->
            renderTopicState(this, state)
        }
    }

    private fun renderTopicState(
        fragment: AcceptTermsFragment,
        state: AcceptTermsState
    ) = with(fragment) {
        // Until both values are set, nothing is loaded. Each later `invalidate` with both present
        // reloads the same HTML.
        if (state.termsAndConditionsData != null && state.baseURL != null) {
            // The base URL resolves relative links and resources inside the HTML; no history URL
            // is given.
            binding.webView.loadDataWithBaseURL(
                state.baseURL,
                state.termsAndConditionsData,
                "text/html",
                "UTF-8",
                null
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading dialog follows the topic request; failures show a toast
        viewModel.onEach(AcceptTermsState::getTopicRequest, uniqueOnly()) {
            when (it) {
                is Loading -> dialogController.showLoading(childFragmentManager)
                is Success -> dialogController.hideLoading()
                is Fail -> {
                    dialogController.hideLoading()
                    Toast.makeText(
                        activity, getString(R.string.label_general_api_error), Toast.LENGTH_SHORT
                    ).show()
                }
                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // JavaScript is enabled so that scripts inside the loaded terms HTML can run.
        binding.webView.settings.javaScriptEnabled = true
        binding.button.setOnClickListener {
            onAcceptClicked(this, it)
        }
    }

    private fun onAcceptClicked(
        fragment: AcceptTermsFragment,
        it: View
    ) = with(fragment) {
        // The analytics event is logged before acceptance is passed to the sign-up flow.
        viewModel.logTermsAndConditionsAgreed()
        signupFlowViewModel.acceptTerms()
    }
}
