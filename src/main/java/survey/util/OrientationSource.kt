/*
 * Gives the current screen orientation and the controller that emits its changes.
 */
package survey.util

import survey.common.ValidationController
import app.talsano.events.ScreenOrientation

interface OrientationSource {
    fun detectOrientation(): ScreenOrientation

    fun getOrientationEvents(): ValidationController

}
