/*
 * Keeps the last known screen orientation and emits each change through a ValidationController.
 * The orientation is read from resources at construction. A callback on the context then compares
 * each new configuration with that value.
 */
package survey.util

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import survey.common.Logger
import survey.common.ValidationController
import app.talsano.events.ScreenOrientation

/**
 * Tracks screen orientation changes via Android's ComponentCallbacks.
 */
class OrientationTracker(
    private val appContext: Context,
    private val logger: Logger,
) : OrientationSource {
    private val orientationEvents = ValidationController()
    /**
     * This is set before init registers the callback, so the first configuration change is
     * compared against a real value.
     */
    private var currentOrientation: ScreenOrientation = detectOrientation()

    init {
        appContext.registerComponentCallbacks(
            object : ComponentCallbacks {
                override fun onConfigurationChanged(newConfig: Configuration) {
                    val detected = orientationFromRotation(newConfig.orientation)
                    // Configuration changes that keep the orientation, such as a locale change,
                    // emit nothing.
                    if (detected == currentOrientation) return
                    logger.log("screen orientation changed to: $detected")
                    orientationEvents.emit(detected)
                    // The value is updated after emitting, so listeners still see the old value in
                    // currentOrientation.
                    currentOrientation = detected
                }

                override fun onLowMemory() {}
            },
        )
    }

    override fun detectOrientation(): ScreenOrientation =
        orientationFromRotation(appContext.resources.configuration.orientation)

    override fun getOrientationEvents(): ValidationController = orientationEvents

    private fun orientationFromRotation(rotation: Int): ScreenOrientation =
        if (rotation == Configuration.ORIENTATION_LANDSCAPE) ScreenOrientation.LANDSCAPE else ScreenOrientation.PORTRAIT
}
