/*
 * Reports the device's total RAM in whole megabytes, read from ActivityManager.MemoryInfo.
 */
package app.core

import android.app.ActivityManager
import android.app.Application
import android.content.Context

class DeviceMemory(context: Application) {
    val context: Context = context

    companion object {
        @JvmStatic
        fun totalMemoryMb(context: Context): Int {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val mi = ActivityManager.MemoryInfo()
            am.getMemoryInfo(mi)
            // totalMem is in bytes and the division truncates, so 3,500,000,000 bytes gives 3337.
            return (mi.totalMem / (1024 * 1024)).toInt()
        }
    }
}
