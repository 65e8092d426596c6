/*
 * Runs the home screen: it draws HomeViewModel's Mavericks state into a view-binding layout and
 * several Compose views, and turns one-shot events into navigation, dialogs and the sign-out
 * sequence. onCreate subscribes to the event property, then calls initialize. onViewCreated sets
 * up click listeners and skeleton placeholders. onResume triggers the fetches. Each state change
 * then calls invalidate, which replaces placeholders with data and re-sets the Compose content.
 * The fragment's methods share the binding, the skeletons and the countdown timer; the lateinit
 * skeletons must exist before invalidate first runs.
 */
package com.elteren.teldevik.ui.home

import account.MyOrdersNav
import account.OrderTabs
import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton
import com.faltenreich.skeletonlayout.createSkeleton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elteren.teldevik.R
import com.elteren.teldevik.common.preferences.CommonDataStore
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.ui.create_account.SignUpActivity
import com.elteren.teldevik.ui.details.ProductDetailsFragmentArgs
import com.elteren.teldevik.ui.log_in.LoginActivity
import com.elteren.teldevik.ui.maintenance.MaintenanceActivity
import com.elteren.teldevik.ui.splash.DeepLinkRouter
import com.elteren.teldevik.ui.splash.SplashActivity
import app.home.ui.MonthlySpecialsSection
import app.home.ui.PointsOfDifferenceSection
import app.home.ui.ShortcutRow
import app.home.ui.TopRow
import app.math.CurrencyFormat
import app.binding.FeedScreenBinding
import databinding.HomeBottomSheetBinding
import displaymode.DisplayModeFragmentArgs
import java.time.Instant
import java.time.ZonedDateTime
import kotlin.math.abs
import kotlinx.coroutines.launch
import app.catalog.MonthlySpecial
import notifications.TopicSubscriptions
import home.recommended.HomeRecommendedAdapter
import home.recommended.HomeRecommendedItem
import navigation.FeatureNavigator
import ui.theme.TeldevikTheme
import transitions.ActivityTransitions.applyTransition
import app.shared.AlertDialogs
import app.shared.DateFormatter
import app.shared.FileIntentUtils
import app.shared.LoadingDialogFragment
import app.shared.SessionManager
import app.shared.UpdateChecker
import app.shared.UserSession
import util.safeNavigate

/**
 * Mavericks calls invalidate after state changes. The private nested content classes hold a
 * reference to this fragment so their click lambdas can reach its private navigation helpers and
 * viewModel.
 */
class HomeFragment : HomeFragmentBase(), MavericksView {

    /**
     * Scoped to this fragment by fragmentViewModel. TopRowButtons also calls it directly through
     * fragment.viewModel.
     */
    private val viewModel: HomeViewModel by fragmentViewModel()
    /**
     * Created together with the fragment, not the view. It is attached to itemList only once
     * recommendedItemsRequest succeeds; until then the list shows skeleton rows.
     */
    private val recommendedAdapter = HomeRecommendedAdapter()
    /**
     * Not assigned anywhere in this class, so it must be set before the points-of-difference or
     * Topic banner clicks call navigateToTopic, or a lateinit access exception follows.
     */
    lateinit var featureNavigator: FeatureNavigator
    /**
     * Used only by signOut to clear stored data; it must be assigned before that runs.
     */
    lateinit var commonDataStore: CommonDataStore
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created. requestNotificationPermission only launches it.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onPermissionResult)
    /**
     * One dialog instance is shown and hidden around the logout request, driven by the SignOut
     * events in onCreate.
     */
    private val loadingDialogFragment = LoadingDialogFragment.newInstance()

    init {
        // Set once in init, so every click on a recommended item goes through onItemClick for the
        // adapter's whole life.
        recommendedAdapter.setItemClickListener { item ->
            onItemClick(item)
        }
    }

    /**
     * Created in setupGreeting. invalidate calls it unconditionally, so setupGreeting must run
     * first.
     */
    private lateinit var greetingSkeleton: Skeleton
    /**
     * Created by setupFeaturedItems with four placeholder rows over itemList.
     */
    private lateinit var itemsSkeleton: Skeleton
    /**
     * Created in setupFeaturedItems and revealed in invalidate once recommendedItemsRequest is
     * Success.
     */
    private lateinit var featuredItemsTitleSkeleton: Skeleton
    /**
     * Nullable, unlike the others, and only reached through safe calls. It is filled by
     * setupShortcuts and revealed by renderShortcuts.
     */
    private var shortcutsSkeleton: Skeleton? = null
    private var monthlySpecialsSkeleton: Skeleton? = null
    /**
     * Assigned in onCreateView. GreetingCountDownTimer reads it through its fragment reference.
     */
    private lateinit var binding: FeedScreenBinding
    /**
     * Set by showCutOffCountdown and cancelled and cleared in onDestroyView so ticks stop once the
     * view is gone.
     */
    private var countDownTimer: CountDownTimer? = null

    private fun navigateToHub() {
        // Reached from the top-row hub icon and from "Hub" banners; hubRoute always receives null
        // here.
        findNavController().navigate(
            FileIntentUtils.hubRoute(
                null
            )
        )
    }

    private fun navigateToCatalog() {
        // Slides right-to-left forward; the pop animations reverse the direction on back.
        findNavController().navigate(
            FileIntentUtils.actionToProductList(null),
            navOptions {
                anim {
                    enter = R.anim.slide_in_right
                    exit = R.anim.slide_out_left
                    popEnter = R.anim.slide_in_left
                    popExit = R.anim.slide_out_right
                }
            }
        )
    }

    private fun navigateToProduct(itemCode: String, preselectedMatrixItemCode: String?) {
        // The details args carry the item code and an optional preselected variant code; the
        // second and fourth builder arguments are always null from this screen.
        val bundle = ProductDetailsFragmentArgs.Builder(itemCode, null, preselectedMatrixItemCode, null)
            .build()
            .toBundle()
        findNavController().safeNavigate(R.id.productDetailsFragment, bundle)
    }

    private fun signIn() {
        // Logs the analytics event first. The activity only starts when the fragment is attached;
        // if detached, only the log happens.
        viewModel.logLoginInitiated()
        activity?.let { LoginActivity.start(it) }
    }

    private fun signUp() {
        // Same pattern as signIn: log, then start the sign-up activity if attached.
        viewModel.logSignUpInitiated()
        activity?.let { SignUpActivity.start(it) }
    }

    private fun openAccountSheet() {
        activity?.let {
            // Uses the activity's main nav host rather than this fragment's controller, with
            // default MyOrdersNav arguments, so no tab is preselected.
            Navigation.findNavController(it, R.id.nav_host_fragment)
                .navigate(R.id.accountFragment, MyOrdersNav.Builder().build().toBundle(), null)
        }
    }

    private fun updateAccountBalance(accountBalance: Double, accountOverdue: Double) {
        // Formats the absolute value, so the sign is carried only by the choice of string and
        // colour below.
        val previousAccountBalance = CurrencyFormat.formatWhole(abs(accountBalance))
        val previousText: String
        val colorRes: Int

        // A negative balance uses the overdue wording and the reddish colour. Zero or positive
        // uses the in-credit wording and teal.
        if (accountBalance < 0) {
            previousText = getString(R.string.account_overdue, previousAccountBalance)
            colorRes = R.color.teldevik_orangedReddish950
        } else {
            previousText = getString(R.string.account_in_credit, previousAccountBalance)
            colorRes = R.color.material_deep_teal_500
        }

        // Colours only the last N characters, where N is the formatted amount's length. This
        // assumes the amount ends the string resource: for a 30-character message with a
        // 4-character amount, the span covers indices 26 to 30.
        binding.ratingText.text = SpannableString(previousText).apply {
            setSpan(
                ForegroundColorSpan(
                    ResourcesCompat.getColor(
                        resources,
                        colorRes,
                        activity?.theme
                    )
                ),
                previousText.length - previousAccountBalance.length,
                previousText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Checked independently of the balance's sign. Any positive overdue amount shows the
        // pay-now prompt.
        if (accountOverdue > 0.0) {
            binding.priceText.visibility = View.VISIBLE
            binding.priceText.text =
                getString(R.string.please_pay_this_now, CurrencyFormat.formatWhole(abs(accountOverdue)))
        } else {
            binding.priceText.visibility = View.GONE
        }
    }

    override fun invalidate() {
        // Runs on every state emission, so each branch sets visibility both ways rather than
        // relying on the previous call.
        withState(viewModel) { state ->
            state.greeting?.let {
                // A null greeting keeps the skeleton. An empty one falls back to the first
                // space-separated word of the stored first name, or an empty string when none is
                // stored.
                if (it.isEmpty()) {
                    val firstName = UserSession.getFirstName()?.split(" ")?.firstOrNull() ?: ""
                    binding.titleText.text = getString(R.string.greeting, firstName)
                } else {
                    binding.titleText.text = it
                }
                greetingSkeleton.showOriginal()
            } ?: greetingSkeleton.showSkeleton()

            // Null and empty are both hidden; any other text is shown.
            if (!state.secondGreeting.isNullOrEmpty()) {
                binding.subtitleText.text = state.secondGreeting
                binding.subtitleText.visibility = View.VISIBLE
            } else {
                binding.subtitleText.visibility = View.GONE
            }

            // Null counts as not order-only, so the balance line shows while that flag is unknown.
            // Null showLoyalty hides the loyalty header.
            binding.ratingText.visibility = if (state.isUserOrderOnly == true) View.GONE else View.VISIBLE
            binding.headerCompose.visibility = if (state.showLoyalty == true) View.VISIBLE else View.GONE

            // The balance is redrawn only after the summary request succeeds; until then the text
            // set earlier remains.
            if (state.isUserOrderOnly != true && state.accountSummaryRequest is Success) {
                updateAccountBalance(state.accountBalance, state.accountOverdue)
            }

            // Visibility follows the banner list, overriding the login-based visibility set in
            // setupMonthlySpecials.
            binding.chartCompose.visibility =
                if (state.monthlySpecialBanners.isEmpty()) View.GONE else View.VISIBLE
            recommendedAdapter.submitList(state.recommendedItems)

            // Any count other than 0 shows the cart label and hides the tag.
            when (state.currentCartCount) {
                0 -> {
                    binding.statusText.text = getString(R.string.empty_cart)
                    binding.tagText.visibility = View.VISIBLE
                }

                else -> {
                    // A count of 1 uses the singular resource; any other non-zero count, e.g. 3,
                    // is formatted into the plural label.
                    val text = if (state.currentCartCount == 1) getString(R.string.cart_items_label_single)
                        else getString(R.string.cart_items_label, state.currentCartCount)
                    binding.statusText.text = SpannableString(text).apply {
                        // ImageSpan draws nothing without bounds, so the drawable gets its
                        // intrinsic size. If the drawable resolves to null, the label stays plain
                        // text.
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_reading_screen_1,
                            requireActivity().theme
                        )?.let { drawable ->
                            drawable.setBounds(
                                0,
                                0,
                                drawable.intrinsicWidth,
                                drawable.intrinsicHeight
                            )
                            // Replaces the characters of the first "Lumora" in the label with the
                            // drawable, aligned to the text baseline.
                            setSpan(
                                ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
                                text.indexOf("Lumora"),
                                text.indexOf("Lumora") + "Lumora".length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    binding.tagText.visibility = View.GONE
                }

            }

            // Attaching the adapter here swaps the itemList placeholders for real rows; it happens
            // again on every later successful state.
            if (state.recommendedItemsRequest is Success) {
                binding.itemList.adapter = recommendedAdapter
                featuredItemsTitleSkeleton.showOriginal()
            }

            // The three Compose areas are re-rendered with the new state on every invalidate.
            renderShortcuts(state)
            renderMonthlySpecials(state)
            renderTopRow(state)
        }
    }

    private fun renderMonthlySpecials(state: HomeState) {
        // Reveals the banner area on the first render, even if the list is empty; visibility was
        // already decided in invalidate.
        binding.chartCompose.apply {
            monthlySpecialsSkeleton?.showOriginal()
            // Disposes the composition when the view tree's lifecycle is destroyed. setContent
            // replaces the content on each call, so every invalidate redraws with the latest
            // state.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { MonthlySpecialsContent(state, this@HomeFragment).render() }
        }
    }

    private fun renderShortcuts(state: HomeState) {
        // Waits until both flags are known, so the skeleton stays up instead of the row flashing
        // with the wrong buttons.
        if (state.showCommunity != null && state.isUserOrderOnly != null) {
            shortcutsSkeleton?.showOriginal()
            binding.filterCompose.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent { ShortcutsContent(state, this@HomeFragment).render() }
            }
        }
    }

    private fun renderTopRow(state: HomeState) {
        // Unlike the other sections, there is no guard and no skeleton; the top row renders on
        // every state.
        binding.footerCompose.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { TopRowContent(state, this@HomeFragment).render() }
        }
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); on older
        // releases nothing is requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        // The request launches only when the permission is not yet granted and the system does not
        // ask for a rationale first.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        ) {
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
        } else {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    // The permission result needs no handling here.
    private fun onPermissionResult(isGranted: Boolean) {}

    private fun signOut() {
        // Skipped entirely if the fragment is detached. The loading dialog has already been hidden
        // by the SignOutCompleted handler.
        activity?.let { activity ->
            val notificationManager =
                activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Removes all notifications posted by this app.
            notificationManager.cancelAll()

            // Session data is cleared synchronously. The data store clear below runs in a
            // coroutine on the activity's scope, so it may finish after the restart is started.
            UserSession.clearAll()

            activity.lifecycleScope.launch { commonDataStore.clearData() }

            NetworkRequest.invalidate()

            TopicSubscriptions.unsubscribeFromNews()
            TopicSubscriptions.unsubscribeFromPromotions()

            val intent = Intent(activity, SplashActivity::class.java).apply {
                // CLEAR_TASK with NEW_TASK removes every activity in the task, so back cannot
                // return to signed-in screens.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            activity.startActivity(intent)
            activity.finish()
            // Applies the reverse slide transition after finish.
            applyTransition(
                activity,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
        }
    }

    private fun navigateToCart() {
        val activity = activity ?: return
        val rootNavOptions = NavOptions.Builder()
            .setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .build()
        // Returns unless home is the current destination, so a repeated tap during a transition
        // does not push the cart twice.
        val currentDestinationId = findNavController().currentDestination?.id ?: return
        if (currentDestinationId != R.id.homeFragment) return
        // Navigates on the activity's nav host with enter and exit animations only; no pop
        // animations are set.
        Navigation.findNavController(activity, R.id.nav_host_fragment)
            .navigate(R.id.shoppingCartFragment, null, rootNavOptions)
    }

    private fun bindClickListeners() = with(binding) {
        ratingText.setOnClickListener { openAccountSheet() }
        priceText.setOnClickListener { openAccountSheet() }
        // Tapping the avatar hides the cut-off countdown card for this view; a later
        // ShowDispatchBanner event makes it visible again.
        avatarImage.setOnClickListener { summaryCard.visibility = View.GONE }
        countText.setOnClickListener { signIn() }
        descriptionText.setOnClickListener { signUp() }
        tagText.setOnClickListener {
            if (activity != null) {
                // Starts from the default args bundle, then puts displayMode 1 into it before
                // navigating.
                val bundle = DisplayModeFragmentArgs.Builder().build().toBundle().apply {
                    putInt("displayMode", 1)
                }
                findNavController().navigate(R.id.display_mode_screen_graph, bundle)
            }
        }
    }

    private fun setupFeaturedItems() = with(binding) {
        // Four item_generic_image placeholders stand in for the two-column grid until
        // recommendations load.
        featuredItemsTitleSkeleton = middleRow.createSkeleton()
        itemsSkeleton = itemList.applySkeleton(R.layout.item_generic_image, 4)
        featuredItemsTitleSkeleton.showSkeleton()
        itemsSkeleton.showSkeleton()
        itemList.layoutManager = GridLayoutManager(requireActivity(), 2)
        // Disabled nested scrolling lets the grid scroll with its parent rather than on its own.
        itemList.isNestedScrollingEnabled = false
    }

    private fun setupGreeting() = with(binding) {
        val firstName = UserSession.getFirstName()?.split(" ")?.firstOrNull() ?: ""
        // The text is filled from the session first name, the same fallback invalidate uses. The
        // skeleton then hides it until state.greeting is non-null.
        titleText.text = getString(R.string.greeting, firstName)
        greetingSkeleton = titleText.createSkeleton()
        greetingSkeleton.showSkeleton()
    }

    private fun updateLoginViews() = with(binding) {
        // Login is read only once when the view is created; this is not re-run on resume.
        val isLoggedIn = SessionManager.hasAuthToken()
        if (!isLoggedIn) {
            authorText.visibility = View.VISIBLE
            bottomRow.visibility = View.VISIBLE
        } else {
            authorText.visibility = View.GONE
            bottomRow.visibility = View.GONE
        }
    }

    private fun setupMonthlySpecials() = with(binding) {
        monthlySpecialsSkeleton = chartCompose.createSkeleton()
        val isLoggedIn = SessionManager.hasAuthToken()
        // Logged-out users see neither the banner area nor its skeleton. invalidate later sets
        // visibility from the banner list alone.
        chartCompose.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        if (isLoggedIn) {
            monthlySpecialsSkeleton?.showSkeleton()
        }
    }

    private fun setupPointsOfDifference() = with(binding) {
        // The points list is static and set once. Each item's description is a string resource
        // whose newlines become spaces before being passed as the topic text.
        headerCompose.setContent {
            PointsOfDifferenceSection(onPointClick = { item ->
                featureNavigator.navigateToTopic(
                    item.title,
                    getString(item.description).replace("\n", " ")
                )
            })
        }
    }

    private fun setupShortcuts() = with(binding) {
        // Both the shortcut row and topRow are hidden when logged out. renderShortcuts still sets
        // their content once both flags are known.
        shortcutsSkeleton = filterCompose.createSkeleton()
        val isLoggedIn = SessionManager.hasAuthToken()
        filterCompose.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        topRow.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        if (isLoggedIn) {
            shortcutsSkeleton?.showSkeleton()
        }
    }

    private fun showCutOffCountdown(isSameDay: Boolean, cutOff: ZonedDateTime?, nextDay: String) {
        binding.summaryCard.visibility = View.VISIBLE
        if (isSameDay) {
            // Same-day mode needs a cut-off time, and requireNotNull throws if it is missing.
            // Remaining time is the cut-off minus now in epoch milliseconds; a cut-off two hours
            // ahead gives 7,200,000 ms.
            val timeLong = requireNotNull(cutOff).toInstant()
                .minusMillis(Instant.now().toEpochMilli())
                .toEpochMilli()
            // The timer ticks once per second until the remaining time elapses; see
            // GreetingCountDownTimer for what each tick shows.
            countDownTimer = GreetingCountDownTimer(timeLong, this, nextDay)
            countDownTimer?.start()
        } else {
            // Other days get a static message naming the next dispatch day, with no timer.
            binding.dateText.text = getString(R.string.text_order_time_message, nextDay)
        }
    }

    private fun showBottomSheet() {
        // This local binding shadows the fragment's binding inside the method and belongs to the
        // sheet only.
        val binding = HomeBottomSheetBinding.inflate(layoutInflater)
        activity?.let {
            BottomSheetDialog(it, R.style.Base_Theme_TeldevikTerracotta_BottomSheetBar).apply {
                setContentView(binding.root)
                // Tapping the overlay both dismisses the sheet and navigates to the home
                // destination. The avatar only dismisses.
                binding.overlayFrame.setOnClickListener {
                    dismiss()
                    NavHostFragment.findNavController(this@HomeFragment).navigate(R.id.homeFragment)
                }
                binding.avatarImage.setOnClickListener { dismiss() }
                setCanceledOnTouchOutside(true)
                show()
            }
        }
    }

    private fun setLoadingVisible(isVisible: Boolean) {
        if (isVisible) {
            // Shown in the child fragment manager, so the dialog is tied to this fragment.
            loadingDialogFragment.showLoading(childFragmentManager)
        } else {
            loadingDialogFragment.hideLoading()
        }
    }

    private fun onItemClick(item: HomeRecommendedItem) {
        // For a variant item, the group code opens the page and the item's own code is
        // preselected. For example, group "G1" and code "C1" open "G1" with "C1" preselected. A
        // null or empty group code opens "C1" with no preselection.
        val code = item.getMatrixGroupItemCode()?.takeIf { it.isNotEmpty() } ?: item.getCode()
        val preselectedMatrixItemCode =
            item.getMatrixGroupItemCode().takeIf { !it.isNullOrEmpty() }?.let { item.getCode() }
        navigateToProduct(code, preselectedMatrixItemCode)
    }

    private fun routeSpecial(special: MonthlySpecial) {
        // Each known banner type routes differently. Unknown types do nothing.
        when (special.bannerType) {
            "Specials" -> special.documentCode?.let {
                NavHostFragment.findNavController(this).navigate(R.id.specials_screen_graph)
            }

            "Category" -> {
                special.documentCode?.let {
                    NavHostFragment.findNavController(this).navigate(FileIntentUtils.actionToCategory(it))
                }
            }

            "Hub" -> special.documentCode?.let { navigateToHub() }
            "Topic" -> special.documentCode?.let {
                featureNavigator.navigateToTopic(
                    it,
                    null
                )
            }

            "Product" -> special.documentCode?.let { navigateToProduct(it, null) }
            "Wrapped" -> special.documentCode?.let {
                NavHostFragment.findNavController(this).navigate(R.id.account_wrapped_graph)
            }

            "External" -> special.externalURL?.takeIf { it.isNotEmpty() }
                ?.let { DeepLinkRouter.openUrl(it, requireActivity()) }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Receives the fragment lifecycle, not the view lifecycle.
        viewModel.launchSurvey(lifecycle)

        // Each emission of the event property is handled once, then clearErrorState runs,
        // including for unmatched events.
        viewModel.onEach(HomeState::event) { event ->
            when (event) {
                is HomeEvent.NavigateToAccount -> findNavController().safeNavigate(R.id.accountFragment)
                is HomeEvent.NavigateToOffers -> {
                    // Like navigateToCart, this navigates to offers only while home is the current
                    // destination.
                    if (findNavController().currentDestination?.id == R.id.homeFragment) {
                        Navigation.findNavController(
                            requireActivity(),
                            R.id.nav_host_fragment
                        ).navigate(R.id.specials_screen_graph)
                    }
                }

                is HomeEvent.Relaunch -> startActivity(
                    FileIntentUtils.buildRestartIntent(requireActivity())
                ).also { activity?.finish() }

                // Sign-out takes three events: Requested shows the loader and calls logout;
                // Completed hides it and runs the local cleanup in signOut; Failed only hides it.
                HomeEvent.SignOutFailed -> setLoadingVisible(false)
                HomeEvent.SignOutCompleted -> {
                    setLoadingVisible(false)
                    signOut()
                }

                is HomeEvent.SignOutRequested -> {
                    setLoadingVisible(true)
                    viewModel.logout()
                }

                is HomeEvent.CheckForUpdate -> UpdateChecker.create(activity).showUpdateDialog()
                is HomeEvent.ShowBottomSheet -> showBottomSheet()
                is HomeEvent.ShowCallTeldevikConfirmationDialog -> activity?.let { act ->
                    AlertDialogs.showConfirmDialogText(
                        act,
                        getString(R.string.call_teldevik, event.phoneNumber),
                        getString(R.string.cancel),
                        getString(R.string.call),
                        positiveButtonClicked = {
                            startActivity(FileIntentUtils.dialIntent(event.phoneNumber))
                        }
                    )
                }

                is HomeEvent.ShowDispatchBanner ->
                    showCutOffCountdown(event.isSameDay, event.cutOff, event.nextDay.orEmpty())

                is HomeEvent.ShowMaintenanceScreen -> activity?.let { act ->
                    act.finish()
                    // Finishes the current activity first, then starts the maintenance screen with
                    // the event's title, message and source flag.
                    MaintenanceActivity.start(act, event.title, event.message, event.isFromFirebase)
                }

                else -> {}
            }
            viewModel.clearErrorState()
        }

        // Called after the event subscription is registered.
        viewModel.initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Attached later by the fragment manager, hence attachToParent is false.
        binding = FeedScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Stops the countdown before the view goes away, since its ticks write into binding.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Everything reloads on each resume, so returning from the cart or account screens
        // refreshes counts, balance and banners.
        viewModel.refreshCart()
        viewModel.fetchAccountSummary()
        viewModel.loadMonthlySpecials()
        viewModel.fetchHomeProducts()
        viewModel.fetchLightAppConfig()
        viewModel.fetchDispatchCountdown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.logLandingPageVisited()
        // Runs in this order: listeners, then the placeholder setups that create the skeletons
        // invalidate depends on, then login views, then the notification permission prompt.
        bindClickListeners()
        setupGreeting()
        setupPointsOfDifference()
        setupShortcuts()
        setupMonthlySpecials()
        setupFeaturedItems()
        updateLoginViews()
        requestNotificationPermission()
    }

    private class MonthlySpecialsContent(private val state: HomeState, private val fragment: HomeFragment) {
        @Composable
        fun render() {
            TeldevikTheme(
                content = { MonthlySpecialsList(state, fragment).renderContent() })
        }
    }

    /**
     * isBottomSheetVisible starts true and controls the carousel indicators. Any touch, a banner
     * click or an auto-scroll stop sets it false.
     */
    private class MonthlySpecialsList(private val state: HomeState, private val fragment: HomeFragment) {
        @OptIn(ExperimentalComposeUiApi::class)
        @Composable
        fun renderContent() {
            val isBottomSheetVisible = remember { mutableStateOf(true) }
            MonthlySpecialsSection(
                specials = state.monthlySpecialBanners,
                showIndicators = isBottomSheetVisible.value,
                onClick = { special ->
                    isBottomSheetVisible.value = false
                    fragment.routeSpecial(special)
                },
                onStopAutoScroll = { isBottomSheetVisible.value = false },
                modifier = Modifier.pointerInteropFilter {
                    // Returning false leaves the touch unconsumed, so the carousel still receives
                    // it.
                    isBottomSheetVisible.value = false
                    false
                }
            )
        }
    }

    private class ShortcutsContent(private val state: HomeState, private val fragment: HomeFragment) {
        @Composable
        fun render() {
            TeldevikTheme(
                content = {
                    ShortcutsRow(
                        state,
                        fragment
                    ).renderContent()
                })
        }
    }

    private class ShortcutsRow(private val state: HomeState, private val fragment: HomeFragment) {
        @Composable
        fun renderContent() {
            // The pay-account shortcut hides only when order-only is true. Share shows only when
            // showCommunity is true.
            ShortcutRow(
                showPayAccount = state.isUserOrderOnly != true,
                showShare = state.showCommunity == true,
                onProductsClick = {
                    fragment.findNavController().navigate(R.id.specials_screen_graph)
                },
                onPayAccountClick = { fragment.openAccountSheet() },
                onTrackOrderClick = {
                    fragment.findNavController().navigate(
                        R.id.accountFragment,
                        MyOrdersNav.Builder()
                            .tab(OrderTabs.TAB_ORDERS.value).build().toBundle(),
                        null
                    )
                },
                onTeldevikShareClick = {
                    fragment.findNavController().navigate(
                        FileIntentUtils.ixnoRiaLandingRoute(), NavOptions.Builder()
                            .setEnterAnim(R.anim.slide_in_right)
                            .setExitAnim(R.anim.slide_out_left)
                            .setPopEnterAnim(R.anim.slide_in_left)
                            .setPopExitAnim(R.anim.slide_out_right)
                            .build()
                    )
                }
            )
        }
    }

    private class TopRowContent(private val state: HomeState, private val fragment: HomeFragment) {
        @Composable
        fun render() {
            TeldevikTheme(
                content = {
                    TopRowButtons(
                        state,
                        fragment
                    ).renderContent()
                })
        }
    }

    private class TopRowButtons(private val state: HomeState, private val fragment: HomeFragment) {
        @Composable
        fun renderContent() {
            // Badges and counts come straight from state; each icon callback delegates to the
            // fragment or its view model.
            TopRow(
                cartCount = state.currentCartCount,
                showLoyaltyBadge = state.showLoyaltyNewBadge,
                showNotificationBadge = state.notificationIndicatorVisible,
                showLoyalty = state.showLoyalty == true,
                onSearchClick = { fragment.navigateToCatalog() },
                onCallIconClick = { fragment.viewModel.onCallClicked() },
                onLoyaltyIconClick = { fragment.findNavController().navigate(FileIntentUtils.loyaltyLandingRoute()) },
                onHubIconClick = { fragment.navigateToHub() },
                onNotificationIconClick = { fragment.findNavController().navigate(R.id.notificationsFragment) },
                onCartIconClick = { fragment.navigateToCart() }
            )
        }
    }

    /**
     * Updates the dispatch card once per second while time remains. Writes happen only while the
     * fragment is visible.
     */
    class GreetingCountDownTimer(
        millisInFuture: Long,
        private val fragment: HomeFragment,
        private val nextDay: String
    ) :
        CountDownTimer(millisInFuture, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            if (fragment.isVisible) {
                // At one minute or more the remaining duration is shown. Below that the card
                // switches to the next-day message: 90,000 ms shows a duration, 59,000 ms shows
                // the next day.
                if (millisUntilFinished >= 60000L) {
                    fragment.binding.dateText.text = fragment.getString(
                        R.string.text_order_before_ist,
                        DateFormatter.formatDuration(
                            fragment.requireContext(),
                            millisUntilFinished,
                            true
                        )
                    )
                } else {
                    fragment.binding.dateText.text = fragment.getString(R.string.text_order_time_message, nextDay)
                }
            }
        }

        /**
         * On expiry the same next-day message is shown, again only while the fragment is visible.
         */
        override fun onFinish() {
            if (fragment.isVisible) {
                fragment.binding.dateText.text = fragment.getString(R.string.text_order_time_message, nextDay)
            }
        }
    }
}
