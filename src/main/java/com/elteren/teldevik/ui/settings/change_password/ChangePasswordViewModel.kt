/*
 * Holds the state of a change-password screen and turns field edits and a submit action into a
 * validated save request. Each setter copies the typed value into ChangePasswordState. submit
 * reads that state and asks SavePasswordUseCase to validate the three fields. On success it
 * executes the returned request and stores its result in changePasswordRequest; on failure it
 * stores a PasswordErrorEvent in event. reset clears that event, while survey attachment and
 * screen tracking are separate calls made by the screen.
 */
package com.elteren.teldevik.ui.settings.change_password

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import app.config2.DomainError
import app.config2.Outcome
import events.ChangePasswordError
import events.PasswordErrorEvent
import app.account.password.SavePasswordError
import app.account.password.SavePasswordUseCase
import androidx.lifecycle.Lifecycle
import analytics.Analytics
import analytics.ScreenName
import base.BaseViewModel
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter
import com.elteren.teldevik.TeldevikApp

class ChangePasswordViewModel(
    initialState: ChangePasswordState,
    private val savePasswordUseCase: SavePasswordUseCase,
    private val analyticsManager: Analytics,
    private val surveyLauncher: SurveyLauncher,
) :
    BaseViewModel<ChangePasswordState>(initialState) {

    /**
     * Each create call builds its dependencies from the TeldevikApp instance, so the app must be
     * set up before the screen opens.
     */
    companion object : MavericksViewModelFactory<ChangePasswordViewModel, ChangePasswordState> {
        @JvmStatic
        override fun create(
            viewModelContext: ViewModelContext,
            state: ChangePasswordState
        ): ChangePasswordViewModel {
            val accountInteractor = TeldevikApp.getInstance().getRepositoryProvider().userRepository
            val savePasswordUseCase = SavePasswordUseCase(accountInteractor)
            val analyticsManager = TeldevikApp.getInstance().analyticsManager
            val surveyLauncher = SurveyPresenter()
            return ChangePasswordViewModel(state, savePasswordUseCase, analyticsManager, surveyLauncher)
        }
    }

    /**
     * Only the one-shot error event is cleared; the typed passwords stay in state.
     */
    private fun ChangePasswordState.resetState() = copy(
            event = null
    )

    private fun DomainError?.toPasswordError(): ChangePasswordError {
        // Maps each validation error from the use case to the matching screen error, one branch
        // per enum value.
        return when (this as SavePasswordError) {
            SavePasswordError.EMPTY_CURRENT_PASSWORD -> ChangePasswordError.CURRENT_PASSWORD_EMPTY
            SavePasswordError.EMPTY_NEW_PASSWORD -> ChangePasswordError.NEW_PASSWORD_EMPTY
            SavePasswordError.PASSWORD_LENGTH_INVALID -> ChangePasswordError.PASSWORD_WRONG_LENGTH
            SavePasswordError.EMPTY_CONFIRM_NEW_PASSWORD -> ChangePasswordError.CONFIRM_NEW_PASSWORD_EMPTY
            SavePasswordError.PASSWORDS_DO_NOT_MATCH -> ChangePasswordError.PASSWORDS_DO_NOT_MATCH
        }
    }

    private fun ChangePasswordState.withConfirmPassword(confirmPassword: String) =
            copy(newPasswordConfirm = confirmPassword)

    private fun ChangePasswordState.withCurrentPassword(currentPassword: String) =
            copy(currentPassword = currentPassword)

    private fun ChangePasswordState.withNewPassword(newPassword: String) = copy(newPassword = newPassword)

    private fun ChangePasswordViewModel.savePassword(state: ChangePasswordState) {
        val result = savePasswordUseCase
                .validate(
                        currentPassword = state.currentPassword,
                        newPassword = state.newPassword,
                        passwordConfirm = state.newPasswordConfirm
                )
        // Validation runs before any request is made. On success, execute copies each Async state
        // of the request into changePasswordRequest; on failure, nothing is sent and only the
        // error event is set.
        when (result) {
            is Outcome.Success -> result.value.execute {
                copy(changePasswordRequest = it)
            }
            is Outcome.Failure -> setState { withSaveError(this, result) }
        }
    }

    private fun withSaveError(
            state: ChangePasswordState,
            errorStrain: Outcome<*, *>
    ): ChangePasswordState {
        // savePassword calls this only from its Failure branch, which this cast relies on.
        val error = (errorStrain as Outcome.Failure<DomainError>).error
        return state.copy(event = PasswordErrorEvent(error.toPasswordError()))
    }

    /**
     * The screen calls this after showing an error so the same event is not shown again.
     */
    fun reset() = setState { resetState() }

    /**
     * Set the confirm password. This function will not validate if the new password and confirm new password match
     * until the user tries to save the password
     */
    fun setConfirmPassword(confirmPassword: String) = setState { withConfirmPassword(confirmPassword) }

    fun setCurrentPassword(currentPassword: String) = setState { withCurrentPassword(currentPassword) }

    fun setNewPassword(newPassword: String) = setState { withNewPassword(newPassword) }

    /**
     * The fields validated are the ones held in state when withState runs the block.
     */
    fun submit() = withState { savePassword(it) }

    fun showSurvey(lifecycle: Lifecycle) {
        // The survey is tied to the given lifecycle and to the password screen name.
        surveyLauncher.attach(ScreenName.PASSWORD, lifecycle)
    }

    /**
     * Records one screen view for the password screen; this is independent of showSurvey.
     */
    fun logPasswordEvent() {
        with(analyticsManager) {
            trackScreen(ScreenName.PASSWORD)
        }
    }
}
