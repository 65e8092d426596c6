/*
 * Screen state for verifying a mobile number: the number, the code from the server, a pending
 * event and the send request's progress.
 */
package com.elteren.teldevik.ui.create_account.verify_mobile_number

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import otp.OtpEvent

data class VerifyMobileNumberState(
    val mobileNumber: String,
    val verificationCode: String? = null,
    val event: OtpEvent? = null,
    val mobileCodeRequest: Async<*> = Uninitialized
) : MvRxState
