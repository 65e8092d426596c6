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
import com.elteren.teldevik.ui.home.SignedInHome
import com.teldevik.core.entities.DeviceInfo
import io.reactivex.Single
import backend.BackendStandIn
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.elteren.teldevik.R
import com.elteren.teldevik.TeldevikApp
import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** ACCT-8: the sign-up wizard checks the e-mail with the server, moves through its steps and creates the account. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    private lateinit var url: String

    @Before
    fun setUp() {
        url = BackendStandIn.start()
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
    }

    companion object {
        /** Started before the app is created, which reads the stand-in's URL when it starts. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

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
    fun aFreeEmailLeadsToTheNameAndMobileStepAndThenToTheCodeStep() {
        val activity = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        fillFirstStep(activity, "new.customer@example.com")

        SignedInHome.waitFor { stepHost(activity).navController.currentDestination?.id == R.id.setNameAndMobileNumberFragment && currentStep(activity)?.view != null }
        val step = currentStep(activity)!!.requireView()
        step.findViewById<EditText>(R.id.et_name)!!.setText("Dana Volt")
        step.findViewById<EditText>(R.id.et_mobile_number)!!.setText("0412345678")
        idle()
        step.findViewById<android.view.View>(R.id.btn_continue)!!.performClick()

        SignedInHome.waitFor { stepHost(activity).navController.currentDestination?.id == R.id.verifyMobileNumberFragment }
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

        val login = URL(url + "AuthenticationService/voltexmobileapi/authentication/loginv2" +
                "?UserName=dana%40volt.example&Password=Volts%232026").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        val session = ObjectMapper().readTree(login.inputStream).path("Result")
        assertTrue(session.path("access_token").asText().isNotEmpty())
    }
}
