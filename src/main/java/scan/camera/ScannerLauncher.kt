/*
 * Hides how the scanner is shown; each show call takes its own three callbacks for that one scan.
 */
package scan.camera

/**
 * Opens a barcode scanner: the scanned value goes to onSuccess, a scanner that cannot be shown to
 * onError, and closing it without a scan to onDismiss.
 */
interface ScannerLauncher {
    fun show(
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit,
        onDismiss: () -> Unit,
    )
}
