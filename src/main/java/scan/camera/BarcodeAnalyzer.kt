package scan.camera

import androidx.camera.core.f_2
import androidx.camera.core.n_2
import com.google.android.gms.tasks.Task
import j8.b_2
import j8.c_2
import j8.d_2

internal class BarcodeAnalyzer(
    zoomCallback: d_2.b_2,
    private val onScan: (scannedBarcodeValue: String) -> Unit,
) : f_2.a_2 {

    private val barcodeScanner = c_2.a(
        b_2.a_2()
            .b(
                d_2.a_2(zoomCallback)
                    .a(),
            ).a(),
    )

    /**
     * A frame with no image is skipped without closing the proxy here.
     */
    override fun b(proxy: n_2) {
        val mediaImage = proxy.L0() ?: return
        val image = o8.a_2.a(mediaImage, proxy.v0().c())

        barcodeScanner.U(image)
            .f { barcodes -> onBarcodesScanned(barcodes) }
            .b { task -> closeProxyOnComplete(proxy, task) }
    }

    private fun onBarcodesScanned(barcodes: List<l8.a_2>) {
        // Only the first barcode counts; if its value is null, onScan is not called.
        barcodes.firstOrNull()
            ?.c()
            ?.let {
                onScan(it)
            }
    }

    private fun closeProxyOnComplete(proxy: n_2, @Suppress("UNUSED_PARAMETER") task: Task<*>) {
        proxy.close()
    }
}
