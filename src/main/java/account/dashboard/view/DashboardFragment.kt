/*
 * Shows an account dashboard from a Mavericks view model. invalidate draws the request status and
 * summary fields from DashboardState, and the buttons pass clicks to the view model. Two onEach
 * subscriptions set up in onCreate handle one-off state. dashboardEvent shows an alert or
 * navigates. downloadStatementEvent drives a loading overlay and, on success, saves the PDF on an
 * IO thread and then offers it to a viewer chooser on the main thread. Saved files are tracked in
 * downloadedFiles and deleted in onDestroy, and save subscriptions are kept in disposables, which
 * is cleared in onDestroyView.
 */
package account.dashboard.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.binding.ScreenDetailBinding
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elteren.teldevik.R
import com.elteren.teldevik.model.ViewPdf
import com.elteren.teldevik.ui.account.dashboard.DashboardEvent
import com.elteren.teldevik.ui.account.dashboard.DashboardState
import com.elteren.teldevik.ui.account.dashboard.DashboardViewModel
import java.io.File
import java.io.IOException
import app.shared.AlertDialogs
import app.shared.FileIntentUtils
import app.shared.LoadingDialogFragment
import app.shared.PdfFileStore
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DashboardFragment : Fragment(), MavericksView {
    private val viewModel by fragmentViewModel(DashboardViewModel::class)

    companion object {
        fun newInstance() = DashboardFragment()
        const val GONE = View.GONE
    }

    /**
     * Set in onCreateView. Reading it before then, for example from invalidate, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ScreenDetailBinding

    /**
     * Holds the subscriptions of background statement saves. Clearing it in onDestroyView disposes
     * a save that is still running, so its callbacks do not run.
     */
    private val disposables = CompositeDisposable()
    /**
     * Files saved while this fragment lives, deleted in onDestroy. Because it is a set, saving the
     * same name twice keeps one entry.
     */
    private val downloadedFiles = mutableSetOf<File>()
    /**
     * Created once per fragment instance and shown through childFragmentManager by
     * toggleLoadingOverlay.
     */
    private val alertDialogs = LoadingDialogFragment.newInstance()

    /**
     * Runs inside Single.fromCallable on an IO thread, so an IOException from savePdf reaches
     * onError as the generic error toast. The name depends only on the customer: customerCode
     * 12345 gives ACME_12345.pdf, so every later save for that customer uses the same name.
     */
    @Throws(IOException::class)
    private fun downloadStatement(pdf: ViewPdf, customerCode: String): String {
        val fileName = "ACME_$customerCode.pdf"
        PdfFileStore.savePdf(fileName, pdf.Result, activity)
        return fileName
    }

    /**
     * Mavericks calls this on state changes. Exactly one of the loading, content and error
     * containers ends up visible, and Uninitialized shares the loading layout with Loading. The
     * summary fields below are written on every pass, whatever the request status.
     */
    override fun invalidate() = withState(viewModel) { state ->
        when (state.dashboardRequest) {
            is Uninitialized,
            is Loading -> {
                binding.loadingView.loadingContainer.visibility = View.VISIBLE
                binding.contentContainer.visibility = GONE
                binding.errorView.errorContainer.visibility = GONE
            }

            is Success -> {
                binding.loadingView.loadingContainer.visibility = GONE
                binding.contentContainer.visibility = View.VISIBLE
                binding.errorView.errorContainer.visibility = GONE
            }

            is Fail -> {
                binding.loadingView.loadingContainer.visibility = GONE
                binding.contentContainer.visibility = GONE
                binding.errorView.errorContainer.visibility = View.VISIBLE
            }

            else -> throw NoWhenBranchMatchedException()
        }

        // setTextOrHide is an extension declared on AlertDialogs, which with() brings into scope.
        with(AlertDialogs) { binding.businessName.setTextOrHide(state.businessName) }

        binding.accountCodeText.text = state.summary.accountCode
        binding.totalBalanceText.text = state.summary.totalBalance
        binding.drawTitleText.text = getString(R.string.dashboard_screen_draw_title, state.summary.drawDate)
        binding.currentBalanceText.text = state.summary.currentBalance
        binding.overdueBalanceText.text = state.summary.overdueBalance
        binding.availableCreditText.text = state.summary.availableCredit
        binding.creditLimitText.text = state.summary.creditLimit
        // The overdue row is removed from the layout, not just emptied, when hideOverdue is true.
        binding.flOverdueContainer.visibility = if (state.summary.hideOverdue) GONE else View.VISIBLE

        // Only the secondary button follows actionEnabled. The retry and tertiary buttons stay
        // enabled.
        val isEnabled = state.summary.actionEnabled
        binding.secondaryButton.isEnabled = isEnabled
    }

    /**
     * Adapters from click listeners to the view model. The View argument is not used.
     */
    private fun onPrimaryButtonClick(view: View) = viewModel.onPrimaryButtonClicked()
    private fun onSecondaryButtonClick(view: View) = viewModel.onSecondaryButtonClicked()
    private fun onTertiaryButtonClick(view: View) = viewModel.onTertiaryButtonClicked()

    /**
     * Does nothing when the fragment is detached and activity is null. The chooser lets the user
     * pick an app for the intent that FileIntentUtils builds from the file's Uri.
     */
    private fun openFileChooser(fileName: String) {
        activity?.let { activity ->
            val fileUri = PdfFileStore.getFileUri(activity, fileName)

            val intent = FileIntentUtils.pdfViewIntent(fileUri)

            val chooser = Intent.createChooser(intent, "Open File")
            activity.startActivity(chooser)
        }
    }

    private fun toggleLoadingOverlay(show: Boolean) {
        if (show) {
            alertDialogs.showLoading(
                childFragmentManager
            )
        } else {
            alertDialogs.hideLoading()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes the fragment's own lifecycle, not the view's, so it spans the whole fragment
        // instance.
        viewModel.observeLifecycle(lifecycle)

        // uniqueOnly makes Mavericks deliver each distinct value once, so an alert or navigation
        // is not replayed when the fragment restarts. onDashboardEventHandled is called after
        // every emission, null included.
        viewModel.onEach(
            DashboardState::dashboardEvent,
            deliveryMode = uniqueOnly(),
        ) { event ->
            when (event) {
                is DashboardEvent.ShowMessageEvent -> {
                    AlertDialogs.showAlert(
                        activity,
                        getString(R.string.app_name),
                        getString(R.string.something_went_wrong)
                    )
                }

                is DashboardEvent.NavigateEvent -> {
                    val navOptions = NavOptions.Builder()
                        .setEnterAnim(R.anim.slide_in_right)
                        .setExitAnim(R.anim.slide_out_right)
                        .setPopExitAnim(R.anim.slide_out_left)
                        .setPopEnterAnim(R.anim.slide_out_right)
                        .build()

                    NavHostFragment.findNavController(this).navigate(
                        R.id.myListsFragment,
                        null,
                        navOptions
                    )
                }

                // No pending event, so nothing is shown.
                null -> {}
            }

            viewModel.onDashboardEventHandled()
        }

        // Maps the download's async state onto the loading overlay. Uninitialized and Fail also
        // hide it.
        viewModel.onEach(
            DashboardState::downloadStatementEvent,
            deliveryMode = uniqueOnly(),
        ) { downloadStatementEvent ->
            when (downloadStatementEvent) {
                is Uninitialized -> toggleLoadingOverlay(
                    false
                )

                is Loading -> toggleLoadingOverlay(
                    true
                )

                is Success -> {
                    toggleLoadingOverlay(false)
                    // Reads customerCode once. downloadStatementEvent() returns the Success value,
                    // which is handed to downloadStatement.
                    withState(viewModel) { state ->
                        // Save the statement off the main thread, then open it on the main thread
                        Single.fromCallable { downloadStatement(downloadStatementEvent(), state.customerCode) }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : SingleObserver<String> {
                                override fun onSubscribe(d: Disposable) {
                                    // Adding here lets onDestroyView dispose a save that has not
                                    // finished.
                                    disposables.add(d)
                                }

                                override fun onSuccess(fileName: String) {
                                    openFileChooser(fileName)

                                    activity?.let {
                                        // Tracked only if a save succeeded and the fragment is
                                        // still attached.
                                        downloadedFiles.add(File(it.filesDir.absolutePath, fileName))
                                    }
                                }

                                override fun onError(e: Throwable) {
                                    // A missing viewer app gets its own message. Any other error,
                                    // including a failed save, gets the generic download error.
                                    if (e is ActivityNotFoundException) {
                                        Toast.makeText(
                                            activity, R.string.downloaded_statement_open_error_message,
                                            Toast.LENGTH_LONG
                                        ).show()
                                    } else {
                                        Toast.makeText(
                                            activity, R.string.downloaded_statement_error_message,
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }
                            })
                    }
                }

                is Fail -> {
                    toggleLoadingOverlay(false)
                    // A failed download shows the same generic message as a failed save.
                    Toast.makeText(activity, R.string.downloaded_statement_error_message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScreenDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs at fragment destruction, not view destruction, so saved files outlive a view
        // rebuild such as sitting on the back stack.
        downloadedFiles.forEach { it.delete() }
        downloadedFiles.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // clear, unlike dispose, leaves the container usable, so saves started after the view is
        // rebuilt can still be added.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so returning from the back stack loads the dashboard again.
        viewModel.loadDashboard()
        // The error view's retry button triggers the primary action.
        binding.errorView.retryButton.setOnClickListener { onPrimaryButtonClick(it) }
        binding.secondaryButton.setOnClickListener { onSecondaryButtonClick(it) }
        binding.tertiaryButton.setOnClickListener { onTertiaryButtonClick(it) }
    }
}
