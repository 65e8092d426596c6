/*
 * Shows a users screen as one RecyclerView fed by a ConcatAdapter: a card for the signed-in user,
 * an invite row, then either the user list or an empty-state row. A Mavericks view model drives
 * it, and each state change reaches invalidate, whose renderState toggles loader, retry header and
 * list by the users request and swaps list and empty adapters. onCreate subscribes to one-shot
 * events for toasts and to the remove request for a loading dialog. binding and concatAdapter are
 * lateinit, so rendering needs onCreateView and onViewCreated to have run first, or access throws.
 */
package ui.account.users

import app.users.ui.AddUserAdapter
import app.users.ui.EmptyStateAdapter
import app.users.ui.InviteAdapter
import app.users.ui.UserListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.teldevik.core.entities.User
import com.elteren.teldevik.R
import app.binding.ListWithHeaderBinding
import app.shared.AlertDialogs
import app.shared.LoadingDialogFragment
import app.shared.NavigationHelper
import android.text.SpannableString
import com.elteren.teldevik.ui.account.users.UserViewModel
import com.elteren.teldevik.ui.account.users.UsersState

class UsersFragment : Fragment(), MavericksView {

    private val viewModel: UserViewModel by fragmentViewModel()

    /**
     * Built fresh in onViewCreated with only the two header adapters; renderState appends the list
     * or empty-state adapter after them.
     */
    private lateinit var concatAdapter: ConcatAdapter

    private lateinit var binding: ListWithHeaderBinding

    /**
     * A single dialog instance serves every removal: it is shown on Loading and hidden on Success
     * or Fail of the remove request.
     */
    private val dialogs = LoadingDialogFragment.newInstance()

    private val topAdapter =
        AddUserAdapter().apply {
            // The signed-in user's card edits their own contact details and password.
            setOnEditClickListener { findNavController().navigate(R.id.profileFragment, null, NavigationHelper.slideAnimations()) }
            // The same card also opens account settings for a password change.
            setOnChangePasswordClickListener {
                findNavController().navigate(R.id.accountSettingsFragment, null, NavigationHelper.slideAnimations())
            }
        }

    private val inviteAdapter =
        InviteAdapter().apply {
            // Inviting opens the user detail screen with no arguments.
            setOnAddUserClickListener { navigateToInviteUser() }
        }

    private val userListAdapter =
        UserListAdapter().apply {
            // Editing passes the tapped User to the detail screen, while removal goes through a
            // confirmation dialog first.
            setOnEditClickListener { navigateToUserDetail(it) }
            setOnRemoveClickListener { onUserRemoveRequested(it) }
        }

    private val emptyStateAdapter = EmptyStateAdapter()

    private fun renderState(state: UsersState) {
        when (state.getUsersRequest) {
            is Uninitialized, is Loading -> {
                binding.footerSection.flLoader.isVisible = true
                binding.headerSection.llTryAgain.isVisible = false
                binding.rvUsers.isVisible = false
            }
            is Success -> {
                binding.footerSection.flLoader.isVisible = false
                binding.headerSection.llTryAgain.isVisible = false
                binding.rvUsers.isVisible = true
            }
            is Fail -> {
                binding.footerSection.flLoader.isVisible = false
                binding.headerSection.llTryAgain.isVisible = true
                binding.rvUsers.isVisible = false
            }
        }

        // ConcatAdapter ignores adding an adapter it already holds and removing one it lacks, so
        // repeating this on every render keeps exactly one of the two. For example, no users gives
        // [top, invite, empty], and three users give [top, invite, list].
        if (state.users.isEmpty()) {
            concatAdapter.removeAdapter(userListAdapter)
            concatAdapter.addAdapter(emptyStateAdapter)
        } else {
            concatAdapter.removeAdapter(emptyStateAdapter)
            concatAdapter.addAdapter(userListAdapter)
        }

        // A null loggedInUser leaves the card showing whatever it last received.
        state.loggedInUser?.let { topAdapter.setUser(it) }
        // Submitted even when empty so that the list holds no stale rows if it is re-added later.
        userListAdapter.submitUsers(state.users)
    }

    private fun navigateToAddUser() {
        findNavController().navigate(R.id.AddUserFragment, null, NavigationHelper.slideAnimations())
    }

    private fun navigateToImport() {
        findNavController().navigate(R.id.ImportFragment, null, NavigationHelper.slideAnimations())
    }

    /**
     * Takes a View only so it fits a click-listener reference. The reload's new request state
     * makes renderState hide the retry header again.
     */
    private fun onRetryClicked(retryView: View) {
        viewModel.refreshUsers()
    }

    private fun showRemoveUserDialog(user: User) {
        // With no attached activity, no dialog appears and nothing is removed. Removal runs only
        // from the positive button.
        activity?.let {
            AlertDialogs.showConfirmDialog(
                activity = it,
                titleText = getString(R.string.dialog_remove_user_title),
                messageText = SpannableString(getString(R.string.dialog_remove_user_message)),
                negativeButtonText = getString(android.R.string.cancel),
                positiveButtonText = getString(R.string.dialog_remove),
                positiveButtonClicked = { removeUser(user) }
            )
        }
    }

    private fun removeUser(user: User) {
        viewModel.removeUser(user)
    }

    private fun navigateToUserDetail(user: User) {
        findNavController().navigate(
            R.id.UserDetailFragment,
            bundleOf(
                "contact_code" to user.contactCode,
                "full_name" to user.name,
                "email" to user.email,
                "mobile" to user.mobileNumber,
                "access_level" to user.accessLevel.paramName
            ),
            NavigationHelper.fadeAnimations()
        )
    }

    private fun onUserRemoveRequested(user: User) {
        showRemoveUserDialog(user)
    }

    private fun navigateToInviteUser() {
        findNavController().navigate(R.id.UserDetailFragment, null, NavigationHelper.fadeAnimations())
    }

    /**
     * withState reads the current state synchronously and renders it in full each time.
     */
    override fun invalidate() = withState(viewModel) { renderState(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.launchSurvey(lifecycle)

        // show error/success messages
        viewModel.apply {
            // uniqueOnly keeps an event from being shown again when the subscription restarts. A
            // null event shows nothing.
            onEach(UsersState::event, uniqueOnly()) { event ->
                when (event) {
                    is ErrorEvent -> {
                        Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                    }
                    is MessageEvent -> {
                        Toast.makeText(
                            context,
                            getString(R.string.user_removed, event.name),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    null -> {}
                }
            }

            onEach(UsersState::removeUserRequest, uniqueOnly()) { request ->
                when (request) {
                    is Loading -> {
                        dialogs.showLoading(childFragmentManager)
                    }
                    is Success, is Fail -> {
                        dialogs.hideLoading()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ListWithHeaderBinding.inflate(inflater, container, false).run {
            // binding is set before root is returned so that onViewCreated and renderState can use
            // it.
            binding = this
            root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apply {
            logUsersListViewed()
            // init RecyclerView
            concatAdapter = ConcatAdapter(topAdapter, inviteAdapter)
            binding.rvUsers.layoutManager = LinearLayoutManager(context)
            binding.rvUsers.adapter = concatAdapter

            with(binding) {
                // Retry asks the view model to fetch the users again.
                headerSection.btnTryAgain.setOnClickListener(::onRetryClicked)
            }
        }
    }

    companion object {
        fun newInstance() = UsersFragment()
    }
}
