/*
 * Drives the sign-up wizard screen by screen against the test backend, and also runs its view
 * model on its own. SignUpActivity hosts a fragment whose child NavHostFragment holds the steps.
 * stepHost() and currentStep() reach the step on screen, and the tests wait on its nav destination
 * before touching any of its views. signUpFromLauncher() walks every step from a country's landing
 * screen to home, taking the texted code from the backend. The other tests check a taken e-mail
 * and the final account creation.
 */
package com.elteren.teldevik.ui.create_account

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.binding.LoginFormBinding
import app.binding.SignUpFormBinding
import app.binding.WebViewBinding
import app.config2.Outcome
import app.datasources.DeviceDataSource
import app.interactors.DeviceInteractor
import app.repository.DeviceInfoRepositoryImpl
import backend.BackendStandIn
import com.elteren.teldevik.feature.StandInTest
import com.elteren.teldevik.ui.create_account.verify_mobile_number.VerifyMobileNumberViewModel
import com.elteren.teldevik.ui.home.HomeActivity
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

/** The sign-up wizard checks the e-mail with the server, moves through its steps and creates the account. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest : StandInTest() {

    /**
     * Runs the main looper and sleeps 10 ms, 30 times over, for at least 300 ms. This gives
     * background and delayed work time to land before the next tap.
     */
    private fun idle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    /**
     * Two levels down: first the activity's content fragment, then its child nav host that holds
     * the steps.
     */
    private fun stepHost(activity: SignUpActivity): NavHostFragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.activity_simple_content)!!
        return host.childFragmentManager.findFragmentById(R.id.sign_up_nav_host) as NavHostFragment
    }

    /**
     * The primary navigation fragment is the step being shown; it is null until the host has one.
     */
    private fun currentStep(activity: SignUpActivity): Fragment? = stepHost(activity).childFragmentManager.primaryNavigationFragment

    private fun fillFirstStep(activity: SignUpActivity, email: String) {
        SignedInHome.waitFor { currentStep(activity)?.view != null }
        // Binds only after the wait, so the step's fields exist.
        val form = SignUpFormBinding.bind(currentStep(activity)!!.requireView())
        form.emailInput.setText(email)
        form.passwordInput.setText("Volts#2026")
        // Lets the typed fields be processed before submitting.
        idle()
        form.submitButton.performClick()
    }

    /**
     * From the launcher in [country] (its landing button [button]): a free e-mail leads through the name and mobile step,
     * the texted code and the business step, where the tax number is typed key by key, a digit short first ([wrongCount]
     * says so), then the terms and the privacy policy to home.
     */
    private fun signUpFromLauncher(button: Int, country: String, mobile: String, taxNumber: String, wrongCount: Int) {
        // Tapping the landing's titleView starts sign-up. SignedInHome.started supplies the intent
        // it launched, from which the activity is built.
        SignedInHome.landing(button, country).requireViewById<View>(R.id.titleView).performClick()
        val activity = Robolectric.buildActivity(SignUpActivity::class.java, SignedInHome.started(SignUpActivity::class.java)).setup().get()
        fillFirstStep(activity, "new.customer@example.com")
        // A step counts as reached once the nav controller is on its destination and its fragment
        // has a view; the lambda then returns that view.
        val step = { id: Int -> SignedInHome.waitFor { stepHost(activity).navController.currentDestination?.id == id && currentStep(activity)?.view != null }; currentStep(activity)!!.requireView() }

        val names = step(R.id.setNameAndMobileNumberFragment)
        names.findViewById<EditText>(R.id.et_name)!!.setText("Dana Volt")
        names.findViewById<EditText>(R.id.et_mobile_number)!!.setText(mobile)
        idle()
        names.findViewById<View>(R.id.btn_continue)!!.performClick()

        val pin = step(R.id.verifyMobileNumberFragment).findViewById<EditText>(R.id.pin_entry)!!
        // The code is whatever the backend texted to this mobile number.
        SignedInHome.waitFor { BackendStandIn.current().textedCode(mobile) != null }
        // The pin is checked against the code the screen's request got back, which reaches its state after the text.
        SignedInHome.waitFor { withState(currentStep(activity)!!.javaClass.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(currentStep(activity)) as VerifyMobileNumberViewModel) { it.verificationCode } != null }
        idle()
        pin.setText(BackendStandIn.current().textedCode(mobile))

        // The business step's view is bound with LoginFormBinding. Its emailInput, passwordInput,
        // nameInput and footerText fields are used as they stand.
        val form = LoginFormBinding.bind(step(R.id.setBusinessDetailsFragment))
        form.emailInput.setText("Volt Electrical")
        form.passwordInput.setText("EC777")
        form.footerText.performClick()
        // One text change per key, as a keyboard sends them.
        val type = { keys: String -> keys.forEach { form.nameInput.append(it.toString()); shadowOf(Looper.getMainLooper()).idle() }; idle() }
        // All but the last digit goes in first, so the submit must show the country's
        // invalid-number message.
        type(taxNumber.dropLast(1))
        form.submitButton.performClick()
        // The error is found by its "text_error" tag in thirdRow and compared with the string
        // resource passed as wrongCount.
        SignedInHome.waitFor { form.thirdRow.findViewWithTag<TextView>("text_error")?.text == activity.getString(wrongCount) }
        type(taxNumber.takeLast(1))
        // The field must hold exactly the typed digits, with nothing added or dropped.
        assertEquals(taxNumber, form.nameInput.text.toString())
        form.submitButton.performClick()

        // Each step's button accepts and moves on, with the terms before the privacy policy.
        WebViewBinding.bind(step(R.id.acceptTermsFragment)).button.performClick()
        WebViewBinding.bind(step(R.id.acceptPrivacyPolicyFragment)).button.performClick()
        // Home is built from the intent the last step started. The test ends once home has a
        // current fragment.
        val home = Robolectric.buildActivity(HomeActivity::class.java, SignedInHome.started(HomeActivity::class.java)).setup().get()
        SignedInHome.waitFor { SignedInHome.current(home) != null }
    }

    @Test
    fun aNewAustralianCustomerSignsUpFromTheLauncherToHome() =
        signUpFromLauncher(R.id.btAustralia, "Australia", "0412345678", "51824753556", R.string.error_invalid_abn)

    @Test
    fun aNewNewZealandCustomerSignsUpFromTheLauncherToHome() =
        signUpFromLauncher(R.id.btNewZealand, "New Zealand", "0211234567", "9429041234567", R.string.error_invalid_nzbn)

    @Test
    fun aRegisteredEmailKeepsTheFirstStepAndSaysWhy() {
        val activity = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        // The backend already holds an account with this e-mail, so the server check must refuse
        // it.
        fillFirstStep(activity, "sam@carter-electrical.example")

        SignedInHome.waitFor { ShadowDialog.getLatestDialog() != null }
        // The wizard stays on the first step after the refusal dialog appears.
        assertEquals(R.id.setEmailAndPasswordFragment, stepHost(activity).navController.currentDestination?.id)
    }

    /** The device as the app reads it; Firebase gives no push token without Play services here. */
    private val device = object : DeviceDataSource {
        // Only the device info comes from the real repository; the installation id and push token
        // are fixed values.
        private val real = DeviceInfoRepositoryImpl()
        override fun getInstallationId(): Single<String> = Single.just("installation-1")
        override fun getDeviceInfo(): Single<DeviceInfo> = real.getDeviceInfo()
        override fun getPushToken(): Single<String> = Single.just("push-token-1")
    }

    @Test
    fun theLastStepCreatesTheAccountWithWhatTheStepsCollected() {
        val repositories = TeldevikApp.getInstance().repositoryProvider
        // The state starts at the last step, already holding every field the earlier steps would
        // have set.
        val viewModel = SignUpViewModel(
            SignUpState(
                email = "dana@volt.example", password = "Volts#2026", name = "Dana Volt", mobileNumber = "0412345678",
                businessName = "Volt Electrical", electricalLicenceNumber = "EC777", taxNumber = "51824753556",
                isQualifiedElectrician = true, step = SignUpStep.ACCEPT_PRIVACY_POLICY
            ),
            repositories.userRepository, DeviceInteractor(device), repositories.commonRepository
        )
        // Accepting the policy is what sends the create request.
        viewModel.onPrivacyAccepted()

        SignedInHome.waitFor { withState(viewModel) { it.createAccountRequest.complete } }
        val request = withState(viewModel) { it.createAccountRequest }
        // The request's text serves as the failure message. Both the request and its Outcome must
        // be Success.
        assertTrue(request.toString(), request is Success && request() is Outcome.Success)

        // Logging in with the new e-mail and password shows the account exists. orEmpty turns a
        // refused log-in into a failed check instead of a throw.
        assertTrue(standInSession(url, "dana@volt.example", "Volts#2026")?.optString("access_token").orEmpty().isNotEmpty())
    }
}
