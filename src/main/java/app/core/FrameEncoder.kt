/*
 * Writes the held bitmap as one frame through the writer, then makes sure the shared timeline
 * manager exists and that its recorder has a positive duration. If writing throws an IOException,
 * the encoder logs a tag and sends an error report instead of rethrowing.
 */
package app.core

import android.graphics.Bitmap
import java.io.IOException

/**
 * Writes the current bitmap as a frame through a [FrameWriter].
 */
class FrameEncoder(@JvmField val writer: FrameWriter) {
    @JvmField var bitmap: Bitmap? = null

    fun encodeFrame(index: Int) {
        try {
            // With a null bitmap the call does nothing: no frame is written and the timeline
            // manager is neither created nor touched.
            bitmap?.let { bmp ->
                writer.writeFrame(index, bmp)
                if (TimelineManager.instance == null) {
                    val rules = Environment.Companion.get()
                    val platformInfo = DeviceInfo2.Companion.get()
                    TimelineManager.instance = TimelineManager(rules, platformInfo)
                }
                // The manager's sink must be a TimelineRecorder, or this cast throws, and the
                // IOException handler does not catch that.
                val timers = TimelineManager.instance!!.sink as TimelineRecorder
                // Fill in the duration once, if it has not been set yet
                if (timers.duration <= 0f)
                    timers.duration = VideoConfig.frameCount.framesToSeconds()
            }
        } catch(e: IOException) {
            DebugLog.tagged("cf")
            ErrorReport().withTitle("EncodeVideo::doEncode()").put("reason", e.message).report(
                2)
        }
    }

    companion object {
        @JvmField var enabled = true
    }

    init {
        DebugLog.ensureInitialized()
    }
}
