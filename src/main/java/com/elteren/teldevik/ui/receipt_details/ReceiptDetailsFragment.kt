package com.elteren.teldevik.ui.receipt_details

import Af.ListsResult
import Af.MessageEvent
import Af.ReceiptDetailsUi
import C3.Fail
import C3.Loading
import C3.MavericksView
import C3.Success
import C3.Uninitialized
import C3.fragmentViewModel
import C3.withState
import Dg.CompositeDisposable
import Dg.Disposable
import Vf.FileIntentUtils
import Vf.LoadingDialogFragment
import Vf.PdfFileStore
import Vg.Schedulers
import Cg.AndroidSchedulers
import zg.Single
import zg.SingleObserver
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
import app.binding.DetailBinding

class ReceiptDetailsFragment : Fragment(), MavericksView {
    // --- Fields ---
    private val viewModel: ReceiptDetailsViewModel by fragmentViewModel()
    private lateinit var binding: DetailBinding
    private val disposables = CompositeDisposable()
    private val pendingFiles = mutableSetOf<File>()
    private val loadingDialog = LoadingDialogFragment.newInstance()
    private val itemAdapter = ListsResult()

    // --- Lifecycle Methods ---

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.bindLifecycle(lifecycle)

        // The event is consumed right after handling, so a redelivered state does not finish the
        // activity a second time. uniqueOnly() also skips repeats of the same value.
        viewModel.onEach(ReceiptDetailsState::event, uniqueOnly()) { event ->
            when (event) {
                is MessageEvent -> activity?.finish()
                null -> Unit
            }
            viewModel.consumeEvent()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Files are deleted only when the fragment itself is destroyed, not with its view. A PDF that
     * was handed to another app stays readable while the fragment survives.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Remove the PDF files that were written for viewing
        pendingFiles.forEach { it.delete() }
        pendingFiles.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions are released with the view, so a PDF save that is still running cannot
        // call back into a destroyed view. Files already recorded in pendingFiles stay until
        // onDestroy.
        disposables.f()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // prepare() runs before the observers are registered and before loadReceipt() starts the
        // request.
        viewModel.prepare()

        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        binding.retryButton.setOnClickListener(::onRetryClick)

        itemAdapter.setOnInvoiceClickListener(::onInvoiceClick)

        binding.itemList.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = itemAdapter
            // Nested scrolling is off so the list scrolls together with its parent layout instead
            // of separately.
            isNestedScrollingEnabled = false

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
                    setLoading(false)
                    val successRequest = request
                    // The invoice code is read from the current state when the download succeeds.
                    // It forms the file name, so a later download for the same code overwrites the
                    // earlier file.
                    withState(viewModel) { state ->
                        Single.n {
                            savePdfToFile(
                                successRequest.a(),
                                state.invoiceCode
                            )
                        }
                            .t(Schedulers.b())
                            .r(AndroidSchedulers.mainThread())
                            .b(PdfDownloadCallback())
                    }
                }
                is Fail -> setLoading(false)
            }
        }

        viewModel.loadReceipt()
    }

    override fun invalidate() {
        withState(viewModel) { state -> renderState(state) }
    }

    // --- Private Methods ---

    private fun renderState(state: ReceiptDetailsState) {
        // Uninitialized and Loading look the same, with the content hidden behind the loading
        // indicator.
        when (state.receiptRequest) {
            is Uninitialized, is Loading -> {
                binding.contentLayout.setVisibility(View.GONE)
                binding.headerSection.loadingIndicator.setVisibility(View.VISIBLE)
            }
            is Success -> {
                binding.headerSection.loadingIndicator.setVisibility(View.GONE)
                binding.contentLayout.setVisibility(View.VISIBLE)

                state.receiptDetails?.let(::bindDetails)
            }
            is Fail -> {
                binding.contentLayout.setVisibility(View.GONE)
                binding.headerSection.loadingIndicator.setVisibility(View.GONE)

                // The toast uses the activity after finish() has been requested. If activity is
                // already null, Toast.makeText gets a null context.
                activity?.finish()
                Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show()

            }
        }
    }

    private fun onNavigationClick(view: View?) {
        activity?.finish()
    }

    private fun onRetryClick(view: View?) {
        viewModel.retry()
    }

    private fun onInvoiceClick(invoiceCode: String) {
        activity?.let { InvoiceDetailsActivity.start(it, invoiceCode) }
    }

    /**
     * Opens a PDF file from internal storage using an intent chooser.
     */
    private fun openFile(fileName: String) {
        activity?.let { ctx ->
            val fileUri = PdfFileStore.getFileUri(ctx, fileName)
            val intent = FileIntentUtils.createViewIntent(fileUri)
            ctx.startActivity(Intent.createChooser(intent, "Open File"))
        }
    }

    private fun bindDetails(details: ReceiptDetailsUi) {
        binding.receiptNumberText.setText(details.receiptNumber)
        binding.dateText.setText(details.date)
        binding.paymentMethodText.setText(details.paymentMethod)
        binding.amountText.setText(details.amount)
        binding.customerNameText.setText(details.customerName)
        binding.referenceText.setText(details.reference)
        binding.branchText.setText(details.branch)

        val chequeNo = details.chequeNumber
        if (chequeNo.isNullOrEmpty()) {
            binding.chequeNumberText.setVisibility(View.GONE)
        } else {
            binding.chequeNumberText.setVisibility(View.VISIBLE)
            // Only the last four characters of the cheque number are shown. A non-empty value
            // shorter than four characters makes the substring start index negative and throws.
            binding.chequeNumberText.setText(
                getString(
                    R.string.cheque_number,
                    chequeNo.substring(chequeNo.length - 4)
                )
            )
        }

        itemAdapter.setItems(details.items)
    }

    private fun setLoading(show: Boolean) {
        if (show) {
            loadingDialog.showDialog(childFragmentManager)
        } else {
            loadingDialog.hideDialog()
        }
    }

    @Throws(IOException::class)
    private fun savePdfToFile(pdf: ViewPdf, invoiceCode: String): String {
        // File names depend only on the invoice code, for example "TELDEVIK_123.pdf" for code 123.
        // pendingFiles is a set, so repeat downloads of one code are tracked once.
        val fileName = "TELDEVIK_$invoiceCode.pdf"
        PdfFileStore.saveFile(fileName, pdf.Result, activity)
        return fileName
    }

    /**
     * Opens the saved PDF and remembers its file for later removal.
     */
    private inner class PdfDownloadCallback : SingleObserver<String> {
        override fun onSubscribe(d: Disposable) {
            disposables.d(d)
        }

        /**
         * The file is recorded for deletion only after openFile returns. If no app can handle the
         * chooser intent, the exception propagates and the saved file is never added.
         */
        override fun onSuccess(fileName: String) {
            openFile(fileName)
            activity?.let { ctx ->
                pendingFiles.add(File(ctx.filesDir.absolutePath, fileName))
            }
        }

        /**
         * An ActivityNotFoundException gets its own message because no app could open the PDF.
         * Every other failure, including an IOException while saving, is reported as a server
         * error.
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
     * This throws when the fragment was created without newInstance or without the receipt code
     * argument.
     */
    val receiptCode: String
        get() = arguments?.getString(RECEIPT_CODE)
            ?: throw IllegalArgumentException("Please provide a receipt id.")

    // --- Companion Object ---

    companion object {
        private const val RECEIPT_CODE = "receipt_code"

        fun newInstance(orderCode: String): ReceiptDetailsFragment {
            return ReceiptDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString(RECEIPT_CODE, orderCode)
                }
            }
        }
    }
}
