/*
 * Shows one sales order's details, driven by a Mavericks view model whose state is rendered in
 * invalidate. Listeners registered in onCreate handle one-shot events such as opening an invoice,
 * an error snackbar or a cancel-failure dialog, then ask the view model to clear its flags.
 * Tapping View PDF sets off a request; its bytes are saved to a file on the io scheduler and
 * opened through an app chooser back on the main thread. Saved files are remembered and deleted in
 * onDestroy, and save subscriptions are cleared with the view.
 */
package com.elteren.teldevik.ui.order_details

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import presentation.CancelFailed
import presentation.OpenInvoice
import app.orderdetails.OrderItemWrapper
import app.orderdetails.OrderItemAdapter
import app.orderdetails.OrderDetailsPresModel
import presentation.ShowError
import binding.OrderDetailsBinding
import app.shared.AlertDialogs
import app.shared.FileIntentUtils
import app.shared.LoadingDialogFragment
import app.shared.PdfFileStore
import app.shared.showSnackbar
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elteren.teldevik.R
import com.elteren.teldevik.model.ViewPdf
import com.elteren.teldevik.ui.invoice_details.InvoiceDetailsActivity
import com.elteren.teldevik.ui.order_tracking.OrderTrackingActivity
import extensions.showError
import decoration.DividerDecoration
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException

class OrderDetailsFragment : Fragment(), MavericksView {

    /**
     * Scoped to this fragment, so the state outlives view recreation but not the fragment.
     */
    private val viewModel: OrderDetailsViewModel by fragmentViewModel()

    private lateinit var binding: OrderDetailsBinding
    /**
     * Holds the PDF-save subscriptions; cleared in onDestroyView so a save result is not handled
     * after the view is gone.
     */
    private val disposables = CompositeDisposable()

    private var itemAdapter: OrderItemAdapter? = null
    /**
     * A set keyed by File path, so saving the same order's PDF twice leaves one entry.
     */
    private val downloadedFiles: MutableSet<File> = mutableSetOf()

    /**
     * One dialog shared by the PDF request and the cancel request, so either one finishing hides
     * it.
     */
    private val loaderDialog: LoadingDialogFragment = LoadingDialogFragment.newInstance()

    /**
     * Throws when the fragment was not built with newInstance, which is what puts this argument in
     * place.
     */
    val orderCode: String
        get() = arguments?.getString(ORDER_CODE) ?: throw IllegalArgumentException("Please provide an order id.")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.launchSurvey(lifecycle)

        // Event listener
        viewModel.onEach(OrderDetailsState::event, uniqueOnly()) { event ->
            when (event) {
                is OpenInvoice -> activity?.let {
                    // If the fragment is detached, the event is dropped, though the flags are
                    // still cleared below.
                    InvoiceDetailsActivity.start(it, event.invoiceCode)
                }

                is ShowError -> requireContext().showSnackbar(
                    getString(R.string.order_details_cancel_error, event.errorMessage),
                    binding.root,
                )

                is CancelFailed -> showCancelFailedDialog()

                null -> Unit
            }

            // Called after each delivered event, null included, so the view model can reset the
            // flag that produced it.
            viewModel.clearStateFlags()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached to the container here because the fragment manager adds the returned view
        // itself.
        binding = OrderDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Delete the downloaded files.
        for (file in downloadedFiles) file.delete()
        // The result of delete is ignored, so a file that fails to delete is still forgotten.
        downloadedFiles.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, leaves the composite usable when the view is created again.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so returning from the back stack logs the view again.
        viewModel.logOrderView()

        binding.toolbar.setNavigationOnClickListener(::onBackClicked)
        binding.tvViewPdf.setOnClickListener(::onViewPdfClicked)
        binding.btnViewTracking.setOnClickListener(::onTrackClicked)
        binding.btnViewInvoice.setOnClickListener(::onInvoiceClicked)
        binding.tvCancelOrder.setOnClickListener(::onCancelClicked)

        // A new adapter per view, since the old one belonged to the destroyed RecyclerView.
        itemAdapter = OrderItemAdapter(::onInvoiceItemClicked)
        binding.rvItems.adapter = itemAdapter
        binding.rvItems.addItemDecoration(DividerDecoration(requireContext()))
        // With no animator, toggling an item rebinds its row at once.
        binding.rvItems.itemAnimator = null

        // uniqueOnly keeps a past Success from being delivered again after view recreation, which
        // would reopen the PDF.
        viewModel.onEach(OrderDetailsState::viewPDFRequest, uniqueOnly()) { request ->
            when (request) {
                is Fail -> setLoading(false)
                is Loading -> setLoading(true)
                is Success -> {
                    setLoading(false)

                    val pdf = request.invoke()
                    // Reads the current state to get the order code the file is named after.
                    withState(viewModel) { state -> onViewPdfRequested(pdf, state) }
                }

                Uninitialized -> setLoading(false)
            }
        }
    }

    override fun invalidate() {
        // Mavericks calls this on each state change; the whole screen is redrawn from the latest
        // state.
        withState(viewModel, ::updateOrderDetails)
    }

    //region Helper methods
    private fun onViewPdfRequested(pdf: ViewPdf, state: OrderDetailsState) {
        // Saving runs off the main thread on the io scheduler, and the result is delivered back
        // on the main thread, because openFile starts an activity and
        // must run on the main thread.
        Single.fromCallable { savePdf(pdf, state.orderCode) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<String> {
                // The path is recorded under the activity's filesDir for deletion in onDestroy;
                // with no activity it is not recorded.
                override fun onSuccess(fileName: String) {
                    openFile(fileName)
                    activity?.let { downloadedFiles.add(File(it.filesDir.absolutePath, fileName)) }
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // ActivityNotFoundException gets a message asking for a PDF app; any other error,
                // an IOException from saving included, gets the generic retry text.
                override fun onError(e: Throwable) {
                    val msg = when (e) {
                        is ActivityNotFoundException -> {
                            R.string.order_details_view_pdf_require_application
                        }
                        else -> {
                            R.string.again_later
                        }
                    }
                    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
                }
            })
    }

    private fun onBackClicked(v: View) {
        activity?.finish()
    }

    /**
     * Uninitialized and Loading show the full-screen loader, Fail shows an error and closes the
     * screen, and Success shows content and binds the model when it is present; the cancel request
     * then drives the loader dialog, with Uninitialized leaving it as it is.
     */
    private fun updateOrderDetails(state: OrderDetailsState) {
        // Loading
        when (state.orderDetailsRequest) {
            is Uninitialized,
            is Loading -> {
                binding.contentLoading.flLoader.visibility = VISIBLE
                binding.content.visibility = GONE
            }

            is Fail -> {
                // Shown on the activity context before finishing, so the message can still appear
                // as the screen closes.
                requireContext().showError(R.string.again_later)
                activity?.finish()
            }
            is Success -> {
                binding.contentLoading.flLoader.visibility = GONE
                binding.content.visibility = VISIBLE

                // A Success with a null model shows the content area without filling it in.
                state.orderDetailsPresModel?.let(::bindOrderDetails)
            }
        }

        // Mark cancel loading
        when (state.cancelOrderRequest) {
            is Loading -> setLoading(true)
            is Success,
            is Fail -> setLoading(false)
            else -> Unit
        }

        // These two flags are applied on every state, whatever the order request's status.
        binding.tvCancelOrder.visibility = if (state.isCancelOrderVisible) VISIBLE else GONE
        binding.tvViewPdf.visibility = if (state.isViewPdfVisible) VISIBLE else GONE
    }

    private fun setLoading(isLoading: Boolean) {
        // Shown through childFragmentManager so the dialog belongs to this fragment.
        if (isLoading) loaderDialog.showLoading(childFragmentManager) else loaderDialog.hideLoading()
    }

    private fun bindOrderDetails(orderDetails: OrderDetailsPresModel) {
        // A null adapter, before onViewCreated, skips the list update.
        itemAdapter?.submitList(orderDetails.orderItems)
        binding.txtOrderId.text = orderDetails.salesOrderCode
        binding.txtOrderStatus.text = orderDetails.trackingStatus ?: "" // Show no status if missing.
        // Only the exact value Cancelled, case-sensitive, changes the status colour.
        if (orderDetails.trackingStatus == "Cancelled") {
            binding.txtOrderStatus.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.others_cancelled,
                    activity?.theme,
                )
            )
        }
        // A blank invoice code shows a placeholder text, not an empty field.
        binding.txtInvoice.text = orderDetails.invoiceCode.ifBlank { getString(R.string.order_details_invoice_missing) }
        binding.txtAmount.text = orderDetails.totalRate
        binding.txtDate.text = orderDetails.salesOrderDate
        binding.txtContactName.text = orderDetails.contactName
        binding.txtAddress.text = orderDetails.shippingInfo
        binding.txtPhone.text = orderDetails.phone
        binding.txtContactEmail.text = orderDetails.contactEmail
        // Visibility follows the presentation model's flag rather than the invoice code text.
        binding.btnViewInvoice.visibility = if (orderDetails.isViewInvoiceButtonVisible) VISIBLE else GONE
    }
    //endregion

    private fun onInvoiceItemClicked(orderItem: OrderItemWrapper) {
        // The toggle goes through the view model, and the list changes when the new state is
        // submitted.
        viewModel.toggleOrderItem(orderItem)
    }

    private fun onViewPdfClicked(view: View) {
        viewModel.requestViewPdf()
    }

    private fun onTrackClicked(view: View) {
        // The order code is taken from the view model state here, not from the fragment arguments.
        withState(viewModel, ::openOrderTracking)
    }

    private fun openOrderTracking(state: OrderDetailsState) {
        activity?.let { OrderTrackingActivity.start(it, state.orderCode) }
    }

    private fun onInvoiceClicked(view: View) {
        // The view model emits OpenInvoice with the order's invoice code.
        viewModel.openInvoice()
    }

    private fun onCancelClicked(view: View) {
        // Cancelling happens only after the user confirms in the dialog.
        showCancelConfirmDialog()
    }

    /**
     * Opens a file chooser, lets the user select an app to open the PDF file.
     */
    private fun openFile(fileName: String) {
        // When detached, nothing opens and the caller sees no error.
        activity?.let { safeActivity ->
            val uri = PdfFileStore.getFileUri(safeActivity, fileName)
            val intent = FileIntentUtils.pdfViewIntent(uri)
            // Wrapping in a chooser lets the user pick the viewer app each time; with no matching
            // app, startActivity throws ActivityNotFoundException.
            val chooser = Intent.createChooser(intent, "Open File")
            safeActivity.startActivity(chooser)
        }
    }


    //region Dialogs
    private fun showCancelFailedDialog() {
        AlertDialogs.showAlert(
            requireActivity(),
            titleText = getString(R.string.cancel_order_failure_title),
            buttonText = getString(R.string.cancel_order_failure_cta),
            messageText = getString(R.string.cancel_order_failure_message),
        )
    }

    private fun showCancelConfirmDialog() {
        // Only the positive button calls cancelOrder2; the negative button has no action attached.
        AlertDialogs.showConfirmDialogText(
            requireActivity(),
            titleText = getString(R.string.cancel_order_title),
            positiveButtonText = getString(R.string.cancel_order_cta_positive),
            negativeButtonText = getString(R.string.cancel_order_cta_negative),
            positiveButtonClicked = {
                viewModel.cancelOrder2()
            },
            negativeButtonClicked = null,
            messageText = getString(R.string.cancel_order_message),
        )
    }
    //endregion

    @Throws(IOException::class)
    private fun savePdf(pdf: ViewPdf, orderCode: String): String {
        // The order code goes into the name, so order code 123 gives ACME_123.pdf and a second
        // save of the same order reuses that name.
        val fileName = "ACME_${orderCode}.pdf"
        // The activity may be null if the fragment is detached while this runs on the io thread.
        PdfFileStore.savePdf(fileName, pdf.Result, activity)
        return fileName
    }

    companion object {
        /**
         * Create a new instance of this fragment.
         */
        fun newInstance(orderCode: String) = OrderDetailsFragment().apply {
            // This bundle is where the orderCode getter reads the code back.
            arguments = Bundle().apply {
                putString(ORDER_CODE, orderCode)
            }
        }

        /**
         * The bundle key shared by newInstance and the orderCode getter.
         */
        private const val ORDER_CODE = "order_code"
    }
}
