package push

import com.onesignal.user.internal.subscriptions.f_2

interface PushRegistrar {

    /**
     * id may be null; status is an f_2 value.
     */
    class RegistrationResult(val id: String?, val status: f_2)

    suspend fun registerForPush(): RegistrationResult

}
