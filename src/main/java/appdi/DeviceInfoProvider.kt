/*
 * Returns a newly constructed DeviceInfo on every call; nothing is cached.
 */
package appdi

import device.DeviceInfo

/** What the device holds of its signed-in user, for the live chat (chat.ChatViewModel). */
object DeviceInfoProvider {
    @JvmStatic
    fun provide(): DeviceInfo = DeviceInfo()
}
