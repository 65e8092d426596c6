/*
 * Exposes device details and the push token from DeviceDataSource.
 */
package app.interactors

import app.datasources.DeviceDataSource

class DeviceInteractor(private val deviceDataSource: DeviceDataSource) {
    fun getDeviceInfo() = deviceDataSource.getDeviceInfo()

    /**
     * Reads getInstallationId.
     */
    fun getDeviceId() = deviceDataSource.getInstallationId()

    /**
     * getAppInfo and getPushToken make the same getPushToken call.
     */
    fun getAppInfo() = deviceDataSource.getPushToken()
    fun getPushToken() = deviceDataSource.getPushToken()
}
