/*
 * Shows one credit's details, identified by a code stored in the fragment arguments, by binding
 * Mavericks view model state to a DetailScreenBinding layout. On every state change, invalidate
 * hands `state.request` to bindState, which switches between a loader and the rendered credit.
 * Pressing download asks the view model for the PDF, and the `viewPDFRequest` subscription drives
 * the loading dialog. On success the PDF is saved on an io thread and then opened through a
 * chooser. A separate `event` subscription finishes the activity or opens an invoice, and every
 * saved file is tracked so onDestroy can delete it.
 */
package com.elteren.teldevik.ui.credit_details

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.shared.FileIntentUtils
import app.shared.DateFormatter
import app.shared.PdfFileStore
import app.shared.LoadingDialogFragment
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.SingleObserver
import app.base2.LoadingEvent
import app.base2.InvoiceEvent
import app.math.CurrencyFormat
import app.binding.DetailScreenBinding
import com.bumptech.glide.Glide
import com.elteren.teldevik.R
import com.elteren.teldevik.model.ViewPdf
import com.elteren.teldevik.ui.invoice_details.InvoiceDetailsActivity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException
import java.util.LinkedHashSet
import databinding.CreditItemBinding
import databinding.CreditAllocationBinding

class CreditDetailsFragment() : Fragment(), MavericksView {
    companion object {
        /**
         * The "credit_Code" key must match the one getCreditCode reads. A null code is stored as
         * is and later reads back as null.
         */
        fun newInstance(creditCode: String?) = CreditDetailsFragment().apply {
            arguments = bundleOf("credit_Code" to creditCode)
        }
    }

    private val viewModel: CreditDetailsViewModel by fragmentViewModel()
    /**
     * Assigned in onCreateView, so bindState or any other access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DetailScreenBinding
    /**
     * Holds the subscriptions of PDF saves and is cleared in onDestroyView, which disposes a save
     * still in flight.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    // Saved PDF files, deleted again in onDestroy
    private val downloadedFiles = LinkedHashSet<File>()
    /**
     * One dialog instance is reused for every show and hide that applyLoading makes.
     */
    private val loadingDialog = LoadingDialogFragment.newInstance()

    /**
     * Observer for the save-then-open flow. Its subscription joins the fragment's disposables so
     * onDestroyView can cancel it.
     */
    private inner class ViewPdfDownloadCallback(private val fragment: CreditDetailsFragment) :
        SingleObserver<String> {
        override fun onSubscribe(d: Disposable) {
            fragment.disposables.add(d)
        }

        // Runs on the main thread because of observeOn. Since File equality is by path and the
        // name depends only on the code, downloading the same credit twice leaves one set entry.
        // Without an activity, nothing is opened or recorded.
        override fun onSuccess(fileName: String) {
            launchFileChooser(fileName)
            activity?.let {
                downloadedFiles.add(File(it.filesDir.absolutePath, fileName))
            }
        }

        // Receives anything thrown by savePdf through fromCallable. Only ActivityNotFoundException
        // gets its own message; every other error shows the generic one.
        override fun onError(e: Throwable) {
            if (e is ActivityNotFoundException) {
                Toast.makeText(activity, R.string.no_suitable_app_to_open, Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(activity, R.string.generic_api_error, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Returns null when there are no arguments or no code was stored.
     */
    fun getCreditCode(): String? = arguments?.getString("credit_Code")

    /**
     * Turns the file name into a Uri via PdfFileStore and wraps the PDF view intent in a chooser.
     * Nothing happens if the fragment has no activity.
     */
    private fun launchFileChooser(fileName: String) {
        activity?.let {
            val fileUri = PdfFileStore.getFileUri(it, fileName)
            it.startActivity(Intent.createChooser(FileIntentUtils.pdfViewIntent(fileUri), "Open File"))
        }
    }

    private fun applyLoading(show: Boolean) {
        if (show) {
            loadingDialog.showLoading(childFragmentManager)
        } else {
            loadingDialog.hideLoading()
        }
    }

    /**
     * Both subscriptions are registered in onCreate with uniqueOnly, so each value is handled
     * once. A Success already handled does not open the PDF again when the fragment is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.launchSurvey(lifecycle)
        viewModel.onEach(
            CreditDetailsState::viewPDFRequest,
            deliveryMode = uniqueOnly()
        ) { request ->
            when (request) {
                is Success -> {
                    // The dialog is hidden before the save starts, and withState supplies the
                    // current state so onPdfRequest can read the credit code.
                    applyLoading(false)
                    withState(viewModel) {
                        onPdfRequest(request, it)
                    }
                }
                is Loading -> applyLoading(true)
                is Uninitialized,
                is Fail -> {
                    applyLoading(false)
                }
            }
        }

        // LoadingEvent closes the screen and InvoiceEvent opens invoice details with its id.
        // clearState runs after every delivery, including null.
        viewModel.onEach(
            CreditDetailsState::event,
            deliveryMode = uniqueOnly(),
        ) { loadingEvent ->
            when (loadingEvent) {
                is LoadingEvent -> activity?.finish()
                is InvoiceEvent -> activity?.let {
                    InvoiceDetailsActivity.start(it, loadingEvent.id)
                }
                null -> {}
            }
            viewModel.clearState()
        }
    }

    /**
     * With a null credit code nothing is saved or opened. Otherwise the save runs on Schedulers.io
     * and the callback gets the file name on the main thread.
     */
    private fun onPdfRequest(
        request: Success<ViewPdf>,
        state: CreditDetailsState
    ) {
        if (state.creditCode == null) {
            return
        }

        Single.fromCallable {
            savePdf(request.invoke(), state.creditCode)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ViewPdfDownloadCallback(this))
    }

    @Throws(IOException::class)
    private fun savePdf(PdfBase64: ViewPdf, code: String): String {
        // The name depends only on the credit code, so downloading the same credit again
        // overwrites the same file; code "C12" gives "TELDEVIK_C12.pdf".
        val fileName = "TELDEVIK_$code.pdf"
        // Runs on the io thread, with `Result` of the response as the content to store.
        PdfFileStore.savePdf(fileName, PdfBase64.Result, activity)
        return fileName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DetailScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Deletes every recorded PDF and empties the set, so a second call deletes nothing.
     */
    override fun onDestroy() {
        super.onDestroy()

        downloadedFiles.forEach { it.delete() }
        downloadedFiles.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Disposes pending saves, so a callback never reaches a destroyed view.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.trackScreenView()
        binding.toolbar.setNavigationOnClickListener(this::onBackClick)
        binding.btnDownload.setOnClickListener(this::onActionClick)

        // Called on every view creation, so a recreated view triggers a fresh load.
        viewModel.loadDetails()
    }

    /**
     * Mavericks calls this on state changes; the whole state is rebound each time.
     */
    override fun invalidate() {
        withState(viewModel, this::bindState)
    }

    /**
     * Loading and Uninitialized show the loader and hide the content, Success shows and renders
     * the content, and Fail shows a toast and closes the activity.
     */
    private fun bindState(state: CreditDetailsState) {
        val request = state.request
        when (request) {
            is Loading,
            is Uninitialized -> {
                binding.headerBinding.flLoader.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.GONE
            }
            is Success -> {
                binding.headerBinding.flLoader.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
                renderCredit(request())
            }
            is Fail -> {
                Toast.makeText(activity, getString(R.string.generic_api_error), Toast.LENGTH_SHORT)
                    .show()
                activity?.finish()
            }
        }
    }

    private fun renderCredit(response: CreditDetailsResponse?) {
        // A null response or result returns early and leaves the views as they were.
        val c = response?.result ?: return
        binding.text4.text = c.creditNumber
        val txtCreditStatus = binding.text13
        // Status comes from exact double comparisons of what is left, as the credits list reads it:
        // a balance equal to the total (unused) shows "open", a positive one other than the total
        // "partial", and 0.0 (used up) "closed". A
        // negative balance matches none of these and leaves the status text unchanged.
        if (c.balance == c.totalRate) {
            txtCreditStatus.text = getString(R.string.open)
            txtCreditStatus.setTextColor(
                ResourcesCompat.getColor(
                    txtCreditStatus.context.resources,
                    R.color.green_00c99f,
                    txtCreditStatus.context.theme
                )
            )
            txtCreditStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot, 0, 0, 0)
        } else if (c.balance > 0.0 && c.balance != c.totalRate) {
            txtCreditStatus.text = getString(R.string.partial)
            txtCreditStatus.setTextColor(
                ResourcesCompat.getColor(
                    txtCreditStatus.context.resources,
                    R.color.orange_ff9d00,
                    txtCreditStatus.context.theme
                )
            )
            txtCreditStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else if (c.balance == 0.0) {
            txtCreditStatus.text = getString(R.string.closed)
            txtCreditStatus.setTextColor(
                ResourcesCompat.getColor(
                    txtCreditStatus.context.resources,
                    R.color.orange_ff9d00,
                    txtCreditStatus.context.theme
                )
            )
            txtCreditStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        binding.text7.text = c.dateCreated.let {
            DateFormatter.formatDate(it, true)
        }
        binding.text16.text = CurrencyFormat.formatMoney(c.balance)
        // Cleared before re-inflating so a repeated render does not duplicate rows: three details
        // rendered twice still give three rows.
        binding.thirdLayout.removeAllViews()
        c.details.forEach {
            val io = CreditItemBinding.inflate(LayoutInflater.from(context))
            io.tvItemDescription.text = it.itemDescription
            io.tvItemName.text = it.itemName
            io.tvQuantity.text = it.quantity.toString()
            // Glide shows no_image while the icon loads or if no image is available.
            Glide.with(io.root)
                .load(it.icon)
                .centerCrop()
                .placeholder(R.drawable.no_image)
                .into(io.ivItemIcon)
            io.tvPricePerItem.text = getString(R.string.per_item, CurrencyFormat.formatMoney(it.salesPriceRate))
            io.tvExtPrice.text = CurrencyFormat.formatMoney(it.extPriceRate)
            binding.thirdLayout.addView(io.root)
        }

        // Cleared for the same reason as the item rows, because invalidate can render the same
        // credit many times.
        binding.secondLayout.removeAllViews()
        for (allocation in c.allocation) {
            val allocationLayout =
                CreditAllocationBinding.inflate(LayoutInflater.from(context))
            allocationLayout.tvInvoiceCode.text = allocation.invoiceCode
            allocationLayout.tvAllocatedAmount.text = CurrencyFormat.formatMoney(allocation.allocatedAmount)

            // The click asks the view model to show the invoice. The InvoiceEvent handler in
            // onCreate then opens InvoiceDetailsActivity.
            allocationLayout.tvInvoiceCode.setOnClickListener { onAllocationClick(allocation, it) }
            // The flag is OR-ed in to keep existing paint flags while underlining the code as a
            // link.
            allocationLayout.tvInvoiceCode.paintFlags =
                allocationLayout.tvInvoiceCode.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            binding.secondLayout.addView(allocationLayout.root)
        }

        // The heading is hidden when there are no allocations, so no empty section shows.
        binding.tvAllocatedInvoicesHeading.visibility = if (c.allocation.isEmpty()) View.GONE else View.VISIBLE

        binding.tvReservedAmount.text = CurrencyFormat.formatMoney(c.reserved)
        binding.tvBalanceAmount.text = CurrencyFormat.formatMoney(c.balance)
        // The subtotal is derived as total minus tax: a total of 120.0 with tax 20.0 shows 100.0.
        binding.tvSubtotal.text = CurrencyFormat.formatMoney(c.totalRate - c.taxRate)
        binding.tvTax.text = CurrencyFormat.formatMoney(c.taxRate)
        binding.tvTotal.text = CurrencyFormat.formatMoney(c.totalRate)
    }

    /**
     * The view parameter is unused; it only makes the function fit the click listener reference.
     */
    private fun onBackClick(view: View) {
        activity?.finish()
    }

    private fun onActionClick(view: View) {
        viewModel.downloadPdf()
    }

    private fun onAllocationClick(allocation: CreditAllocation, view: View) {
        viewModel.showInvoice(allocation.invoiceCode)
    }
}
