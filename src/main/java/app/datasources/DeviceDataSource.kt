/*
 * Each value comes back through a Single, so a caller can combine all three before making a
 * request.
 */
package app.datasources

import com.teldevik.core.entities.DeviceInfo
import io.reactivex.Single

/**
 * The device facts sent with log in, sign up and the push token registration.
 */
interface DeviceDataSource {
    fun getInstallationId(): Single<String>
    fun getDeviceInfo(): Single<DeviceInfo>
    fun getPushToken(): Single<String>
}
