package com.elteren.teldevik.ui.create_account

import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.binding.SignUpFormBinding
import app.config2.Outcome
import app.datasources.DeviceDataSource
import app.interactors.DeviceInteractor
import app.repository.DeviceInfoRepositoryImpl
import backend.BackendStandIn
import com.elteren.teldevik.feature.StandInTest
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.invoice_details.standInSession
import com.teldevik.core.entities.DeviceInfo
import io.reactivex.Single
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.elteren.teldevik.R
import com.elteren.teldevik.TeldevikApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** ACCT-8: the sign-up wizard checks the e-mail with the server, moves through its steps and creates the account. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest : StandInTest() {

    private fun idle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    private fun stepHost(activity: SignUpActivity): NavHostFragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.activity_simple_content)!!
        return host.childFragmentManager.findFragmentById(R.id.sign_up_nav_host) as NavHostFragment
    }

    private fun currentStep(activity: SignUpActivity): Fragment? = stepHost(activity).childFragmentManager.primaryNavigationFragment

    private fun fillFirstStep(activity: SignUpActivity, email: String) {
        SignedInHome.waitFor { currentStep(activity)?.view != null }
        val form = SignUpFormBinding.bind(currentStep(activity)!!.requireView())
        form.emailInput.setText(email)
        form.passwordInput.setText("Volts#2026")
        idle()
        form.submitButton.performClick()
    }

    @Test
    fun aFreeEmailLeadsThroughTheNameAndMobileStepAndTheTextedCodeToTheBusinessStep() {
        val activity = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        fillFirstStep(activity, "new.customer@example.com")

        SignedInHome.waitFor { stepHost(activity).navController.currentDestination?.id == R.id.setNameAndMobileNumberFragment && currentStep(activity)?.view != null }
        val step = currentStep(activity)!!.requireView()
        step.findViewById<EditText>(R.id.et_name)!!.setText("Dana Volt")
        step.findViewById<EditText>(R.id.et_mobile_number)!!.setText("0412345678")
        idle()
        step.findViewById<android.view.View>(R.id.btn_continue)!!.performClick()

        SignedInHome.waitFor { stepHost(activity).navController.currentDestination?.id == R.id.verifyMobileNumberFragment }
        SignedInHome.waitFor { BackendStandIn.current().textedCode("0412345678") != null }
        idle()
        currentStep(activity)!!.requireView().findViewById<EditText>(R.id.pin_entry)!!.setText(BackendStandIn.current().textedCode("0412345678"))
        SignedInHome.waitFor { stepHost(activity).navController.currentDestination?.id == R.id.setBusinessDetailsFragment }
    }

    @Test
    fun aRegisteredEmailKeepsTheFirstStepAndSaysWhy() {
        val activity = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        fillFirstStep(activity, "sam@carter-electrical.example")

        SignedInHome.waitFor { ShadowDialog.getLatestDialog() != null }
        assertEquals(R.id.setEmailAndPasswordFragment, stepHost(activity).navController.currentDestination?.id)
    }

    /** The device as the app reads it; Firebase gives no push token without Play services here. */
    private val device = object : DeviceDataSource {
        private val real = DeviceInfoRepositoryImpl()
        override fun getInstallationId(): Single<String> = Single.just("installation-1")
        override fun getDeviceInfo(): Single<DeviceInfo> = real.getDeviceInfo()
        override fun getPushToken(): Single<String> = Single.just("push-token-1")
    }

    @Test
    fun theLastStepCreatesTheAccountWithWhatTheStepsCollected() {
        val repositories = TeldevikApp.getInstance().repositoryProvider
        val viewModel = SignUpViewModel(
            SignUpState(
                email = "dana@volt.example", password = "Volts#2026", name = "Dana Volt", mobileNumber = "0412345678",
                businessName = "Volt Electrical", electricalLicenceNumber = "EC777", taxNumber = "51824753556",
                isQualifiedElectrician = true, step = SignUpStep.ACCEPT_PRIVACY_POLICY
            ),
            repositories.userRepository, DeviceInteractor(device), repositories.commonRepository
        )
        viewModel.onPrivacyAccepted()

        SignedInHome.waitFor { withState(viewModel) { it.createAccountRequest.complete } }
        val request = withState(viewModel) { it.createAccountRequest }
        assertTrue(request.toString(), request is Success && request() is Outcome.Success)

        assertTrue(standInSession(url, "dana@volt.example", "Volts#2026")?.optString("access_token").orEmpty().isNotEmpty())
    }
}
