/*
 * Runs a change-password screen on a Mavericks view model. Edits in the three text fields are
 * pushed into the view model, and the save button asks it to submit. Two state subscriptions set
 * up in onCreate turn password events and the request's async status into toasts and a loading
 * dialog. The binding only exists once onCreateView has run, so the text streams and input filters
 * are wired in onViewCreated.
 */
package com.elteren.teldevik.ui.settings.change_password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.elteren.teldevik.R
import app.binding.ChangePasswordFragmentBinding
import events.ChangePasswordError
import events.PasswordErrorEvent
import app.shared.LoadingDialogFragment
import app.shared.PasswordInputFilter
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ChangePasswordFragment : Fragment(), MavericksView {

    /**
     * Scoped to this fragment's lifecycle through fragmentViewModel.
     */
    private val viewModel: ChangePasswordViewModel by fragmentViewModel()

    private lateinit var binding: ChangePasswordFragmentBinding

    private val disposables = CompositeDisposable()
    /**
     * Created once per fragment and reused for every Loading, Success and Fail transition of the
     * request.
     */
    private val dialogHelper = LoadingDialogFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.showSurvey(lifecycle)
        // This fires for each distinct event value, not only password errors, and reset is called
        // after every one of them.
        viewModel.onEach(ChangePasswordState::event, uniqueOnly()) { event ->
            if (event is PasswordErrorEvent) {
                when (event.error) {
                    ChangePasswordError.PASSWORD_WRONG_LENGTH -> {
                        Toast.makeText(context, R.string.incorrect_length_password, Toast.LENGTH_SHORT).show()
                    }
                    ChangePasswordError.PASSWORDS_DO_NOT_MATCH -> {
                        Toast.makeText(context, R.string.passwords_do_not_match, Toast.LENGTH_SHORT).show()
                    }
                    ChangePasswordError.CONFIRM_NEW_PASSWORD_EMPTY -> {
                        Toast.makeText(context, R.string.enter_password_confirm, Toast.LENGTH_SHORT).show()
                    }
                    ChangePasswordError.NEW_PASSWORD_EMPTY -> {
                        Toast.makeText(context, R.string.enter_new_password, Toast.LENGTH_SHORT).show()
                    }
                    ChangePasswordError.CURRENT_PASSWORD_EMPTY -> {
                        Toast.makeText(context, R.string.enter_current_password, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // Runs after any event, including ones that show no toast, so the view model can clear
            // the event it has just emitted.
            viewModel.reset()
        }
        // Loading shows the dialog, Success and Fail hide it, and Uninitialized falls through to
        // the empty else branch.
        viewModel.onEach(ChangePasswordState::changePasswordRequest, uniqueOnly()) { request ->
            when (request) {
                is Loading -> {
                    dialogHelper.showLoading(childFragmentManager)
                }
                is Success -> {
                    dialogHelper.hideLoading()
                    val response = request()
                    // Success only means the call returned; the result's isSuccess flag decides
                    // between the fixed success text and the server's message.
                    if (response.isSuccess) {
                        Toast.makeText(context, getString(R.string.password_changed), Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
                    }
                }
                is Fail -> {
                    // The loading dialog is hidden on failure as well as on success.
                    dialogHelper.hideLoading()
                    Toast.makeText(context, getString(R.string.error_calling_server), Toast.LENGTH_SHORT).show()
                }
                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is lateinit and assigned here, so nothing may touch it before onCreateView
        // runs.
        binding = ChangePasswordFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so returning from the back stack logs again.
        viewModel.logPasswordEvent()
        binding.toolbar.setNavigationOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }
        binding.btnSave.setOnClickListener {
            // The view model submits the passwords it stored from the text streams below.
            viewModel.submit()
        }

        // Each stream reads the field's current text instead of the event payload
        disposables.add(
            binding.etCurrentPassword.textChanges()
                .map { binding.etCurrentPassword.text.toString() }
                .subscribe { viewModel.setCurrentPassword(it) }
        )
        disposables.add(
            binding.etNewPassword.textChanges()
                .map { binding.etNewPassword.text.toString() }
                .subscribe { viewModel.setNewPassword(it) }
        )
        disposables.add(
            binding.etConfirmPassword.textChanges()
                .map { binding.etConfirmPassword.text.toString() }
                .subscribe { viewModel.setConfirmPassword(it) }
        )

        // One filter instance is shared by the new and confirm fields, while the current password
        // field gets no filter. setFilters replaces any filters the fields already had.
        val passwordFilter = PasswordInputFilter()
        binding.etNewPassword.setFilters(arrayOf(passwordFilter))
        binding.etConfirmPassword.setFilters(arrayOf(passwordFilter))
    }

    /**
     * This is left empty because all rendering happens in the onEach callbacks rather than in a
     * redraw from the full state.
     */
    override fun invalidate() {

    }

}
