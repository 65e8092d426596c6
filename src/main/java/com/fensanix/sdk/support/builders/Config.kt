/*
 * Carries the notification and welcome-text settings, which can only be built through the Builder.
 */
package com.fensanix.sdk.support.builders

import android.app.PendingIntent
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * How the SDK shows its notifications and its welcome text.
 */
class Config private constructor(
    @DrawableRes val notificationSmallIcon: Int,
    @ColorRes val notificationColorIcon: Int,
    val uriNotificationSound: Uri?,
    val openNotification: (() -> PendingIntent)?,
    val welcomeMessage: String
) {
    /**
     * An unset value stays at its default: 0 for both resources, null for the sound and the open
     * action, and an empty welcome text. Each setter returns the builder for chaining, and build
     * copies the current values, so it can be called more than once.
     */
    class Builder {
        private var smallIcon = 0
        private var colorIcon = 0
        private var sound: Uri? = null
        /**
         * Held as a factory, so a PendingIntent is made when it is asked for instead of being
         * stored.
         */
        private var open: (() -> PendingIntent)? = null
        private var welcome = ""

        fun setNotificationSmallIcon(@DrawableRes icon: Int) = apply { smallIcon = icon }
        fun setNotificationColorIcon(@ColorRes color: Int) = apply { colorIcon = color }
        fun setUriNotificationSound(uri: Uri?) = apply { sound = uri }
        fun setOpenNotification(intent: () -> PendingIntent) = apply { open = intent }
        fun setWelcomeMessage(message: String) = apply { welcome = message }
        fun build() = Config(smallIcon, colorIcon, sound, open, welcome)
    }
}
