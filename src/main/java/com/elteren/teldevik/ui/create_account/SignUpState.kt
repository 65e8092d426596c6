/*
 * Holds the sign-up wizard's data: SignUpStep orders the screens, and SignUpState collects each
 * step's answers, the current step and the account request, all of which SignUpViewModel updates
 * by copying.
 */
package com.elteren.teldevik.ui.create_account

import app.config2.DomainError
import app.config2.Outcome
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.teldevik.core.entities.Session

/** The steps of the sign-up wizard, in the order the user goes through them. */
enum class SignUpStep {
    EMAIL_AND_PASSWORD,
    NAME_AND_MOBILE_NUMBER,
    VERIFY_MOBILE_NUMBER,
    BUSINESS_DETAILS,
    ACCEPT_TERMS,
    ACCEPT_PRIVACY_POLICY,
    /**
     * Has no screen of its own: the host keeps the privacy policy step shown while the account
     * request runs.
     */
    CREATE_ACCOUNT
}

/** What the steps collected so far, the step on screen, and the final account request. */
data class SignUpState(
    val email: String? = null,
    val password: String? = null,
    val name: String? = null,
    val mobileNumber: String? = null,
    val businessName: String? = null,
    val electricalLicenceNumber: String? = null,
    val taxNumber: String? = null,
    val isQualifiedElectrician: Boolean = false,
    val step: SignUpStep = SignUpStep.EMAIL_AND_PASSWORD,
    val createAccountRequest: Async<Outcome<Session, DomainError>> = Uninitialized
) : MavericksState
