// Stand-in for the session-recording SDK (UXCam is not served here), with the calls the app makes.
// startWithConfiguration verifies the app key with the recording service, whose base URL comes from
// the system property "uxcam.baseUrl" (stubs/server's RecordingServer; with no setting nothing is
// sent and verification fails). The verify answer gives the links of the session and the user;
// verification listeners hear the outcome on the main thread, also when they are added after it.
// Screen names, events, the user identity and the occluded views are kept for the current session.
package com.uxcam

import android.os.Handler
import android.os.Looper
import android.view.View
import org.json.JSONObject
import uxcam.bridge.Callback
import uxconfig.UxCamConfig
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

object UXCam {
    private val mainThread get() = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArrayList<Callback>()
    private var sessionUrl: String? = null
    private var userUrl: String? = null
    private var failure: String? = null
    private var userIdentity: String? = null
    private val occludedViews = mutableListOf<WeakReference<View>>()

    // screen names tagged and events logged in the current session, in order
    private val timeline = CopyOnWriteArrayList<String>()

    @JvmStatic
    fun startWithConfiguration(config: UxCamConfig) {
        sessionUrl = null
        userUrl = null
        failure = null
        timeline.clear()
        Thread {
            val result = try {
                verify(config.appKey)
            } catch (e: Exception) {
                Result.failure(e)
            }
            mainThread.post {
                result.onSuccess { (session, user) ->
                    sessionUrl = session
                    userUrl = user
                }.onFailure { failure = it.message ?: it.toString() }
                listeners.forEach(::notify)
            }
        }.start()
    }

    private fun verify(appKey: String): Result<Pair<String, String>> {
        val baseUrl = System.getProperty("uxcam.baseUrl")
            ?: return Result.failure(IllegalStateException("no recording service set (uxcam.baseUrl)"))
        val connection = URL("${baseUrl}verify").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            val body = JSONObject().put("appKey", appKey).put("userIdentity", userIdentity)
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
            if (connection.responseCode != 200) {
                return Result.failure(IllegalStateException("verification refused (${connection.responseCode})"))
            }
            val answer = JSONObject(connection.inputStream.bufferedReader().readText())
            return Result.success(answer.getString("sessionUrl") to answer.getString("userUrl"))
        } finally {
            connection.disconnect()
        }
    }

    private fun notify(listener: Callback) {
        when {
            sessionUrl != null -> listener.onComplete()
            failure != null -> listener.onError(failure)
        }
    }

    @JvmStatic
    fun addVerificationListener(listener: Callback) {
        listeners.add(listener)
        if (sessionUrl != null || failure != null) mainThread.post { notify(listener) }
    }

    @JvmStatic
    fun urlForCurrentSession(): String? = sessionUrl

    @JvmStatic
    fun urlForCurrentUser(): String? = userUrl

    @JvmStatic
    fun occludeSensitiveView(view: View) {
        occludedViews.add(WeakReference(view))
    }

    @JvmStatic
    fun tagScreenName(screenName: String) {
        timeline.add("screen:$screenName")
    }

    @JvmStatic
    fun logEvent(eventName: String) {
        timeline.add("event:$eventName")
    }

    @JvmStatic
    fun logEvent(eventName: String, properties: Map<String, Any>) {
        timeline.add("event:$eventName$properties")
    }

    @JvmStatic
    fun reportExceptionEvent(throwable: Throwable) {
        timeline.add("exception:$throwable")
    }

    @JvmStatic
    fun setUserIdentity(identity: String?) {
        userIdentity = identity
    }
}
