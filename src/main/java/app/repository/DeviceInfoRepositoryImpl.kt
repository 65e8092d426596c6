/*
 * Supplies device details, the Firebase push token and the installation id. Both token lookups
 * start once, when the repository builds its TokenSubjects. Each result is kept in a replay
 * subject of size one, so callers that subscribe later still receive the stored value.
 */
package app.repository

import app.datasources.DeviceDataSource
import android.os.Build
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.teldevik.core.entities.DeviceInfo
import io.reactivex.Single
import io.reactivex.subjects.ReplaySubject

class DeviceInfoRepositoryImpl : DeviceDataSource {

    private val tokens = TokenSubjects()

    /**
     * Waits for the installation id lookup if it has not yet finished.
     */
    override fun getInstallationId(): Single<String> =
        tokens.installationIdSubject.firstOrError()

    override fun getDeviceInfo(): Single<DeviceInfo> =
        Single.just(DeviceInfo(Build.MODEL, Build.VERSION.RELEASE, "3.59.1"))

    override fun getPushToken(): Single<String> =
        tokens.pushTokenSubject.firstOrError()

    class TokenSubjects {
        val pushTokenSubject = ReplaySubject.createWithSize<String>(1)
        val installationIdSubject = ReplaySubject.createWithSize<String>(1)

        init {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { onPushTokenComplete(it) }
            FirebaseInstallations.getInstance().getId().addOnCompleteListener { onInstallationIdComplete(it) }
        }

        // A failed task emits nothing and only completes, so firstOrError then signals
        // NoSuchElementException. If reading the result throws, the error is sent first, and the
        // onComplete that follows is ignored by the terminated subject.
        private fun onPushTokenComplete(task: Task<String>) {
            try {
                if (task.isSuccessful)
                    pushTokenSubject.onNext(task.result)
            } catch (e: Exception) {
                pushTokenSubject.onError(e)
            } finally {
                pushTokenSubject.onComplete()
            }
        }

        // Follows the same rules as the push token handler.
        private fun onInstallationIdComplete(task: Task<String>) {
            try {
                if (task.isSuccessful) {
                    installationIdSubject.onNext(task.result)
                }
            } catch (e: Exception) {
                installationIdSubject.onError(e)
            } finally {
                installationIdSubject.onComplete()
            }
        }
    }
}
