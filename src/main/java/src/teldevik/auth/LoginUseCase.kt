package teldevik.auth

import app.config2.BackendError
import app.config2.InputValidator
import app.config2.Outcome
import app.config2.Result2
import app.interactors.AccountInteractor
import app.interactors.DeviceInteractor

import com.teldevik.core.entities.DeviceInfo
import com.teldevik.core.entities.Session

import zg.r_2

class LoginUseCase(
    private val accountRepository: AccountInteractor,
    private val deviceRepository: DeviceInteractor
) {

    fun login(
        emailArg: String?,
        password: String?
    ): r_2<Outcome> {
        // The email is trimmed before checks and login, so surrounding spaces are not sent; the
        // password is passed on unchanged.
        val email = emailArg?.trim()
        // Checks run in order, so a blank email reports EMPTY_EMAIL before format or password
        // errors are considered.
        return when {
            !hasEmail(email) -> r_2.p(
                Outcome.Failure(
                    MessageEvent.EMPTY_EMAIL
                )
            )

            !isValidEmail(email) -> r_2.p(
                Outcome.Failure(
                    MessageEvent.INVALID_EMAIL
                )
            )

            !hasPassword(password) -> r_2.p(
                Outcome.Failure(
                    MessageEvent.EMPTY_PASSWORD
                )
            )

            else -> {
                // Both non-null checks always pass here, because the branches above rejected null
                // or blank values.
                val validEmail = requireNotNull(email)
                val validPassword = requireNotNull(password)

                r_2.x(
                    deviceRepository.getDeviceInfo(),
                    deviceRepository.getDeviceId(),
                    deviceRepository.getPushToken(),
                    ::zipDeviceInfo
                ).k { (deviceInfo, deviceId, pushToken) ->
                    accountRepository.login(
                        email = validEmail,
                        plainPassword = validPassword,
                        firebaseToken = pushToken,
                        deviceId = deviceId,
                        deviceModel = deviceInfo.deviceModel,
                        deviceVersion = deviceInfo.deviceVersion,
                        appVersion = deviceInfo.appVersion
                    )
                }.k { result: Result2 ->
                    when (result) {
                        is Result2.Success<*> -> {
                            // After a successful login, endSession runs and the original success
                            // result is then passed on.
                            accountRepository.endSession(result.value as Session).d(
                                r_2.p(result)
                            )
                        }

                        else -> r_2.p(result)
                    }
                }.q { result: Result2 ->
                    when (result) {
                        is Result2.Success<*> -> Outcome.Success(result.value)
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
        private fun zipDeviceInfo(
            deviceInfo: DeviceInfo,
            deviceID: String,
            pushNotificationToken: String
        ) = Triple(deviceInfo, deviceID, pushNotificationToken)
    }
}
