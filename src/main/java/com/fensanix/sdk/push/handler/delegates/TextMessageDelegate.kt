/*
 * Posts a chat message as a system notification. handle moves the work to the ui scheduler, where
 * post creates the notification channel when needed and builds the notification with the SDK's
 * global config for the icon, colour, sound and tap action, falling back to defaults when the
 * config or a field is missing. Every post uses the same notification id, so a new message
 * replaces the previous notification instead of stacking.
 */
package com.fensanix.sdk.push.handler.delegates

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.fensanix.sdk.Jivo
import com.fensanix.sdk.R
import com.fensanix.sdk.model.SdkContext
import com.fensanix.sdk.push.handler.PushMessageDelegate
import com.fensanix.sdk.support.async.Schedulers

/**
 * Posts the notification for an agent's message, with the icon, colour, sound and open-intent of
 * the SDK's Config.
 */
class TextMessageDelegate(
    private val context: SdkContext,
    private val schedulers: Schedulers
) : PushMessageDelegate {

    override fun handle(title: String, text: String) {
        // The caller may be on any thread; the notification is always built and posted on the ui
        // scheduler.
        schedulers.ui.execute { post(title, text) }
    }

    private fun post(title: String, text: String) {
        val appContext = context.appContext
        val manager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26 on. Creating an existing channel again does not create a
        // duplicate, but its importance cannot be changed afterwards, so a new IMPORTANCE_HIGH
        // value here does not reach devices that already have the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, appContext.getString(R.string.jivo_notification_channel), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        // The config is read at each post, so changes to it apply to the next notification. A null
        // config leaves every default in place.
        val config = Jivo.config
        val builder = NotificationCompat.Builder(appContext, CHANNEL_ID)
            .setContentTitle(title.ifEmpty { appContext.getString(R.string.jivo_notification_title) })
            .setContentText(text)
            .setAutoCancel(true)
            .setSmallIcon(config?.notificationSmallIcon?.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat)
        // A resource id of 0 is treated as unset, both here and for the small icon, which then
        // falls back to the system chat icon.
        config?.notificationColorIcon?.takeIf { it != 0 }?.let { builder.setColor(ContextCompat.getColor(appContext, it)) }
        config?.uriNotificationSound?.let { builder.setSound(it) }
        // openNotification is invoked on every post, so each notification gets the intent it
        // returns at that moment.
        config?.openNotification?.let { builder.setContentIntent(it()) }
        // Posting again with the same id replaces the earlier notification.
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    companion object {
        const val CHANNEL_ID = "jivo_chat"
        /**
         * A fixed id shared by every chat notification.
         */
        const val NOTIFICATION_ID = 0x4A56
    }
}
