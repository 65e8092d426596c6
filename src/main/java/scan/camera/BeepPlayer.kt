package scan.camera

import android.media.AudioManager
import android.media.ToneGenerator

internal class BeepPlayer {

    // Maximum tone volume
    private val toneGenerator = ToneGenerator(AudioManager.STREAM_ALARM, 100)

    @Suppress("MagicNumber")
    fun playBeep() {
        // Plays for 150 milliseconds and does not block.
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150)
    }

    /**
     * Call this method when player is no longer needed in order to free resources
     * previously allocated
     */
    fun release() {
        toneGenerator.release()
    }

    companion object
}
