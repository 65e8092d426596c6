/*
 * Holds the users screen state and drives it from two Rx Single requests: one loads the logged-in
 * user together with the user list, the other removes a user. Each request is scheduled through
 * RequestTransformers and run with Mavericks execute, whose reducer copies the Async into
 * UsersState and, on success, also updates users, loggedInUser or event. Loading starts as soon as
 * the view model is built, and refreshUsers reruns the same load. The companion factory wires the
 * loaders, analytics and a SurveyPresenter from the application instance.
 */
package com.elteren.teldevik.ui.account.users

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import app.account2.UserListLoader
import app.account2.UserNameLoader
import analytics.Analytics
import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import base.BaseViewModel
import com.teldevik.core.entities.User
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.RequestTransformers
import app.config2.BackendError
import app.config2.DomainError
import app.config2.Outcome
import ui.account.users.ErrorEvent
import ui.account.users.MessageEvent
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter

class UserViewModel(
    initialState: UsersState,
    private val getUsersUseCase: UserListLoader,
    private val removeUserUseCase: UserNameLoader,
    private val analyticsManager: Analytics,
    private val surveyLauncher: SurveyLauncher,
) : BaseViewModel<UsersState>(initialState) {

    init {
        loadUsers()
    }

    private fun loadUsers() {
        // execute turns the Single into a series of Async values and calls the reducer for each,
        // Loading first and then Success or Fail; inside the lambda `this` is the current state.
        getUsersUseCase.loadUserList()
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute { usersRequest ->
                reduceUsersLoaded(this, usersRequest)
            }
    }

    /**
     * Only Success fills users and loggedInUser; Loading or Fail keep the previous list and record
     * just the request, so a failed refresh leaves the old users shown. A Success holding a null
     * pair gives an empty list and a null logged-in user.
     */
    private fun reduceUsersLoaded(usersState: UsersState, request: Async<Pair<User?, List<User>?>?>): UsersState {
        return when (request) {
            is Success -> {
                val loggedInUser = request()?.first
                val users = request()?.second
                usersState.copy(
                    users = users ?: listOf(),
                    loggedInUser = loggedInUser,
                    getUsersRequest = request
                )
            }
            else -> usersState.copy(
                getUsersRequest = request
            )
        }
    }

    private fun reduceUserRemoved(
        user: User,
        usersState: UsersState,
        request: Async<Outcome<String, DomainError>>,
    ): UsersState {
        // Normal update
        var state = usersState.copy(removeUserRequest = request)


        // Add additional events/updates
        if (request is Success) {
            // Only a Success request carries an Outcome; any other request records only
            // removeUserRequest.
            when (val result = request()) {
                is Outcome.Success -> {
                    // Filters by contactCode, so every listed user sharing the removed user's code
                    // drops out, and the Outcome's string value becomes a MessageEvent.
                    return state.copy(
                        users = usersState.users.filter { it.contactCode != user.contactCode },
                        event = MessageEvent(
                            result.value
                        )
                    )
                }
                is Outcome.Failure -> {
                    // Only a BackendError yields an ErrorEvent with its message; any other
                    // DomainError keeps whatever event the state already held.
                    state = when (result.error) {
                        is BackendError -> {
                            state.copy(
                                event = ErrorEvent((result.error as BackendError).message)
                            )
                        }
                        else -> state
                    }
                }
            }
        }

        return state
    }

    /**
     * The list is not fetched again after a removal; the reducer edits the local list instead.
     */
    fun removeUser(user: User) {
        removeUserUseCase.loadUserName(user)
            .compose(RequestTransformers.defaultSingleSchedulers())
            .execute { request ->
                reduceUserRemoved(
                    user,
                    this,
                    request
                )
            }
    }

    fun refreshUsers() {
        loadUsers()
    }

    fun launchSurvey(lifecycle: Lifecycle) {
        surveyLauncher.attach(ScreenName.USERS_LIST, lifecycle)
    }

    fun logUsersListViewed() {
        analyticsManager.trackScreen(ScreenName.USERS_LIST)
    }

    companion object : MavericksViewModelFactory<UserViewModel, UsersState> {

        override fun create(viewModelContext: ViewModelContext, state: UsersState): UserViewModel {
            // Both loaders are built on the same userRepository taken from the application's
            // repository provider.
            return UserViewModel(
                initialState = state,
                getUsersUseCase = UserListLoader(TeldevikApp.getInstance().getRepositoryProvider().userRepository),
                removeUserUseCase = UserNameLoader(TeldevikApp.getInstance().getRepositoryProvider().userRepository),
                analyticsManager = TeldevikApp.getInstance().analyticsManager,
                surveyLauncher = SurveyPresenter()
            )
        }

    }

}
