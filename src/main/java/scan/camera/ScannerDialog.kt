/*
 * Shows a full-screen dialog with a back-camera preview, an image capture use case and a barcode
 * analysis use case, all bound to the dialog's own lifecycle. The first decoded string goes to a
 * callback supplied by the caller, and then the dialog closes. The camera is started from
 * onViewCreated, which asks for CAMERA permission if it is missing, and again on every onResume
 * while permission is held. startCamera waits on the camera provider future and then runs
 * bindCamera on the main executor. After a successful bind, bindControls wires the close, flash
 * and overlay views, and the scanned flag keeps later frames from repeating the result.
 */
package scan.camera

import analytics.Analytics
import analytics.ScreenName
import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.binding.CameraPreviewBinding
import app.survey.SurveyPresenter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions
import snackbar.showSnackErrorBar

/**
 * Full-screen dialog that shows a back-camera preview and reports the first scanned code through
 * onResult. analyticsManager and onDismiss are set only by newInstance, so create it there;
 * analyticsManager is lateinit and read in onViewCreated only when set (a recreated dialog
 * has none).
 */
class ScannerDialog : DialogFragment() {
    /**
     * This is read only behind an isInitialized check, because an instance created without
     * newInstance never receives it.
     */
    private lateinit var analyticsManager: Analytics
    /**
     * This is invoked only from the close button, so a dismissal after a successful scan does not
     * call it.
     */
    private var onDismiss: () -> Unit = { }
    private var binding: CameraPreviewBinding? = null
    private var camera: Camera? = null
    /**
     * showScanner sets this; if it is null when a code arrives, the dialog still beeps and
     * dismisses but no caller receives the value.
     */
    private var onResult: ((String) -> Unit)? = null
    /**
     * Once set, this stays true for the life of the instance, so frames decoded before dismiss
     * takes effect are ignored.
     */
    private var scanned = false

    private val scanGuard = BeepPlayer()

    /**
     * The launcher is registered at construction, before the fragment is created; if permission is
     * denied, the preview stays unbound and this callback does nothing.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) startCamera()
        }

    /**
     * showSurvey in onViewCreated and hideSurvey in onDestroyView both use SCAN_BARCODE, so each
     * view shows and hides it once.
     */
    private val eventTracker = SurveyPresenter()

    /**
     * This is saved in onSaveInstanceState and read back in onViewStateRestored to pick the flash
     * icon.
     */
    private var flashOn = false

    /**
     * Below R, this sets decorView flags and shows the action bar; from R on, only the status bars
     * are shown through the insets controller. It returns quietly when there is no dialog.
     */
    private fun showSystemBars() {
        val dialog = dialog ?: return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            dialog.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            dialog.actionBar?.show()
        } else {
            dialog.window?.decorView?.windowInsetsController?.show(WindowInsets.Type.statusBars())
        }
    }

    /**
     * This mirrors showSystemBars and is called from onViewCreated, so the preview also covers the
     * status bar area.
     */
    private fun hideSystemBars() {
        val dialog = dialog ?: return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            dialog.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            dialog.actionBar?.hide()
        } else {
            dialog.window?.decorView?.windowInsetsController?.hide(WindowInsets.Type.statusBars())
        }
    }

    override fun getTheme(): Int = R.style.FullScreenDialogTheme

    /**
     * Outside touches do not cancel the dialog, and the title feature is requested before any
     * content is set.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is kept for the dialog's lifetime; every later access uses safe calls
        // because it may be null.
        binding = CameraPreviewBinding.inflate(inflater)

        return binding?.root
    }

    /**
     * This undoes what onViewCreated set up for the view: it restores the bars, calls release on
     * the beep player and hides the survey.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        showSystemBars()
        scanGuard.release()
        eventTracker.hideSurvey(ScreenName.SCAN_BARCODE)
    }

    override fun onStart() {
        super.onStart()
        // Setting the window to MATCH_PARENT in onStart, once the window exists, makes the dialog
        // cover the whole screen.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onResume() {
        super.onResume()

        // Rebinding on every resume is harmless, because bindCamera calls unbindAll before
        // binding, which replaces the use cases instead of adding to them.
        if (hasCameraPermission()) {
            startCamera()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IS_FLASH_ON, flashOn)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (::analyticsManager.isInitialized) analyticsManager.trackScreen(ScreenName.SCAN_BARCODE)

        hideSystemBars()
        startScanIfPermitted()

        eventTracker.showSurvey(ScreenName.SCAN_BARCODE)
    }

    /**
     * Only the icon follows the saved flag: true shows ic_flash_off and false shows ic_flash_on;
     * with no saved state nothing changes.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.apply {
            flashOn = savedInstanceState.getBoolean(IS_FLASH_ON)
            if (flashOn) binding?.ivFlash?.setImageResource(R.drawable.ic_flash_off)
            else binding?.ivFlash?.setImageResource(R.drawable.ic_flash_on)
        }
    }

    /**
     * If permission is missing, the launcher callback starts the camera once the user grants it.
     */
    private fun startScanIfPermitted() {
        if (hasCameraPermission()) startCamera()
        else permissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /**
     * The provider future may finish later; the listener then runs bindCamera on the main thread.
     */
    private fun startCamera() {
        val future = ProcessCameraProvider.getInstance(requireContext())
        val scanner = this
        future.addListener({ bindCamera(future, scanner) }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun bindCamera(future: ListenableFuture<*>, scanner: ScannerDialog) {
        // get() returns at once here, because this runs only from the listener after the future
        // has completed.
        val provider = future.get() as ProcessCameraProvider

        val preview = Preview.Builder()
            .build()
            .also { it.setSurfaceProvider(scanner.binding?.preview?.surfaceProvider) }

        val analysis = ImageCapture.Builder()
            .setCaptureMode(1)
            .build()

        // The barcode analyzer can request a zoom ratio; the callback applies it to the bound
        // camera, does nothing until camera is set, and always returns true.
        val zoomListener = ZoomSuggestionOptions.ZoomCallback { f ->
            scanner.camera?.cameraControl?.setZoomRatio(f)
            true
        }

        val analyzer = ImageAnalysis
            .Builder()
            .build()
            .also {
                // The analyzer runs on the main executor, so the result lambda and dismiss run on
                // the UI thread.
                it.setAnalyzer(
                    ContextCompat.getMainExecutor(scanner.requireContext()),
                    BarcodeAnalyzer(zoomListener) { code ->
                        if (scanner.scanned) return@BarcodeAnalyzer
                        scanner.scanned = true
                        scanner.scanGuard.playBeep()
                        scanner.onResult?.invoke(code)
                        scanner.dismiss()
                    }
                )
            }

        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        // unbindAll runs first, so only these three use cases stay bound to this provider; any
        // exception shows the int_error snackbar and leaves the controls unwired.
        try {
            provider.unbindAll()
            scanner.camera = provider.bindToLifecycle(
                scanner,
                cameraSelector,
                preview,
                analysis,
                analyzer
            )
            scanner.bindControls()
        } catch (exc: Exception) {
            scanner.requireActivity().showSnackErrorBar(R.string.int_error)
            exc.printStackTrace()
        }
    }

    /**
     * This returns the binding, or null; when camera is null nothing is wired. The torch observer
     * uses viewLifecycleOwner, so it stops with the view.
     */
    private fun bindFlashButton() = binding?.also { binding ->
        camera?.run {
            if (cameraInfo.hasFlashUnit()) {
                binding.ivFlash.visibility = View.VISIBLE
                binding.ivFlash.setOnClickListener { toggleFlash(this, it) }
            } else {
                binding.ivFlash.visibility = View.GONE
            }

            cameraInfo.torchState
                .observe(viewLifecycleOwner) { state ->
                    updateFlashIcon(binding, state)
                }
        }
    }

    /**
     * enableTorch gets true only when the current torch state value equals 0, so each tap flips
     * the state that cameraInfo reports.
     */
    private fun toggleFlash(camera: Camera, view: View) =
        with(camera) {
            cameraControl
                .enableTorch(cameraInfo.torchState.value == 0)
        }

    /**
     * The argument is the torch state value: 0 shows ic_flash_on, and any other value, null
     * included, shows ic_flash_off.
     */
    private fun updateFlashIcon(binding: CameraPreviewBinding, zoomRatio: Int?) {
        if (zoomRatio != 0) {
            binding.ivFlash.setImageResource(R.drawable.ic_flash_off)
        } else {
            binding.ivFlash.setImageResource(R.drawable.ic_flash_on)
        }
    }

    /**
     * This is called only after a successful bind, so the flash button can ask the bound camera
     * whether it has a flash unit.
     */
    private fun bindControls() {
        val binding = binding ?: return

        binding.containerAdjustment.tbAdjustment.toolbarMask.visibility = View.GONE
        bindFlashButton()

        // Close calls onDismiss and then dismiss; ivAdjustment opens the overlay, and both the
        // overlay container and the tap-to-focus view close it.
        binding.ivClose.setOnClickListener { onDismissClick(it) }
        binding.ivAdjustment.setOnClickListener { onFlashClick(it) }

        binding.containerAdjustment.llCameraAdjustment.setOnClickListener { onOverlayTap(it) }
        binding.containerAdjustment.ivTapToFocus.setOnClickListener { onOverlayClose(it) }
    }

    private fun onDismissClick(view: View) {
        onDismiss()
        dismiss()
    }

    private fun onFlashClick(view: View) {
        setOverlayVisible(true)
    }

    private fun onOverlayClose(view: View) {
        setOverlayVisible(false)
    }

    private fun onOverlayTap(view: View) {
        setOverlayVisible(false)
    }

    private fun setOverlayVisible(visible: Boolean) {
        binding?.containerAdjustment?.rlOverlay?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun hasCameraPermission() =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED

    /**
     * onResult is set before show, so the callback is in place before any frame is analysed.
     */
    fun showScanner(activity: FragmentActivity, tag: String, result: (String) -> Unit) {
        onResult = result
        show(activity.supportFragmentManager, tag)
    }

    companion object {
        private const val IS_FLASH_ON = "isFlashOn"

        /**
         * newInstance is the only path that sets analyticsManager and onDismiss; the dialog must
         * still be shown through showScanner to deliver results.
         */
        fun newInstance(
            analyticsManager: Analytics,
            onDismiss: () -> Unit
        ) = ScannerDialog().apply {
            setAnalyticsManager(analyticsManager)
            setOnDismiss(onDismiss)
        }
    }

    /**
     * apply returns this instance, so the two setters can be chained inside newInstance.
     */
    private fun setAnalyticsManager(analyticsManager: Analytics) =
        apply { this.analyticsManager = analyticsManager }

    private fun setOnDismiss(onDismiss: () -> Unit) =
        apply { this.onDismiss = onDismiss }
}
