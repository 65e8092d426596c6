/*
 * Runs a form for adding or editing a user account, backed by a Mavericks view model. Each text
 * field and the access-level radio group push every change into the view model through its
 * setters. invalidate writes state back into the views, and it only sets text that differs, so the
 * watchers do not loop. One-shot events in the state drive toasts, error dialogs and navigation
 * back, and the add-user request status shows or hides a loading dialog. The window's soft-input
 * mode is swapped in onCreate and put back in onDestroy.
 */
package com.elteren.teldevik.ui.users

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import bindings.FragmentAddNewUserBinding
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.teldevik.core.entities.UserAccessLevel
import com.elteren.teldevik.R
import app.account2.AddUserError
import app.shared.AlertDialogs
import app.shared.LoadingDialogFragment
import app.shared.PasswordInputFilter
import com.jakewharton.rxbinding4.widget.checkedChanges
import io.reactivex.rxjava3.disposables.CompositeDisposable
import events.AddNewUserError
import events.UserAdded
import events.UserUpdated

class AddNewUserFragment : Fragment(), MavericksView {
    /** Original window soft-input mode, saved so it can be restored on destroy. */
    private var originalSoftInputMode: Int? = null

    private lateinit var binding: FragmentAddNewUserBinding

    private val viewModel: AddNewUserViewModel by fragmentViewModel()

    private val disposables = CompositeDisposable()
    /**
     * Built once per fragment instance and reused for every request; it is shown on
     * childFragmentManager, so it belongs to this fragment.
     */
    private val dialogHost: LoadingDialogFragment = LoadingDialogFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pan the window for the keyboard while this fragment is shown; restore mode on destroy.
        originalSoftInputMode = activity?.window?.attributes?.softInputMode
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // ── Events (delivered once) ───────────────────────────────────────────────
        viewModel.onEach(AddNewUserState::event, uniqueOnly()) { event ->
            when (event) {
                is AddNewUserError -> showError(event.error, event.message)
                is UserAdded -> {
                    // The string resource is formatted with event.name. navigateUp then leaves the
                    // form, so a successful add ends this screen.
                    Toast.makeText(
                        activity,
                        getString(2132018428, event.name),
                        Toast.LENGTH_SHORT
                    ).show()
                    findNavController().navigateUp()
                }
                is UserUpdated -> {
                    Toast.makeText(
                        activity,
                        getString(2132018430, event.name),
                        Toast.LENGTH_SHORT
                    ).show()
                    findNavController().navigateUp()
                }
                null -> Unit
            }
            // Runs after every branch, including the null case, so each delivered event is
            // followed by one clearError call.
            viewModel.clearError()
        }

        // ── Add-user request progress ─────────────────────────────────────────────
        viewModel.onEach(AddNewUserState::addNewUserRequest, uniqueOnly()) { action ->
            when (action) {
                is Loading -> dialogHost.showLoading(childFragmentManager)
                is Success -> dialogHost.hideLoading()
                is Fail -> {
                    // Fail shows a fixed string resource before hiding the dialog. Success only
                    // hides it, because the confirmation toasts in this fragment come from the
                    // UserAdded and UserUpdated events.
                    Toast.makeText(activity, getString(2132018107), Toast.LENGTH_SHORT).show()
                    dialogHost.hideLoading()
                }
                else -> Unit
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and is assigned only here. onViewCreated and invalidate read it, and
        // any access before this line throws UninitializedPropertyAccessException.
        binding = FragmentAddNewUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, a CompositeDisposable disposes anything added to it at once. The
        // show-password subscription therefore lives from onViewCreated until the fragment is
        // destroyed.
        disposables.dispose()
        // Restore the window soft-input mode that was active before this fragment appeared.
        originalSoftInputMode?.let { activity?.window?.setSoftInputMode(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

            // ── Full Name ─────────────────────────────────────────────────────────
            etFullName.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.setName(s.toString())
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // ── Password ──────────────────────────────────────────────────────────
            etPassword.filters = arrayOf(PasswordInputFilter())
            etPassword.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.setPassword(s.toString())
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // ── Show password ─────────────────────────────────────────────────────
            disposables.add(
                cbShowPassword.checkedChanges().subscribe { isChecked ->
                    etPassword.transformationMethod =
                        if (isChecked) HideReturnsTransformationMethod.getInstance()
                        else PasswordTransformationMethod.getInstance()
                    // Swapping the transformation method moves the cursor, so it is put back at
                    // the end. For example, with 8 characters the selection becomes 8. An empty
                    // field is skipped.
                    if (etPassword.length() > 0) etPassword.setSelection(etPassword.length())
                }
            )

            // ── Email ─────────────────────────────────────────────────────────────
            etEmail.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.setEmail(s.toString())
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // ── Mobile ────────────────────────────────────────────────────────────
            etMobile.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.setMobile(s.toString())
                    // withState reads the current state synchronously. It passes this same
                    // Editable with the state's mask indices to AlertDialogs.setSpaceMarkers, so
                    // the markers are applied to the live text after each change.
                    s?.let {
                        withState(viewModel) { state ->
                            AlertDialogs.setSpaceMarkers(s, state.mobileNumberMaskIndices)
                        }
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            // Only the two known radio ids change the level. Any other checkedId, such as the -1
            // reported when the group is cleared, leaves the view model untouched.
            optionGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.permanent_radio -> viewModel.setAccessLevel(UserAccessLevel.ADMIN)
                    R.id.temporary_radio -> viewModel.setAccessLevel(UserAccessLevel.ORDER_ONLY)
                }
            }

            // ── Submit ────────────────────────────────────────────────────────────
            submitButton.setOnClickListener { viewModel.onSubmitClicked() }
        }
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            binding.apply {
                // isEdit picks one of two string resources for both the title and the button. The
                // email field is disabled while editing, so an existing account's email cannot be
                // changed here.
                tvTitle.setText(getString(if (!state.isEdit) 2132017222 else 2132017529))
                submitButton.setText(getString(if (!state.isEdit) 2132017212 else 2132018219))
                etEmail.isEnabled = !state.isEdit

                // Limit the mobile number length.
                etMobile.filters = arrayOf(InputFilter.LengthFilter(state.mobileNumberMaxLength))

                // setText fires the TextWatcher, which calls the setter, which triggers invalidate
                // again. The equality check stops that cycle, and it keeps the cursor from
                // resetting on every keystroke while the user types.
                if (state.fullName != binding.etFullName.text.toString()) {
                    binding.etFullName.setText(state.fullName)
                }
                if (state.email != binding.etEmail.text.toString()) {
                    binding.etEmail.setText(state.email)
                }
                if (state.mobile != binding.etMobile.text.toString()) {
                    binding.etMobile.setText(state.mobile)
                }
                // check on the already-selected button does nothing. Checking another button fires
                // the listener above, which sets the same level again. Any access level other than
                // these two leaves the group as it is.
                if (state.accessLevel == UserAccessLevel.ORDER_ONLY)
                    optionGroup.check(R.id.temporary_radio)
                else if (state.accessLevel == UserAccessLevel.ADMIN)
                    optionGroup.check(R.id.permanent_radio)
            }
        }
    }

    /**
     * Does nothing when the fragment is not attached to an activity. A non-empty message from the
     * event always wins over the error code.
     */
    private fun showError(error: AddUserError?, message: String) {
        val context = activity ?: return
        // With an empty message, the error maps to its own string resource. For example,
        // INVALID_EMAIL with message "" shows that resource's text. A null or unmapped error gives
        // "", and then no dialog is shown.
        val toDisplay = message.ifEmpty {
            when (error) {
                AddUserError.EMPTY_NAME -> getString(2132017562)
                AddUserError.EMPTY_PASSWORD -> getString(2132017563)
                AddUserError.INVALID_PASSWORD -> getString(2132017568)
                AddUserError.EMPTY_EMAIL -> getString(2132017561)
                AddUserError.INVALID_EMAIL -> getString(2132017566)
                AddUserError.INVALID_MOBILE -> getString(2132017567)
                else -> ""
            }
        }
        if (toDisplay.isNotEmpty()) AlertDialogs.showMessage(context, toDisplay)
    }

    /**
     * Each accessor returns null when the fragment has no arguments bundle or the key is absent.
     * They read the raw strings, so access_level is not converted to a UserAccessLevel here.
     */
    fun getFullName(): String? {
        return arguments?.getString("full_name")
    }

    fun getAccessLevel(): String? {
        return arguments?.getString("access_level")
    }

    fun getContactCode(): String? {
        return arguments?.getString("contact_code")
    }

    fun getEmail(): String? {
        return arguments?.getString("email")
    }

    fun getMobile(): String? {
        return arguments?.getString("mobile")
    }

    companion object
}
