// Stands in for the camera and the barcode decoder behind the scanner dialog (scan.camera.ScannerDialog):
// CameraX has no camera implementation here (camera-camera2 is not in the build, and Robolectric
// has no camera), and ML Kit's decoder runs in Google Play services. Compiled with the tests.
package camera

import androidx.fragment.app.FragmentActivity
import scan.camera.ScannerDialog

object CameraStandIn {
    /**
     * Hands [barcode] to the open scanner dialog as its analyzer does after decoding a frame: the
     * dialog's result callback gets the value, then the dialog closes. Returns false when no
     * scanner dialog is open.
     */
    fun scan(activity: FragmentActivity, barcode: String): Boolean {
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ScannerDialog>().firstOrNull()
            ?: return false
        val onResult = ScannerDialog::class.java.getDeclaredField("onResult").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (onResult.get(dialog) as ((String) -> Unit)?)?.invoke(barcode)
        dialog.dismiss()
        return true
    }
}
