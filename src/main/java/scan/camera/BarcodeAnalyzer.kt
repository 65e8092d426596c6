/*
 * CameraX analyzer that passes each frame to an ML Kit barcode scanner configured to send zoom
 * suggestions to zoomCallback. It forwards the raw value of the first barcode found to onScan.
 * Every frame's proxy has to be closed before CameraX delivers the next one, so the proxy is
 * closed in the complete listener rather than in the success path.
 */
package scan.camera

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

internal class BarcodeAnalyzer(
    zoomCallback: ZoomSuggestionOptions.ZoomCallback,
    private val onScan: (scannedBarcodeValue: String) -> Unit,
) : ImageAnalysis.Analyzer {

    private val barcodeScanner = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder()
            .setZoomSuggestionOptions(
                ZoomSuggestionOptions.Builder(zoomCallback)
                    .build(),
            ).build(),
    )

    /**
     * A frame with no image is skipped and its proxy is closed here.
     */
    @androidx.annotation.OptIn(androidx.camera.core.ExperimentalGetImage::class)
    override fun analyze(proxy: ImageProxy) {
        val mediaImage = proxy.image ?: run {
            proxy.close()
            return
        }
        // Passing the rotation lets the scanner read the frame upright.
        val image = InputImage.fromMediaImage(mediaImage, proxy.imageInfo.rotationDegrees)

        barcodeScanner.process(image)
            .addOnSuccessListener { barcodes -> onBarcodesScanned(barcodes) }
            .addOnCompleteListener { task -> closeProxyOnComplete(proxy, task) }
    }

    private fun onBarcodesScanned(barcodes: List<Barcode>) {
        // An empty result, or a first barcode whose rawValue is null, produces no call.
        barcodes.firstOrNull()
            ?.rawValue
            ?.let {
                onScan(it)
            }
    }

    private fun closeProxyOnComplete(proxy: ImageProxy, @Suppress("UNUSED_PARAMETER") task: Task<*>) {
        proxy.close()
    }
}
