/*
 * Exposes the device model, OS release and app version name.
 */
package app.shared

import android.os.Build

object DeviceInfo2 {
    fun getDeviceModel(): String = Build.MODEL

    fun getAppVersion(): String = BuildConfig.VERSION_NAME

    fun getOsVersion(): String = Build.VERSION.RELEASE
}
