/*
 * Drives a login screen: text fields, the password-visibility checkbox and the submit controls
 * feed the Mavericks LoginViewModel, and the fragment reacts to two LoginState properties rather
 * than rendering the whole state. The event property shows errors or routes the user after a
 * successful login. The loginRequest property shows and hides a loading dialog. Routing after
 * success reads the home destination and deep link that newInstance stores in the fragment
 * arguments, so build the fragment through newInstance.
 */
package com.elteren.teldevik.ui.log_in

import android.net.Uri
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.elteren.teldevik.R
import app.binding.FormBinding2
import com.elteren.teldevik.ui.create_account.SignUpActivity
import com.elteren.teldevik.ui.forgot_password.ForgotPasswordActivity
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.splash.DeepLinkRouter
import app.forms.setErrorRes
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.checkedChanges
import events.LoginErrorCode
import events.LoginErrorEvent
import events.LoginSuccessEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import app.shared.LoadingDialogFragment
import app.shared.NavigationHelper
import app.shared.showSnackbar

class LoginFragment : Fragment(), MavericksView {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: FormBinding2
    /**
     * Holds the Rx subscriptions for the sign-up link and the show-password checkbox.
     */
    private val disposables = CompositeDisposable()
    private val dialogController = LoadingDialogFragment.newInstance()
    private val deepLinkRouter = DeepLinkRouter()
    private val viewModel: LoginViewModel by fragmentViewModel()

    companion object {

        // Both values may be null. They go into the arguments bundle and are read back under the
        // same keys by getDeepLink and getHomeDest.
        fun newInstance(homeDest: Int?, deepLink: String?) = LoginFragment().apply {
            val bundle = bundleOf(
                    "key_home_dest" to homeDest,
                    "key_deep_link" to deepLink
            )
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With uniqueOnly(), an event that repeats its previous value is not handled twice.
        // clearError runs after every branch, including null.
        viewModel.onEach(LoginState::event, uniqueOnly()) { event ->
            when (event) {
                is LoginErrorEvent -> {
                    viewModel.trackLoginFailure(event)
                    showError(event)
                }

                is LoginSuccessEvent -> {
                    viewModel.trackLoginSuccess()

                    val deepLink = getDeepLink()

                    // A deep link takes priority over homeDest. HomeActivity is started first, and
                    // then the routed intent is navigated to. Only when there is no deep link does
                    // homeDest choose between a built task stack and a plain HomeActivity start.
                    if (deepLink != null) {
                        HomeActivity.startNewTask(activity)
                        val intent = deepLinkRouter.resolve(Uri.parse(deepLink))
                        DeepLinkRouter.navigate(intent, requireActivity())
                    } else {
                        val homeDest = getHomeDest()
                        if (homeDest != null) {
                            NavigationHelper.buildTaskStack(requireContext(), homeDest, HomeActivity::class.java).startActivities()
                        } else {
                            HomeActivity.startNewTask(activity)
                        }
                    }
                }

                null -> Unit
            }
            viewModel.clearError()
        }

        // Loading shows the dialog, and Success or Fail hides it. Any other value, such as
        // Uninitialized, leaves the dialog as it is.
        viewModel.onEach(LoginState::loginRequest, uniqueOnly()) { loginRequest ->
            when (loginRequest) {
                is Loading -> dialogController.showLoading(childFragmentManager)
                is Success, is Fail -> dialogController.hideLoading()
                else -> Unit
            }
        }
    }



    /**
     * Left empty because every UI reaction comes from the onEach subscriptions in onCreate.
     */
    override fun invalidate() = Unit

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FormBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.image.setOnClickListener {
            activity?.finish()
        }

        binding.text.setOnClickListener {
            activity?.let {
                ForgotPasswordActivity.start(it)
            }
        }
        disposables.add(
                binding.tvReg.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                    viewModel.trackSignUp()
                    SignUpActivity.start(requireActivity())
                }
        )

        // RxBinding's checkedChanges emits the current checked state on subscribe, so the password
        // field's transformation matches the checkbox as soon as the view is created.
        disposables.add(
                binding.cbShowPassword.checkedChanges().subscribe { isChecked ->
                    // Toggle password visibility
                    binding.editPassword.transformationMethod = if (isChecked) {
                        HideReturnsTransformationMethod.getInstance()
                    } else {
                        PasswordTransformationMethod.getInstance()
                    }
                    // Move the cursor to the end after the transformation
                    if (binding.editPassword.length() > 0) {
                        binding.editPassword.setSelection(binding.editPassword.length())
                    }
                }
        )

        // Each edit forwards the whole current text, not just the change, to the view model.
        binding.editEmail.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                viewModel.onEmailChanged(s.toString())
            }
        })

        binding.editPassword.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                viewModel.onPasswordChanged(s.toString())
            }
        })

        // Handle keyboard "Done" action
        binding.editPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
                viewModel.submit()
            }
            false
        }

        // The button and the keyboard Done action both call the same submit.
        binding.done.setOnClickListener {
            viewModel.submit()
        }
    }

    /**
     * A non-empty server message wins and appears as a snackbar anchored to the done button.
     * Otherwise the error code picks the field to mark: email errors go on leftInputs, the
     * empty-password error goes on rightInputs, and a null code shows nothing.
     */
    private fun showError(event: LoginErrorEvent) {
        val message = event.message
        if (!message.isNullOrEmpty()) {
            requireActivity().showSnackbar(
                    message,
                    binding.root,
                    duration = 0,
                    anchorView = binding.done
            )
        } else {
            when (event.code) {
                LoginErrorCode.INVALID_EMAIL -> binding.leftInputs.setErrorRes(R.string.invalidEmail)
                LoginErrorCode.EMPTY_EMAIL -> binding.leftInputs.setErrorRes(R.string.emptyEmail)
                LoginErrorCode.EMPTY_PASSWORD -> binding.rightInputs.setErrorRes(R.string.enterPassword)
                null -> {}
            }
        }
    }

    private fun getDeepLink(): String? {
        return arguments?.getString("key_deep_link")
    }

    private fun getHomeDest(): Int? {
        // A missing key or a stored null entry both read back as null here.
        return arguments?.get("key_home_dest") as? Int
    }
}
