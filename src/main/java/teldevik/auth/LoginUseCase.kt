/*
 * Checks login input, collects device details, and signs in through the account interactor. The
 * result is an RxJava Single of an Outcome holding either a Session or a DomainError. Invalid
 * input fails at once without any device or network call. Otherwise device info, device id and
 * push token are zipped, passed to the account login, and a successful result triggers endSession
 * before it is mapped to an Outcome.
 */
package teldevik.auth

import app.config2.BackendError
import app.config2.DomainError
import app.config2.InputValidator
import app.config2.Outcome
import app.config2.Result2
import app.interactors.AccountInteractor
import app.interactors.DeviceInteractor

import com.teldevik.core.entities.DeviceInfo
import com.teldevik.core.entities.Session
import io.reactivex.Single
import login.LoginError

class LoginUseCase(
    private val accountRepository: AccountInteractor,
    private val deviceRepository: DeviceInteractor
) {

    fun login(
        emailArg: String?,
        password: String?
    ): Single<Outcome<Session, DomainError>> {
        // Only the email is trimmed, and the trimmed value is what gets validated and sent. The
        // password is passed on unchanged.
        val email = emailArg?.trim()
        // Checks run in order and the first failure wins. For example, a blank email with a blank
        // password yields EMPTY_EMAIL.
        return when {
            !hasEmail(email) -> Single.just(
                Outcome.Failure(
                    LoginError.EMPTY_EMAIL
                )
            )

            !isValidEmail(email) -> Single.just(
                Outcome.Failure(
                    LoginError.INVALID_EMAIL
                )
            )

            !hasPassword(password) -> Single.just(
                Outcome.Failure(
                    LoginError.EMPTY_PASSWORD
                )
            )

            else -> {
                // The checks above already rule out null, so these calls only narrow the types.
                val validEmail = requireNotNull(email)
                val validPassword = requireNotNull(password)

                // zip waits for all three device sources. An error from any one of them fails the
                // whole login Single before the account call is made.
                Single.zip(
                    deviceRepository.getDeviceInfo(),
                    deviceRepository.getDeviceId(),
                    deviceRepository.getPushToken(),
                    ::zipDeviceInfo
                ).flatMap { (deviceInfo, deviceId, pushToken) ->
                    accountRepository.login(
                        email = validEmail,
                        password = validPassword,
                        pushNotificationToken = pushToken,
                        deviceID = deviceId,
                        deviceModel = deviceInfo.deviceModel,
                        deviceVersion = deviceInfo.deviceVersion,
                        appVersion = deviceInfo.appVersion
                    )
                }.flatMap { result: Result2 ->
                    when (result) {
                        is Result2.Success -> {
                            // The endSession Completable must finish before the same success
                            // result is emitted again. If it errors, the login Single errors
                            // instead.
                            accountRepository.endSession(result.value as Session).andThen(
                                Single.just(result)
                            )
                        }

                        else -> Single.just(result)
                    }
                }.map { result: Result2 ->
                    when (result) {
                        is Result2.Success -> Outcome.Success(result.value as Session)
                        else -> Outcome.Failure(
                            BackendError(result.message)
                        )
                    }
                }
            }
        }
    }

    private fun hasEmail(email: String?): Boolean = !email.isNullOrBlank()
    private fun hasPassword(password: String?): Boolean = !password.isNullOrBlank()
    private fun isValidEmail(email: String?): Boolean = InputValidator.isValidEmail(email)

    companion object {
        // This is referenced as ::zipDeviceInfo to fit zip's three-argument combiner. Its Triple
        // is destructured in the flatMap that follows.
        private fun zipDeviceInfo(
            deviceInfo: DeviceInfo,
            deviceID: String,
            pushNotificationToken: String
        ) = Triple(deviceInfo, deviceID, pushNotificationToken)
    }
}
