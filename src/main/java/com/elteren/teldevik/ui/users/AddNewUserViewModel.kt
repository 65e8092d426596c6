/*
 * Holds the form state for adding a new user or editing an existing one, and sends it to the
 * backend. The Mavericks factory builds the first state from the hosting fragment's values, and
 * that choice decides add versus edit mode. On creation, the country details are loaded to set
 * mobile-number length and mask rules. The setters copy each field into state, and onSubmitClicked
 * sends that state to register or update. The async result is stored in addNewUserRequest, and any
 * resulting event stays in state until clearError resets it.
 */
package com.elteren.teldevik.ui.users

import app.account2.AccountRegistration
import app.account2.AddUserError
import app.account2.UserUpdate
import app.base.BaseMvRxViewModel
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.teldevik.core.entities.UserAccessLevel
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.RequestTransformers
import app.config2.BackendError
import app.config2.Outcome
import country.GetCountryDetailsUseCase
import events.AddNewUserError
import events.UserAdded
import events.UserUpdated

/**
 * getCurrentCountryDetailsUseCase is not kept as a property; only the init block uses it, once.
 */
class AddNewUserViewModel(
  initialState: AddNewUserState,
  getCurrentCountryDetailsUseCase: GetCountryDetailsUseCase,
  private val addUserUseCase: AccountRegistration,
  private val updateUserUseCase: UserUpdate
) : BaseMvRxViewModel<AddNewUserState>(
  initialState
) {
  companion object: MavericksViewModelFactory<AddNewUserViewModel, AddNewUserState> {

    override fun initialState(viewModelContext: ViewModelContext): AddNewUserState {
      // The cast assumes the view model is scoped to an AddNewUserFragment; a different
      // ViewModelContext throws ClassCastException.
      val fragment = (viewModelContext as FragmentViewModelContext).fragment<AddNewUserFragment>()
      val contactCode = fragment.getContactCode()
      val fullName = fragment.getFullName()
      val email = fragment.getEmail()
      val mobile = fragment.getMobile()
      val accessLevel = fragment.getAccessLevel()

      // Edit mode needs a non-empty contact code. A null or "" code gives a blank add-mode state,
      // and the fragment's name, email and mobile are then ignored.
      return if (contactCode != null && contactCode.isNotEmpty()) {
        AddNewUserState(
          isEdit = contactCode != null && contactCode.isNotEmpty(),
          contactCode = contactCode,
          fullName = fullName,
          email = email,
          mobile = mobile,
          accessLevel = when (accessLevel) {
            // The access-level string is compared with ORDER_ONLY's paramName; any other value,
            // null included, maps to ADMIN.
            UserAccessLevel.ORDER_ONLY.paramName -> UserAccessLevel.ORDER_ONLY
            else -> UserAccessLevel.ADMIN
          }
        )
      } else {
        AddNewUserState(isEdit = false)
      }
    }

    /**
     * Every use case is built from the app's repository provider, and register and update share
     * the same common and user repositories.
     */
    override fun create(viewModelContext: ViewModelContext, state: AddNewUserState): AddNewUserViewModel {
      val getCurrentCountryDetailsUseCase = GetCountryDetailsUseCase(
        TeldevikApp.getInstance().getRepositoryProvider().commonRepository
      )
      val addUserUseCase = AccountRegistration(
        TeldevikApp.getInstance().getRepositoryProvider().commonRepository,
        TeldevikApp.getInstance().getRepositoryProvider().userRepository
      )

      val updateUserUseCase = UserUpdate(
        TeldevikApp.getInstance().getRepositoryProvider().commonRepository,
        TeldevikApp.getInstance().getRepositoryProvider().userRepository
      )
      return AddNewUserViewModel(
        state,
        getCurrentCountryDetailsUseCase,
        addUserUseCase,
        updateUserUseCase
      )
    }
  }

  init {
    // Applies the country's mobile number rules once they are loaded
    getCurrentCountryDetailsUseCase.execute().compose(RequestTransformers.defaultSingleSchedulers())
      .execute {
        // While loading or after a failure, it() gives null, so the state is returned unchanged.
        it()?.let { details ->
          copy(
            mobileNumberMaxLength = details.mobileNumberMaxLength,
            mobileNumberMaskIndices = details.mobileNumberMaskIndices
          )
        } ?: this
      }
  }

  /**
   * withState takes a snapshot, so the request uses the field values as they are at the moment of
   * the click.
   */
  private fun submitNewUser() = withState { state ->
    addUserUseCase.register(
        fullName = state.fullName,
        password = state.password,
        mobileNumber = state.mobile,
        emailAddress = state.email,
        userLevel = state.accessLevel
      )
      .compose(RequestTransformers.defaultSingleSchedulers())
      .execute {
        // addNewUserRequest follows every async step (loading, failure, success), while event is
        // set only below.
        var newState = copy(
          addNewUserRequest = it
        )

        // A failed request sets no event; the failure can only be read from addNewUserRequest.
        if (it is Success) {
          if (it() is Outcome.Failure) {
            val outcome = it()!!
            // A BackendError becomes a message, with a null message turned into "". Any other
            // error is cast to AddUserError and passed on as is.
            when ((outcome as Outcome.Failure<*>).error) {
              is BackendError -> newState = newState.copy(
                event = AddNewUserError(
                  message = (outcome.error as BackendError).message ?: ""
                )
              )
              else -> newState = newState.copy(
                event = AddNewUserError(
                  error = (outcome.error as AddUserError)
                )
              )
            }
          } else {
            // Any non-Err outcome is cast to Outcome.Success, so Outcome must have only these two
            // cases.
            newState = newState.copy(
              event = UserAdded(
                name = (it()!! as Outcome.Success<String>).value
              )
            )
          }
        }

        newState
      }
  }

  /**
   * isEdit is true only when initialState saw a non-empty contact code, so requireNotNull holds on
   * this path.
   */
  private fun submitUpdateUser() = withState { state ->
    updateUserUseCase.updateUser(
        contactCode = requireNotNull(state.contactCode),
        fullName = state.fullName,
        password = state.password,
        mobileNumber = state.mobile,
        emailAddress = state.email,
        userLevel = state.accessLevel
      )
      .compose(RequestTransformers.defaultSingleSchedulers())
      .execute {
        var newState = copy(
          addNewUserRequest = it
        )

        if (it is Success) {
          if (it() is Outcome.Failure) {
            val outcome = it()!!
            when ((outcome as Outcome.Failure<*>).error) {
              is BackendError -> newState = newState.copy(
                event = AddNewUserError(
                  message = (outcome.error as BackendError).message ?: ""
                )
              )
              else -> newState = newState.copy(
                event = AddNewUserError(
                  error = (outcome.error as AddUserError)
                )
              )
            }
          } else {
            // Same handling as the add path, except that success emits UserUpdated with the
            // returned name.
            newState = newState.copy(
              event = UserUpdated(
                name = (it()!! as Outcome.Success<String>).value
              )
            )
          }
        }

        newState
      }
  }

  fun clearError() {
    // This clears any event, success events included, not only errors.
    setState { copy(event = null) }
  }

  fun setAccessLevel(accessLevel: UserAccessLevel) {
    setState {
      copy(accessLevel = accessLevel)
    }
  }

  /**
   * isEdit is fixed when the state is created, so one screen instance always takes the same submit
   * path.
   */
  fun onSubmitClicked() = withState { state ->
    when (state.isEdit) {
      true -> submitUpdateUser()
      false -> submitNewUser()
    }
  }

  fun setEmail(email: String) {
    setState {
      copy(email = email)
    }
  }

  fun setMobile(mobile: String) {
    setState {
      copy(mobile = mobile)
    }
  }

  fun setName(name: String) {
    setState {
      copy(fullName = name)
    }
  }

  fun setPassword(password: String) {
    setState {
      copy(password = password)
    }
  }
}
