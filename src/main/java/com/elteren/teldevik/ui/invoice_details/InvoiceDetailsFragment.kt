/*
 * Shows the details of one invoice from the Mavericks state held by InvoiceDetailsViewModel:
 * invalidate renders the load result, and bindDetails fills the summary, pricing, item counts,
 * list and payment status. One-shot events in the state either open the received-items screen with
 * items mapped to receivable types or finish the activity, and each handled event is cleared. A
 * PDF request shows a loading dialog; on success the PDF is written on an IO thread, then opened
 * through a chooser on the main thread. Written files are kept in a set and deleted in onDestroy.
 * While the view exists, a local broadcast makes the view model reload after items are marked
 * received.
 */
package com.elteren.teldevik.ui.invoice_details

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.teldevik.core.entities.InvoiceItem
import com.teldevik.core.entities.InvoiceItemBundleComponent
import com.teldevik.core.entities.InvoicePaymentStatus
import com.elteren.teldevik.model.ViewPdf
import com.elteren.teldevik.ui.order_tracking.OrderTrackingActivity
import com.elteren.teldevik.ui.received_items.ReceivedItemsActivity

import app.math.CurrencyFormat

import databinding.FragmentInvoiceDetailsBinding

import decoration.InvoiceItemDecoration

import invoice.CloseInvoiceScreen
import invoice.InvoiceDetailsPresModel
import invoice.InvoiceItemWrapperAdapter
import invoice.LaunchCheckReceivedItemsScreen

import ui.received_items.ReceivableBundleComponent
import ui.received_items.ReceivableItem

import app.shared.DateFormatter
import app.shared.FileIntentUtils
import app.shared.InvoiceStatusHelper
import app.shared.LoadingDialogFragment
import app.shared.PdfFileStore

import java.io.File
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * As a MavericksView, the fragment has invalidate called on state changes, and the onEach
 * subscriptions here react to single state properties.
 */
class InvoiceDetailsFragment : Fragment(), MavericksView {

    /**
     * The view model is scoped to this fragment through fragmentViewModel, so every subscription
     * and withState call here reads the same state.
     */
    private val viewModel: InvoiceDetailsViewModel by fragmentViewModel()
    /**
     * This is created in onCreate and registered in onCreateView, so onCreate must run before any
     * view is built.
     */
    private lateinit var itemsMarkedAsReceivedReceiver: BroadcastReceiver
    /**
     * It is assigned in onCreateView, so renderState, bindDetails and bindStatus must only run
     * while a view exists.
     */
    private lateinit var binding: FragmentInvoiceDetailsBinding
    /**
     * This stays null until onViewCreated; bindDetails calls it with ?., so an earlier render
     * skips submitList.
     */
    private var adapter: InvoiceItemWrapperAdapter? = null
    /**
     * It holds the PDF-writing subscriptions so onDestroyView can cancel those still running.
     */
    private val disposables = CompositeDisposable()
    /**
     * These are files written for viewing; a set keeps one entry per path even when the same
     * invoice is opened many times.
     */
    private val pendingFiles = mutableSetOf<File>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.launchSurvey(lifecycle)

        // The receiver ignores the intent's contents and only makes the view model reload the
        // invoice.
        itemsMarkedAsReceivedReceiver = object: BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                viewModel.reinitialize()
            }
        }

        // uniqueOnly delivers each distinct event value once, so a view rebuild does not replay an
        // event that was already handled.
        viewModel.onEach(
            InvoiceDetailsState::event,
            uniqueOnly()
        ) {
            when (it) {
                is LaunchCheckReceivedItemsScreen -> {
                    // launch check received items screen
                    val items = it.invoiceItems.map(::mapInvoiceItem)
                    // Items are mapped with their bundle components so the received-items screen
                    // gets the full tree.
                    ReceivedItemsActivity.start(
                        context = requireActivity(),
                        invoiceCode = it.invoiceCode,
                        invoiceItems = items
                    )
                }
                is CloseInvoiceScreen -> {
                    // close screen
                    activity?.finish()
                }
                null -> Unit
            }
            // This runs for every delivery, including null, so no event stays pending in state and
            // a later event of the same kind counts as a new change.
            viewModel.clearEvent()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration happens at view creation and is matched by the unregister in onDestroyView;
        // the action string must equal the one the sender broadcasts.
        val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
        localBroadcastManager.registerReceiver(
            itemsMarkedAsReceivedReceiver,
            IntentFilter("ACTION_MARK_ITEMS_RECEIVED")
        )

        binding = FragmentInvoiceDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Files outlive view rebuilds and are removed only when the fragment itself is destroyed.
        pendingFiles.forEach(File::delete)
        pendingFiles.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
        localBroadcastManager.unregisterReceiver(itemsMarkedAsReceivedReceiver)
        // clear, unlike dispose, cancels the running writes and leaves the composite usable after
        // the view is created again.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackInvoiceView()

        // bind view listeners
        binding.toolbar.setNavigationOnClickListener { activity?.finish() }
        // viewPdf drives the viewPDFRequest transitions observed below.
        binding.viewPdfButton.setOnClickListener { viewModel.viewPdf() }

        // launch order tracking activity
        binding.trackOrderButton.setOnClickListener {
            // withState reads the current state at click time to get the invoice code for the
            // tracking screen.
            withState(viewModel) {
                activity?.let { activity ->
                    OrderTrackingActivity.Companion.start(activity, it.invoiceCode)
                }
            }
        }

        // refresh
        binding.refreshButton.setOnClickListener {
            // refresh screen
            viewModel.refreshItemSummary()
        }

        // bind recycler view
        adapter = InvoiceItemWrapperAdapter(
            onItemClick = { item -> viewModel.selectItem(item) }
        )

        binding.invoiceItemsList.setAdapter(adapter)
        binding.invoiceItemsList.addItemDecoration(
            InvoiceItemDecoration(requireContext())
        )
        // With no item animator, rows updated by submitList change in place without animation.
        binding.invoiceItemsList.setItemAnimator(null)

        // uniqueOnly keeps a past Success from being replayed after a view rebuild, which would
        // write and open the PDF again. Every state except Loading hides the dialog.
        viewModel.onEach(
            InvoiceDetailsState::viewPDFRequest,
            uniqueOnly()
        ) {
            when (it) {
                is Success -> {
                    showLoadingDialog(false)
                    withState(viewModel) { state ->
                        handlePdfState(it, state)
                    }
                }
                is Loading -> showLoadingDialog(true)
                is Uninitialized -> showLoadingDialog(false)
                is Fail -> showLoadingDialog(false)
            }
        }
    }

    /**
     * Every state change re-renders the whole screen from the current state.
     */
    override fun invalidate() = withState(viewModel) { state ->
        renderState(state = state)
    }

    private fun renderState(state: InvoiceDetailsState) {
        // Uninitialized and Loading both show the loader and hide the content and the PDF button.
        when(val invoiceDetailsRequest = state.invoiceDetailsRequest) {
            is Uninitialized, is Loading -> {
                binding.loadingLayout.flLoader.setVisibility(View.VISIBLE)
                binding.contentContainer.setVisibility(View.GONE)
                binding.viewPdfButton.setVisibility(View.GONE)
            }
            is Success -> {
                binding.loadingLayout.flLoader.setVisibility(View.GONE)
                binding.contentContainer.setVisibility(View.VISIBLE)
                // bind summary for invoice details request
                state.invoiceDetailsPresModel?.let(::bindDetails)
                binding.viewPdfButton.setVisibility(View.VISIBLE)
            }
            is Fail -> {
                // A failed load shows a toast and closes the screen, so there is no retry path
                // here.
                Toast.makeText(activity, getString(2132018107), Toast.LENGTH_SHORT).show()
                binding.viewPdfButton.setVisibility(View.GONE)
                activity?.finish()
            }
        }
    }

    private fun bindDetails(details: InvoiceDetailsPresModel) {
        with(binding) {
            // The due date is formatted once and reused for dueDateTitle further down.
            val formattedDueDate = DateFormatter.formatSlashedDate(details.dueDate, display = true)
            orderNoText.setText(details.invoiceCode)
            trackingStatusText.setText(details.trackingStatus)
            dueDateText.setText(formattedDueDate)
            dueDateText.setVisibility(if (details.isPaid) View.GONE else View.VISIBLE)
            dueDateLabel.setVisibility(if (details.isPaid) View.GONE else View.VISIBLE)
            purchaseCodeText.setText(details.poNumber)
            invoiceDateText.setText(details.invoiceDate)
            salesOrderText.setText(details.salesOrderCode)

            val bundleItems = details.items
                .flatMap { it.invoiceItem.bundleComponents }

            // Bundle parents are left out of the count, and their components are counted instead.
            // Example: one bundle with 3 components plus 2 plain items gives 5; if 1 component and
            // 1 plain item are received, the text gets 2 and 5.
            val baseItems = details.items.filter { it.invoiceItem.itemType != "Bundle" }
            val totalItemCountText = baseItems.size + bundleItems.size

            // received scenarios
            val receivedBundleCount = bundleItems.count { it.isReceived }
            val itemCountText = receivedBundleCount + baseItems.count { it.invoiceItem.isReceived }
            // The format arguments are the received count, then the total.
            receivedItemsCountText.setText(getString(2132018461, itemCountText, totalItemCountText))

            // The adapter gets every item, bundle rows included, unlike the counts above.
            adapter?.submitList(details.items)

            // render pricing
            shippingRateText.setText(details.shippingRate)
            salesTaxText.setText(details.taxRate)
            couponDiscountText.setText(details.couponDiscount)
            discountsText.setText(details.couponDiscount)
            discountsText.setVisibility(if (details.hideDiscount) View.GONE else View.VISIBLE)
            discountsLabel.setVisibility(if (details.hideDiscount) View.GONE else View.VISIBLE)
            // Totals arrive as raw amounts and are formatted here, while the other pricing fields
            // are bound as given.
            totalRateText.setText(CurrencyFormat.formatMoney(details.totalRate))
            paymentsReceivedText.setText(CurrencyFormat.formatMoney(details.paymentsReceived))
            outstandingBalanceText.setText(CurrencyFormat.formatMoney(details.outstandingBalance))
            paymentMethodText.setText(details.paymentMethod)
            dueDateTitle.setText(getString(2132017521, formattedDueDate))
            dueDateTitle.setVisibility(if (!details.isPaid) View.VISIBLE else View.GONE)

            // bind payment status
            bindStatus(details)

            // A 0 resource id puts no drawable at the start position, so only check payments show
            // an icon.
            val paymentMethodCompoundDrawable = if (details.isCheck) {
                2131231092
            } else {
                0
            }

            paymentMethodText.setCompoundDrawablesWithIntrinsicBounds(
                paymentMethodCompoundDrawable,
                0,
                0,
                0
            )
        }
    }

    /**
     * Copies each field of a bundle component into the receivable type the received-items screen
     * takes.
     */
    private fun mapBundleComponent(component: InvoiceItemBundleComponent) = ReceivableBundleComponent(
        itemCode = component.itemCode,
        itemName = component.itemName,
        itemDescription = component.itemDescription,
        quantityShipped = component.quantityShipped,
        quantityBackOrdered = component.quantityBackOrdered,
        icon = component.icon,
        isReceived = component.isReceived,
        bundleCode = component.bundleCode
    )

    /**
     * Nested bundle components are mapped too, so the tree keeps its shape.
     */
    private fun mapInvoiceItem(invoiceItem: InvoiceItem) = ReceivableItem(
        itemCode = invoiceItem.itemCode,
        itemName = invoiceItem.itemName,
        itemDescription = invoiceItem.itemDescription,
        quantityShipped = invoiceItem.quantityShipped,
        quantityBackOrdered = invoiceItem.quantityBackOrdered,
        icon = invoiceItem.icon,
        isReceived = invoiceItem.isReceived,
        itemType = invoiceItem.itemType,
        bundleComponents = invoiceItem.bundleComponents.map(::mapBundleComponent)
    )

    /**
     * Nothing happens without an activity; otherwise a content URI for the stored file is offered
     * to any PDF viewer through a chooser.
     */
    private fun shareFile(fileName: String) {
        activity?.let { activity ->
            val uri = PdfFileStore.getFileUri(
                activity = activity,
                fileName = fileName
            )
            val chooser = Intent.createChooser(FileIntentUtils.pdfViewIntent(uri), "Open File")
            activity.startActivity(chooser)
        }
    }

    // region Private Methods

    private fun bindStatus(details: InvoiceDetailsPresModel) {

        // dueDate strings must parse with this pattern: month/day/year, then 12-hour time with
        // seconds and an AM/PM marker, read with English names.
        val pattern = "M/d/yyyy h:mm:ss a"
        val formatter = DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH)

        val invoicePaymentStatus = InvoiceStatusHelper.getPaymentStatus(
            dueDate = details.dueDate,
            amountDue = details.outstandingBalance,
            totalAmount = details.totalRate,
            amountPaid = details.paymentsReceived,
            dateTimeFormatter = formatter
        )

        // The same formatter is used so the status and the day count read the due date the same
        // way.
        val daysUntilDue = InvoiceStatusHelper.daysUntilDue(details.dueDate, dateTimeFormatter = formatter)
        val dueDateFormatted = DateFormatter.formatSlashedDate(details.dueDate, display = true)

        // getStatusLabel is an extension declared inside InvoiceStatusHelper, so it is called
        // within with(); it returns the label, which may be null, and an icon id.
        val statusIconPair = with(InvoiceStatusHelper) { invoicePaymentStatus.getStatusLabel(
            context = requireContext(),
            daysUntilDue = daysUntilDue,
            dueDate = dueDateFormatted
        ) }
        val (statusLabel, statusIcon) = statusIconPair

        // A CURRENT status changes nothing, and this method never hides the status views, so
        // whatever earlier binding they had stays.
        if (invoicePaymentStatus != InvoicePaymentStatus.CURRENT) {
            with(binding) {
                statusText.setVisibility(View.VISIBLE)
                statusTitle.setVisibility(View.VISIBLE)

                // A null label keeps the text already shown.
                statusLabel?.let {
                    statusText.setText(it)
                }
                statusText.setCompoundDrawablesWithIntrinsicBounds(statusIcon, 0, 0, 0)
            }
        }
    }

    // endregion

    // region Loading dialog

    private val loadingDialog: LoadingDialogFragment = LoadingDialogFragment.newInstance()

    /**
     * The dialog is shown through childFragmentManager, so it belongs to this fragment.
     */
    private fun showLoadingDialog(show: Boolean) {
        if (show) {
            loadingDialog.showLoading(childFragmentManager)
        } else {
            loadingDialog.hideLoading()
        }
    }

    // endregion

    // region Helpers

    private fun writePdf(
        pdf: ViewPdf,
        invoiceCode: String
    ): String {
        // The name depends only on the invoice code, so viewing the same invoice again writes to
        // the same file name.
        val fileName = "TELDEVIK_$invoiceCode.pdf"
        PdfFileStore.savePdf(fileName, pdf.Result, activity)
        return fileName
    }

    private fun generatePdfInBackground(
        it: Async<*>,
        state: InvoiceDetailsState
    ): String {
        // The casts hold only for a Success holding a ViewPdf; anything else throws inside the
        // callable and ends in onError with the generic toast.
        val pdf = (it as Success<*>).invoke() as ViewPdf
        return writePdf(
            pdf = pdf,
            invoiceCode = state.invoiceCode
        )
    }

    private fun handlePdfState(
        it: Async<*>,
        state: InvoiceDetailsState
    ) {
        // The write runs on the IO scheduler, and the result is observed on the main thread
        // because shareFile and the toasts touch the UI.
        Single.fromCallable {
            generatePdfInBackground(it, state)
        }.subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(object: SingleObserver<String> {
            override fun onSuccess(fileName: String) {
                // The file is opened first, then its path under filesDir is recorded so onDestroy
                // can delete it; with no activity, nothing is recorded.
                shareFile(fileName = fileName)
                // keep track for deletion
                activity?.let { activity ->
                    val absolutePath = activity.filesDir.absolutePath
                    pendingFiles.add(
                        File(
                            absolutePath,
                            fileName
                        )
                    )
                }
            }

            // Adding the subscription lets onDestroyView cancel a write that finishes after the
            // view is gone.
            override fun onSubscribe(d: Disposable) {
                // track disposable
                disposables.add(d)
            }

            override fun onError(e: Throwable) {
                // A missing viewer gets its own message, and every other failure shows the same
                // message used when the invoice fails to load.
                when (e) {
                    is ActivityNotFoundException -> {
                        Toast.makeText(
                            activity,
                            com.elteren.teldevik.R.string.no_pdf_viewer_detected,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    else -> {
                        Toast.makeText(
                            activity,
                            2132018107,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        })
    }

    // endregion

    companion object {
        /**
         * The code goes under the key that the invoiceCode getter reads.
         */
        fun newInstance(orderCode: String): InvoiceDetailsFragment {
            return InvoiceDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString("invoice_code", orderCode)
                }
            }
        }
    }

    /**
     * It is read from arguments on every access and throws when the fragment was built without
     * newInstance.
     */
    val invoiceCode: String
        get() {
            return arguments?.getString("invoice_code")
                ?: throw IllegalArgumentException("Please provide an invoice id.")
        }
}
