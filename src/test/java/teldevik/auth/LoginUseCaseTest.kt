/*
 * Runs LoginUseCase on real AccountInteractor and DeviceInteractor whose data sources are dynamic
 * proxies. It checks the order of the form validation, how a failed and an accepted server reply
 * come back as Outcome, and what the login call receives. Each proxy answers by method name, and
 * the login call's arguments are recorded in logins.
 */
package teldevik.auth

import app.config2.BackendError
import app.config2.Outcome
import app.config2.Result2
import app.datasources.AccountDataSource
import app.datasources.DeviceDataSource
import app.interactors.AccountInteractor
import app.interactors.DeviceInteractor
import com.teldevik.core.entities.DeviceInfo
import com.teldevik.core.entities.Session
import io.reactivex.Completable
import io.reactivex.Single
import login.LoginError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

class LoginUseCaseTest {

    private val logins = mutableListOf<List<Any?>>()
    /**
     * Read each time login is called, so a test can change the reply before calling the use case.
     */
    private var loginReply: Result2 = Result2.Fail("The user name or password is incorrect.")

    /** Answers only the calls a log in makes; any other call fails the test. */
    private inline fun <reified T> dataSource(crossinline answer: (String, List<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args?.toList().orEmpty())
        } as T

    private val useCase = LoginUseCase(
        AccountInteractor(dataSource<AccountDataSource> { name, args ->
            when (name) {
                "login" -> { logins += args; Single.just(loginReply) }
                "saveSession" -> Completable.complete()
                else -> error("unexpected call $name")
            }
        }),
        DeviceInteractor(dataSource<DeviceDataSource> { name, _ ->
            when (name) {
                "getDeviceInfo" -> Single.just(DeviceInfo("Pixel", "15", "3.59.1"))
                "getInstallationId" -> Single.just("install-1")
                "getPushToken" -> Single.just("push-1")
                else -> error("unexpected call $name")
            }
        })
    )

    @Test
    fun theFormIsCheckedInOrderBeforeAnythingIsSent() {
        // Whitespace alone counts as empty, so "  " gives EMPTY_EMAIL before the password is
        // looked at. An address without a domain gives INVALID_EMAIL, and a blank password is
        // reported only once the address is valid.
        assertEquals(Outcome.Failure(LoginError.EMPTY_EMAIL), useCase.login("  ", "").blockingGet())
        assertEquals(Outcome.Failure(LoginError.INVALID_EMAIL), useCase.login("sam@", "").blockingGet())
        assertEquals(Outcome.Failure(LoginError.EMPTY_PASSWORD), useCase.login("sam@carter-electrical.example", " ").blockingGet())
        // None of these failures reached the account data source.
        assertTrue(logins.isEmpty())
    }

    @Test
    fun theServersMessageComesBackAsABackendError() {
        val outcome = useCase.login(" sam@carter-electrical.example ", "wrong").blockingGet()

        assertEquals(Outcome.Failure(BackendError("The user name or password is incorrect.")), outcome)
        // the address goes out trimmed, with the device's token, id and facts
        assertEquals(listOf("sam@carter-electrical.example", "wrong", "push-1", "install-1", "Pixel", "15", "3.59.1"), logins.single())
    }

    @Test
    fun anAcceptedLogInGivesTheSession() {
        val session = Session("token-1", null)
        loginReply = Result2.Success(session)

        assertEquals(Outcome.Success(session), useCase.login("sam@carter-electrical.example", "Sparky#2026").blockingGet())
    }
}
