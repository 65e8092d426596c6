/*
 * Opens ScannerDialog over the given activity, tagged with this class's simple name. Any exception
 * thrown while the dialog is being created or shown goes to onError instead of propagating.
 */
package scan.camera

import analytics.Analytics
import androidx.fragment.app.FragmentActivity

internal class ScannerDialogLauncher(
    private val activity: FragmentActivity,
    private val analyticsManager: Analytics,
) : ScannerLauncher {

    override fun show(
        onSuccess: (String) -> Unit,
        onError: (Exception) -> Unit,
        onDismiss: () -> Unit,
    ) {
        try {
            ScannerDialog.newInstance(analyticsManager, onDismiss)
                .showScanner(
                    activity = activity,
                    tag = ScannerDialogLauncher::class.java.simpleName,
                    result = onSuccess,
                )
        } catch (exception: Exception) {
            onError(exception)
        }
    }
}
