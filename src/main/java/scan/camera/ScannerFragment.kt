/*
 * Small dialog whose image view starts the barcode scanner and whose label closes it. A scanned
 * value goes straight to onScan. A launch failure shows a toast and then calls onDismiss, and
 * closing the scanner dialog also calls onDismiss, so the host hears about every way the flow can
 * end.
 */
package scan.camera

import analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.binding.NestedItemBinding
import com.elteren.teldevik.R
import com.elteren.teldevik.TeldevikApp

/**
 * Callbacks go in through the constructor rather than arguments, so a recreated fragment has none
 * to restore: it closes, and its host shows a new one.
 */
internal class ScannerFragment(
    private val onScan: (scannedBarcodeValue: String) -> Unit = {},
    private val onDismiss: () -> Unit = {},
) : DialogFragment(R.layout.nested_item) {

    private var binding: NestedItemBinding? = null
    // Stays null until onCreate, which is why the click handler calls it with ?. .
    private var scannerLauncher: ScannerLauncher? = null
    // Read from the app singleton when the fragment is constructed and passed on to the launcher.
    private val analyticsManager: Analytics = TeldevikApp.getInstance().analyticsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()

        // setStyle has to run before the dialog is created, so it belongs in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.Theme_AppCompat_Dialog)

        scannerLauncher = ScannerDialogLauncher(
            requireActivity(),
            analyticsManager,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the view inflated from the layout passed to the DialogFragment constructor.
        binding = NestedItemBinding.bind(view)

        binding?.apply {
            imageView.setOnClickListener(::onScanButtonClick)
            labelView.setOnClickListener(::onCloseClick)
        }
    }

    private fun onScanButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        scannerLauncher?.show(
            onSuccess = onScan,
            onError = ::onScanError,
            onDismiss = ::onDismissClick,
        )
    }

    private fun onScanError(@Suppress("UNUSED_PARAMETER") exception: Exception) {
        Toast.makeText(requireContext(), getString(R.string.android_feature_unavailable), Toast.LENGTH_SHORT).show()
        // Calling onDismiss after the toast lets the host close this dialog once scanning is
        // unavailable.
        onDismiss()
    }

    private fun onDismissClick() {
        onDismiss()
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        onDismiss()
    }

    companion object {

        @Suppress("LeakingThis")
        fun newInstance(
            onScan: (String) -> Unit,
            onDismiss: () -> Unit,
        ) = ScannerFragment(
            onScan = onScan,
            onDismiss = onDismiss,
        )
    }
}
