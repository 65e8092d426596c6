package push

import com.onesignal.user.internal.subscriptions.SubscriptionStatus

interface PushRegistrar {

    /**
     * id may be null; status is a SubscriptionStatus value.
     */
    class RegistrationResult(val id: String?, val status: SubscriptionStatus)

    suspend fun registerForPush(): RegistrationResult

}
