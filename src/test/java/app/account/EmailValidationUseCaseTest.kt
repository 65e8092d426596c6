/*
 * Drives EmailValidationUseCase through a real AccountInteractor over a proxied AccountDataSource.
 * The proxy records every reset request and answers with whatever reply currently holds. Local
 * refusals therefore show up as an empty record, and server answers come back as Outcome values.
 */
package app.account

import account.EmailValidationError
import app.config2.BackendError
import app.config2.Outcome
import app.config2.Result2
import app.datasources.AccountDataSource
import app.interactors.AccountInteractor
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

/** Forgot password: the address is checked, then the reset is asked for and the server's message shown. */
class EmailValidationUseCaseTest {

    /**
     * Addresses passed to requestPasswordReset, in call order.
     */
    private val requested = mutableListOf<String>()
    /**
     * Reassigned mid-test, which changes the answer for every later call.
     */
    private var reply: Result2 = Result2.Success(Unit, "We've sent you an email to reset your password.")

    private val useCase = EmailValidationUseCase(AccountInteractor(
        Proxy.newProxyInstance(AccountDataSource::class.java.classLoader, arrayOf(AccountDataSource::class.java)) { _, method, args ->
            check(method.name == "requestPasswordReset") { "unexpected call ${method.name}" }
            // The address is the first argument, and any other data source method fails the check
            // above.
            requested += args[0] as String
            Single.just(reply)
        } as AccountDataSource
    ))

    @Test
    fun aMissingOrMalformedAddressIsRefusedWithoutARequest() {
        assertEquals(Outcome.Failure(EmailValidationError.EMPTY_EMAIL), useCase.validate(null).blockingGet())
        // A non-null but malformed address gets INVALID_EMAIL, while null gets EMPTY_EMAIL.
        assertEquals(Outcome.Failure(EmailValidationError.INVALID_EMAIL), useCase.validate("sam.example").blockingGet())
        // Neither refusal reached the data source.
        assertTrue(requested.isEmpty())
    }

    @Test
    fun theServersAnswerIsPassedOn() {
        assertEquals(Outcome.Success("We've sent you an email to reset your password."),
            useCase.validate("sam@carter-electrical.example").blockingGet())

        // A Fail reply's message is passed on as a BackendError, not as a validation error.
        reply = Result2.Fail("We couldn't find an account with that email address.")
        assertEquals(Outcome.Failure(BackendError("We couldn't find an account with that email address.")),
            useCase.validate("nobody@example.example").blockingGet())
        // Both valid addresses reached the data source, in order.
        assertEquals(listOf("sam@carter-electrical.example", "nobody@example.example"), requested)
    }
}
