/*
 * Shows privacy policy HTML in a web view and passes the user's acceptance to the parent sign-up
 * flow. In onCreate it watches the policy request: a loading dialog shows while it runs and hides
 * when it succeeds or fails, and a failure also shows an error toast. The page itself is loaded in
 * invalidate from the state's HTML and base URL. The accept button calls both view models.
 */
package com.elteren.teldevik.ui.create_account.accept_privacy_policy

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.create_account.SignUpViewModel
import app.binding.WebViewBinding
import app.shared.LoadingDialogFragment

class AcceptPrivacyPolicyFragment : Fragment(), MavericksView {
    private val viewModel by fragmentViewModel(AcceptPrivacyPolicyViewModel::class)
    /**
     * Scoped to the parent fragment, so the sign-up flow's view model receives the acceptance, not
     * a copy owned by this fragment.
     */
    private val signupFlowViewModel by parentFragmentViewModel(SignUpViewModel::class)
    private val loadingDialog: LoadingDialogFragment = LoadingDialogFragment.newInstance()
    private lateinit var binding: WebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // uniqueOnly makes the block run only when the request value changes, so unrelated state
        // updates do not show the dialog again or repeat the toast.
        viewModel.onEach(AcceptPrivacyPolicyState::getTopicRequest, uniqueOnly()) {
            when (it) {
                is Uninitialized -> {}
                is Loading -> loadingDialog.showLoading(childFragmentManager)
                is Success -> loadingDialog.hideLoading()
                is Fail -> {
                    loadingDialog.hideLoading()
                    Toast.makeText(activity, getString(R.string.common_api_error), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit and is set only here, so onViewCreated and invalidate must not run
        // before this line.
        binding = WebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.webView.apply {
            settings.javaScriptEnabled = true
        }

        binding.button.setOnClickListener { onAcceptClicked(it) }
    }

    /**
     * Runs on every state change. Nothing loads until both the HTML and the base URL are non-null,
     * and the page loads again on each later call while both are set.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (state.privacyPolicyData != null && state.baseURL != null)
            binding.webView.loadDataWithBaseURL(
                state.baseURL,
                state.privacyPolicyData,
                "text/html",
                "UTF-8",
                null
            )
    }

    private fun onAcceptClicked(view: View) {
        viewModel.logPrivacyAgreed()
        signupFlowViewModel.onPrivacyAccepted()
    }
}
