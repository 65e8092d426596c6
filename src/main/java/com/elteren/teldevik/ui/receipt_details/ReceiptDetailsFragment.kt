/*
 * Shows one receipt's details from a Mavericks view model and lets the user download and open its
 * PDF. onCreate listens for one-shot events. onViewCreated wires the views, watches the PDF
 * request and then starts the load. invalidate redraws the screen from each new state. When a PDF
 * arrives, it is written to a file on an IO thread and opened through a chooser on the main
 * thread. Its file is then recorded so onDestroy can delete it. Save subscriptions are cancelled
 * in onDestroyView.
 */
package com.elteren.teldevik.ui.receipt_details

import receipt.LoadBlockedEvent
import receipt.ReceiptDetailsUi
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.shared.FileIntentUtils
import app.shared.LoadingDialogFragment
import app.shared.PdfFileStore
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.SingleObserver
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.elteren.teldevik.R
import com.elteren.teldevik.model.ViewPdf
import com.elteren.teldevik.ui.invoice_details.InvoiceDetailsActivity
import java.io.File
import java.io.IOException
import databinding.FragmentReceiptDetailsBinding

class ReceiptDetailsFragment : Fragment(), MavericksView {
    // --- Fields ---
    private val viewModel: ReceiptDetailsViewModel by fragmentViewModel()
    /**
     * Assigned in onCreateView, so any view access before that point throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentReceiptDetailsBinding
    /**
     * Holds the PDF save subscriptions. clear() disposes them but keeps the container usable, so a
     * later view of the same fragment can add new ones.
     */
    private val disposables = CompositeDisposable()
    /**
     * Files written and opened during this fragment's life, deleted together in onDestroy.
     */
    private val pendingFiles = mutableSetOf<File>()
    /**
     * One dialog instance per fragment, shown and hidden only through setLoading.
     */
    private val loadingDialog = LoadingDialogFragment.newInstance()
    private val itemAdapter = ReceiptItemAdapter()

    // --- Lifecycle Methods ---

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.attachSurvey(lifecycle)

        // uniqueOnly keeps the same event value from being delivered twice. clearEvent runs after
        // every delivery, even for null.
        viewModel.onEach(ReceiptDetailsState::event, uniqueOnly()) { event ->
            when (event) {
                is LoadBlockedEvent -> activity?.finish()
                null -> Unit
            }
            viewModel.clearEvent()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentReceiptDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // File cleanup is tied to the fragment's destruction, which comes after onDestroyView.
        // Files therefore outlive a destroyed view while the fragment remains.
        super.onDestroy()
        // Remove the PDF files that were written for viewing
        pendingFiles.forEach { it.delete() }
        pendingFiles.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any PDF save still running, so its callback never touches a view that is gone.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // trackView() runs before the observers are registered and before load() starts the
        // request.
        viewModel.trackView()

        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        binding.retryButton.setOnClickListener(::onRetryClick)

        itemAdapter.setOnInvoiceClickListener(::onInvoiceClick)

        binding.itemList.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = itemAdapter
            isNestedScrollingEnabled = false

            // The divider is added only while attached. If the drawable lookup returns null, the
            // decoration keeps its default divider.
            activity?.let { ctx ->
                addItemDecoration(
                    DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL).apply {
                        ResourcesCompat.getDrawable(
                            ctx.resources, 2131231433, ctx.theme
                        )?.let { setDrawable(it) }
                    }
                )
            }
        }

        // Setup PDF Download Observer
        viewModel.onEach(ReceiptDetailsState::viewPDFRequest, uniqueOnly()) { request ->
            when (request) {
                is Uninitialized -> setLoading(false)
                is Loading -> setLoading(true)
                is Success -> {
                    // The dialog is hidden before the file write starts, so no progress is shown
                    // while saving.
                    setLoading(false)
                    // Holds the smart-cast Success so that invoking it inside the lambda yields
                    // the ViewPdf value.
                    val successRequest = request
                    // The receipt code is read from the current state when the download succeeds.
                    // It forms the file name, so a later download for the same code overwrites the
                    // earlier file.
                    withState(viewModel) { state ->
                        Single.fromCallable {
                            // Runs on the IO scheduler. An IOException thrown here reaches
                            // PdfDownloadCallback.onError instead of crashing.
                            savePdfToFile(
                                successRequest(),
                                state.receiptCode
                            )
                        }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(PdfDownloadCallback())
                    }
                }
                is Fail -> setLoading(false)
            }
        }

        // Called after both observers are registered, so the first Loading state is seen.
        viewModel.load()
    }

    override fun invalidate() {
        // Mavericks calls this after state changes, and the whole screen is redrawn from one state
        // snapshot.
        withState(viewModel) { state -> renderState(state) }
    }

    // --- Private Methods ---

    private fun renderState(state: ReceiptDetailsState) {
        // Uninitialized and Loading are treated alike, showing only the header loader.
        when (state.receiptDetailsRequest) {
            is Uninitialized, is Loading -> {
                binding.contentLayout.setVisibility(View.GONE)
                binding.headerSection.flLoader.setVisibility(View.VISIBLE)
            }
            is Success -> {
                binding.headerSection.flLoader.setVisibility(View.GONE)
                binding.contentLayout.setVisibility(View.VISIBLE)

                // A Success with null details still switches the layout to visible, but leaves the
                // fields as they were.
                state.receiptDetails?.let(::bindDetails)
            }
            is Fail -> {
                binding.contentLayout.setVisibility(View.GONE)
                binding.headerSection.flLoader.setVisibility(View.GONE)

                // A failed load closes the screen, and the error is reported by toast.
                activity?.finish()
                Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show()

            }
        }
    }

    private fun onNavigationClick(view: View?) {
        activity?.finish()
    }

    /**
     * Reissues the same load() that onViewCreated starts.
     */
    private fun onRetryClick(view: View?) {
        viewModel.load()
    }

    private fun onInvoiceClick(invoiceCode: String) {
        // Does nothing while detached. Otherwise it opens the invoice screen for the code the
        // adapter reports.
        activity?.let { InvoiceDetailsActivity.start(it, invoiceCode) }
    }

    /**
     * Opens a PDF file from internal storage using an intent chooser.
     */
    private fun openFile(fileName: String) {
        // The chooser lets the user pick any app that handles the PDF intent. Nothing happens
        // while detached.
        activity?.let { ctx ->
            val fileUri = PdfFileStore.getFileUri(ctx, fileName)
            val intent = FileIntentUtils.pdfViewIntent(fileUri)
            ctx.startActivity(Intent.createChooser(intent, "Open File"))
        }
    }

    /**
     * Each text view takes one field of details as it stands, with no formatting here.
     */
    private fun bindDetails(details: ReceiptDetailsUi) {
        binding.receiptNumberText.setText(details.receivableCode)
        binding.dateText.setText(details.datePaid)
        binding.paymentMethodText.setText(details.paymentType)
        binding.amountText.setText(details.amountPaid)
        binding.customerNameText.setText(details.receivedFrom)
        binding.referenceText.setText(details.customerCode)
        binding.branchText.setText(details.receivedFromAddress)

        val chequeNo = details.maskedCard
        // A null or empty value hides the cheque row entirely.
        if (chequeNo.isNullOrEmpty()) {
            binding.chequeNumberText.setVisibility(View.GONE)
        } else {
            binding.chequeNumberText.setVisibility(View.VISIBLE)
            // Only the last four characters of the cheque number are shown. A non-empty value
            // shorter than four characters is shown whole.
            binding.chequeNumberText.setText(
                getString(
                    R.string.cheque_number,
                    chequeNo.takeLast(4)
                )
            )
        }

        // The adapter receives the full item list on every bind.
        itemAdapter.setItems(details.items)
    }

    /**
     * Every PDF request state funnels through here, so the dialog reflects the latest request
     * state.
     */
    private fun setLoading(show: Boolean) {
        if (show) {
            loadingDialog.showLoading(childFragmentManager)
        } else {
            loadingDialog.hideLoading()
        }
    }

    /**
     * A save failure propagates into Single.fromCallable and shows the server_error toast.
     */
    @Throws(IOException::class)
    private fun savePdfToFile(pdf: ViewPdf, receiptCode: String): String {
        // File names depend only on the receipt code, for example "TELDEVIK_123.pdf" for code 123.
        // pendingFiles is a set, so repeat downloads of one code are tracked once.
        val fileName = "TELDEVIK_$receiptCode.pdf"
        PdfFileStore.savePdf(fileName, pdf.Result, activity)
        return fileName
    }

    /**
     * Opens the saved PDF and remembers its file for later removal.
     */
    private inner class PdfDownloadCallback : SingleObserver<String> {
        /**
         * Registering the subscription lets onDestroyView cancel it.
         */
        override fun onSubscribe(d: Disposable) {
            disposables.add(d)
        }

        /**
         * observeOn puts this on the main thread, which is required for starting the chooser
         * activity.
         */
        override fun onSuccess(fileName: String) {
            openFile(fileName)
            // The tracked path is filesDir plus the name, e.g. filesDir/TELDEVIK_123.pdf. Deletion
            // in onDestroy uses exactly this path.
            activity?.let { ctx ->
                pendingFiles.add(File(ctx.filesDir.absolutePath, fileName))
            }
        }

        /**
         * ActivityNotFoundException gets the no-app message. Any other error, including an
         * IOException from saving, gets server_error.
         */
        override fun onError(e: Throwable) {
            if (e is ActivityNotFoundException) {
                Toast.makeText(
                    activity,
                    R.string.no_app_to_open_file,
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(
                    activity,
                    R.string.server_error,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Read from the arguments on every access. A missing or null argument throws
     * IllegalArgumentException instead of returning a default.
     */
    val receiptCode: String
        get() = arguments?.getString(RECEIPT_CODE)
            ?: throw IllegalArgumentException("Please provide a receipt id.")

    // --- Companion Object ---

    companion object {
        // The one key shared by newInstance for writing and receiptCode for reading.
        private const val RECEIPT_CODE = "receipt_code"

        // newInstance("123") stores "123" under RECEIPT_CODE, so receiptCode later returns "123".
        fun newInstance(orderCode: String): ReceiptDetailsFragment {
            return ReceiptDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(RECEIPT_CODE, orderCode)
                }
            }
        }
    }
}
