package scan.camera

import analytics.Analytics
import androidx.fragment.app.u_2

internal class ScannerDialogLauncher(
    private val activity: u_2,
    private val analyticsManager: Analytics,
) : ScannerLauncher {

    override fun show(
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit,
        onDismiss: () -> Unit,
    ) {
        try {
            // Any exception from creating or showing the dialog goes to onError instead of the
            // caller.
            BarcodeScanDialog.newInstance(analyticsManager, onDismiss)
                .showScanner(
                    fragmentManager = activity,
                    tag = ScannerDialogLauncher::class.java.simpleName,
                    onSuccess = onSuccess,
                )
        } catch (exception: Exception) {
            onError(exception)
        }
    }
}
