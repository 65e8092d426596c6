/*
 * Wraps the chat SDK behind a singleton. initialize starts the SDK with the widget id, then
 * applies a notification config. The other methods forward push tokens, incoming push messages,
 * contact details and custom data to the SDK, and clear delegates to the SDK's own clear.
 */
package app.ralvino

import android.app.PendingIntent
import android.content.Context
import android.media.RingtoneManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import chat.UserInfo
import com.google.firebase.messaging.RemoteMessage
import com.fensanix.sdk.Jivo
import com.fensanix.sdk.model.pojo.CustomData
import com.fensanix.sdk.support.builders.Config
import com.fensanix.sdk.support.builders.ContactInfo

object JivoManager {

    @JvmStatic
    fun initialize(
        context: Context,
        widgetId: String,
        openNotificationIntent: PendingIntent,
        @DrawableRes notificationSmallIcon: Int,
        @ColorRes notificationColorIcon: Int
    ) {
        Jivo.init(context, widgetId, "")

        // Notifications use the system default notification sound, and every tap resolves to the
        // same PendingIntent passed in.
        val config = Config.Builder()
            .setNotificationSmallIcon(notificationSmallIcon)
            .setUriNotificationSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setNotificationColorIcon(notificationColorIcon)
            .setOpenNotification { openNotificationIntent }
            .setWelcomeMessage(WelcomeMessage.DEFAULT)
            .build()
        Jivo.setConfig(config)
    }

    @JvmStatic
    fun updatePushToken(token: String) {
        Jivo.updatePushToken(token)
    }

    @JvmStatic
    fun handleRemoteMessage(message: RemoteMessage): Boolean {
        return Jivo.handleRemoteMessage(message)
    }

    /**
     * The contact code and customer code are joined into one text line, passed as the fourth
     * ContactInfo argument.
     */
    fun setContactInfo(userInfo: UserInfo) {
        Jivo.setContactInfo(
            ContactInfo(
                userInfo.name,
                userInfo.email,
                userInfo.phoneNumber,
                "Contact code: ${userInfo.contactCode}, customer code: ${userInfo.customerCode}"
            )
        )
    }

    /**
     * Sends the SDK a one-entry list whose third argument carries the given URL.
     */
    fun setInsightsCustomData(insightsUrl: String) {
        val customData = listOf(
            CustomData(
                "Northwind Portal contact URL. Please click here.",
                "",
                insightsUrl,
                ""
            )
        )

        Jivo.setCustomData(customData)
    }

    @JvmStatic
    fun clear() = Jivo.clear()
}
