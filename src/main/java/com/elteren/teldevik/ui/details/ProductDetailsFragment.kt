/*
 * Shows one product's detail screen from a Mavericks view model. onCreate subscribes to single
 * state properties with onEach: one-shot events, image loading, the busy overlay, quantity text,
 * descriptions and downloads. invalidate re-renders everything else from each full state snapshot
 * through applyState and its render helpers. onViewCreated wires the clicks, the Rx-throttled
 * quantity buttons and the lists, then calls loadProductDetails; the nav args were already handed
 * over by setItemDetails at the end of onCreate. Each event is handled once and then cleared with
 * clearEvent, and picks from the kit and attribute bottom sheets come back through the two
 * listener interfaces.
 */
package com.elteren.teldevik.ui.details

import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.ItemStatus
import app.catalog.ItemType
import app.catalog.Kit
import app.catalog.KitItem
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.github.florent37.viewtooltip.ViewTooltip
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding3.view.clicks
import com.elteren.teldevik.R
import com.elteren.teldevik.network.response.Downloadable
import com.elteren.teldevik.network.response.Result
import com.elteren.teldevik.ui.create_account.SignUpActivity
import com.elteren.teldevik.ui.landing.LandingActivity
import com.elteren.teldevik.ui.log_in.LoginActivity
import com.elteren.teldevik.ui.splash.DeepLinkRouter
import com.elteren.teldevik.feature.product.model.ProductImage as FeatureProductImage
import events.NavigateToCartEvent
import databinding.BottomSheetPromptBinding
import databinding.FragmentProductDetailsBinding
import app.binding.TextPairBinding
import extensions.copyToClipboard
import extensions.toast
import extensions.toastMessage
import app.math.CurrencyFormat
import gallery.FullScreenImageArgs
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import app.keyboard.KeyboardVisibilityListener
import app.keyboard.LifecycleKeyboardListener
import app.keyboard.observeKeyboard
import elrovio.KitItemSelectorBottomSheet
import app.lists2.ListPickerController
import app.ui.attributes.AttributeSheetFragment
import app.ixnoria.StockProduct
import shopping.AddToCartResultEvent
import shopping.AddedToListEvent
import app.shopping.ui.AlternativeItemAdapter
import app.shopping.ui.BundleItemAdapter
import shopping.CartErrorType
import app.shopping.ui.DownloadListAdapter
import app.shopping.ui.LaunchFullScreenImage
import shopping.LaunchLandingEvent
import app.shopping.ui.LaunchMatrixAttributeSelector
import shopping.LaunchMyLists
import app.shopping.ui.LaunchProductDetails
import app.shopping.ui.ListCreatedEvent
import shopping.NavigateBackEvent
import app.shopping.ui.ProductImagePagerAdapter
import app.shopping.ui.SetQuantityEvent
import shopping.ShowBottomSheetEvent
import app.shopping.ui.ShowMyListsBottomSheetEvent
import shopping.ShowStockTooltipEvent
import app.shopping.ui.SpacingItemDecoration
import app.shared.FileIntentUtils
import app.shared.LoadingDialogFragment
import app.shared.AlertDialogs
import util.SnackbarUtils
import util.safeNavigate

/**
 * Implements the listener interfaces of both bottom sheets. onItemSelected and onAttributeSelected
 * pass the chosen values to the view model, and the kit and attribute rows then redraw from the
 * new state in the next invalidate.
 */
class ProductDetailsFragment :
    ProductDetailsFragmentBase(),
    MavericksView,
    KitItemSelectorBottomSheet.KitItemSelectorListener,
    AttributeSheetFragment.Listener {
    /**
     * fragmentViewModel scopes the view model to this fragment, so its state outlives view
     * recreation for as long as the fragment lives.
     */
    private val viewModel: ProductDetailsViewModel by fragmentViewModel()

    /**
     * Assigned in onCreateView. The onEach callbacks registered in onCreate read it too, so none
     * of them may run before onCreateView has assigned it.
     */
    private lateinit var binding: FragmentProductDetailsBinding
    /**
     * Non-null only while the stock tooltip is on screen. The ShowStockTooltipEvent branch uses it
     * to choose between showing and closing the tooltip, and onHide sets it back to null after an
     * auto-hide or a tap.
     */
    private var tooltip: ViewTooltip.TooltipView? = null
    /**
     * Set to true the first time a downward scroll makes the alternatives list visible, and never
     * set back. It lives in the fragment rather than the view model state, so it is lost when the
     * fragment instance is.
     */
    private var alternativesSeen = false
    /**
     * Built in onViewCreated against the view lifecycle. The cart button reads it to decide
     * whether a tap only closes the keyboard.
     */
    private lateinit var keyboardListener: KeyboardVisibilityListener

    /**
     * One overlay instance, shown and hidden in childFragmentManager by setLoadingVisible. Both
     * isDetailsLoading and the list-picker callbacks drive it, so either one can hide an overlay
     * the other showed.
     */
    private val loadingOverlay = LoadingDialogFragment.newInstance()

    /**
     * Shows or hides the shared overlay; hiding does not need the fragment manager.
     */
    private fun setLoadingVisible(show: Boolean) {
        if (show) loadingOverlay.showLoading(childFragmentManager) else loadingOverlay.hideLoading()
    }

    /**
     * Wraps a description fragment in a complete HTML page. The page has a device-width viewport,
     * external font and icon stylesheets, a stylesheet under baseUrl, and inline CSS that keeps
     * images within the page width and adds 12px side margins. For example, content "<p>Hi</p>"
     * becomes the whole body. The same baseUrl is passed to loadDataWithBaseURL, so relative links
     * in the content resolve against it.
     */
    private fun buildHtmlDocument(content: String, baseUrl: String): String {
        return """<html><head><meta name="viewport" content="width=device-width, initial-scale=1.0"><link href="https://fonts.googleapis.com/css?family=Lato:300,300i,400,400i,500,700,700i,900" rel="stylesheet" /><link rel="stylesheet" href="https://maxcdn.bootstrapcdn.com/font-awesome/4.7.0/css/font-awesome.min.css" /><link rel="stylesheet" href="$baseUrl/skins/Skin_3/css/SpecsStyle.css" /><style>html{font-family:'Lato', sans-serif; height: auto; width: 100%}body{margin: 0 12px;}body img {max-width: 100%; height: auto;}</style></head><body>$content</body></html>"""
    }
    /**
     * Tapping a page only reports its position to the view model. The gallery itself opens when a
     * LaunchFullScreenImage event arrives carrying a start position.
     */
    private val imageAdapter = ProductImagePagerAdapter { position ->
        viewModel.openFullScreenImage(position)
    }

    /**
     * Tapping a recently viewed item opens another instance of this screen for that item code,
     * optionally with a preselected matrix item.
     */
    private val recentlyViewedAdapter = ViewedItemsContainer { itemCode, preselected ->
        navigateToItem(itemCode, preselected)
    }

    /**
     * Lazy because the adapter needs requireContext(), which is not available while the fragment
     * is being constructed.
     */
    private val alternativeAdapter by lazy {
        AlternativeItemAdapter(
            requireContext(),
        ) { code, matrixCode ->
            navigateToItem(code, matrixCode)
        }
    }

    /**
     * Its download click handler is attached in onCreate, before the list is bound to the
     * RecyclerView in onViewCreated.
     */
    private val downloadablesAdapter = DownloadListAdapter()

    /**
     * Lazy and built with a click handler that sends the tapped component to viewModel.openProduct
     * instead of navigating directly.
     */
    private val bundleAdapter by lazy {
        BundleItemAdapter().apply {
            setOnItemClick { selectedItem ->
                viewModel.openProduct(selectedItem)
            }
        }
    }

    /**
     * Lazy because it needs requireActivity(). The two lambdas let it show and hide the shared
     * loading overlay. It receives the list events below and, from applyState, the three list
     * request states.
     */
    private val analyticsTracker: ListPickerController by lazy {
        ListPickerController(
            requireActivity(),
            { setLoadingVisible(true) },
            { setLoadingVisible(false) },
        )
    }

    /**
     * Typed navigation arguments, read once at the end of onCreate and handed to the view model.
     */
    private val navArgs: ProductDetailsFragmentArgs by navArgs()

    internal val linkOpener: DeepLinkRouter = DeepLinkRouter()

    /**
     * requestCode is ignored; only the picked value and the attribute code reach the view model.
     */
    override fun onAttributeSelected(attributeValue: String, attributeCode: String, requestCode: String?) {
        viewModel.selectAttribute(attributeValue, attributeCode)
    }

    companion object {}

    /**
     * Subscriptions are registered here rather than in onViewCreated, so each fragment instance
     * registers them once, not once per view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The survey logic receives the fragment's lifecycle, not the view lifecycle.
        viewModel.launchSurvey(lifecycle)

        // uniqueOnly stops a value that was already delivered from being delivered again when the
        // subscription restarts. clearEvent runs after every branch, including null, so each event
        // object is acted on once.
        viewModel.onEach(ProductDetailsState::events, uniqueOnly()) { event ->
            when (event) {
                is AddToCartResultEvent -> {
                    // A non-null reason selects a fixed message. For example, MAX_QUANTITY_REACHED
                    // with maxQuantity "12" toasts the formatted text with 12, while a value that
                    // does not parse as an integer leaves toIntOrNull null and shows no toast.
                    if (event.reason != null) {
                        when (event.reason) {
                            CartErrorType.PHASED_OUT -> {
                                requireActivity().toast(R.string.item_phased_out)
                            }

                            CartErrorType.MAX_QUANTITY_REACHED -> {
                                event.maxQuantity?.toIntOrNull()?.let { maxQuantity ->
                                    requireActivity().toastMessage(getString(R.string.max_quantity_reached, maxQuantity))
                                }
                            }
                        }
                    } else {
                        // Without a reason, the server message is shown when present; an empty or
                        // null message falls back to the generic error.
                        if (!event.message.isNullOrEmpty()) {
                            requireActivity().toastMessage(event.message)
                        } else {
                            requireActivity().toast(R.string.something_went_wrong)
                        }
                    }
                    // Checked after any message, so a result can both report an error and close
                    // the screen.
                    if (event.navigateBack) {
                        findNavController().popBackStack()
                    }
                }

                is LaunchFullScreenImage -> {
                    // Each image is copied into the feature model, but only its large URL is
                    // passed on. A missing large URL becomes an empty string rather than being
                    // dropped, so list positions still match the pager. For example, with three
                    // images a tap on position 2 opens the gallery at index 2.
                    val images = event.images.map { image ->
                        FeatureProductImage(
                            image.isVideo,
                            image.iconURL,
                            image.mediumURL,
                            image.largeURL,
                            image.videoURL,
                        )
                    }
                    val bundle = FullScreenImageArgs.Builder(images.map { it.largeURL.orEmpty() }.toTypedArray())
                        .setStartIndex(event.position)
                        .build()
                        .toBundle()
                    // Uses plain navigate, unlike the other destinations here that go through
                    // safeNavigate.
                    findNavController().navigate(R.id.fullScreenImageFragment, bundle)
                }

                is ShowStockTooltipEvent -> {
                    // Acts as a toggle: the first event shows the tooltip and a second event while
                    // it is open closes it.
                    if (tooltip == null) {
                        // Anchored below the stock label. It hides on tap or after 5000 ms and
                        // fades over 500 ms, and the stock quantity from the event is formatted
                        // into its text.
                        tooltip = ViewTooltip.on(binding.tvStockStatus)
                            .color(ContextCompat.getColor(requireContext(), R.color.tooltip_background))
                            .corner(0)
                            .position(ViewTooltip.Position.BOTTOM)
                            .align(ViewTooltip.ALIGN.CENTER)
                            .text(getString(R.string.stock_tooltip, event.stockQuantity))
                            .clickToHide(true)
                            .autoHide(true, 5000L)
                            .animation(ViewTooltip.FadeTooltipAnimation(500L))
                            .onHide { tooltip = null }
                            .show()
                    } else {
                        // Closing by hand also clears the reference, so the next event shows a new
                        // tooltip.
                        tooltip?.close()
                        tooltip = null
                    }
                }

                is ShowMyListsBottomSheetEvent -> {
                    // Gets two callbacks. One creates a new list with the typed name for the given
                    // position; the other adds the item to the existing list whose FavouritesID
                    // was picked.
                    analyticsTracker.onGetListsResult(
                        event,
                        { position: Int, name: String -> viewModel.createFavouriteList(name, position) },
                        { position: Int, result: Result ->
                            viewModel.addItemToList(result.FavouritesID.toString(), position)
                        },
                    )
                }

                is ListCreatedEvent -> {
                    // After a new list is created, the item is added to it using the returned list
                    // id and the same position.
                    analyticsTracker.onCreateListResult(event) { position: Int, listId: String ->
                        viewModel.addItemToList(listId, position)
                    }
                }

                is AddedToListEvent -> {
                    // The controller builds the success text and this fragment shows it as a
                    // snackbar on the host activity.
                    analyticsTracker.showSuccessMessage(event) { message: String ->
                        SnackbarUtils.showSnackbar(requireActivity(), message)
                    }
                }

                is LaunchLandingEvent -> {
                    // Starts the landing screen and finishes the host activity, so back does not
                    // return here.
                    LandingActivity.start(requireContext())
                    activity?.finish()
                }

                is LaunchMyLists -> {
                    // safeNavigate is used for both the lists and the cart destinations.
                    findNavController().safeNavigate(R.id.myListsFragment)
                }

                is ShowBottomSheetEvent -> {
                    showBottomSheet()
                }

                is NavigateToCartEvent -> {
                    findNavController().safeNavigate(R.id.cartFragment)
                }

                is SetQuantityEvent -> {
                    // setTextKeepState replaces the quantity text while keeping the cursor
                    // position. The toast tells the user that the value was changed back.
                    binding.etQuantity.setTextKeepState(event.newQuantity.toString())
                    if (event.showError) {
                        requireActivity().toast(R.string.something_went_wrong)
                    }
                }

                is LaunchMatrixAttributeSelector -> {
                    // filterIsInstance keeps only the String entries of the event's items before
                    // they are shown as choices.
                    AttributeSheetFragment
                        .newInstance(event.attributeCode, event.items.filterIsInstance<String>(), this@ProductDetailsFragment)
                        .show(childFragmentManager, "matrix_attribute_selector_fragment")
                }

                is NavigateBackEvent -> {
                    findNavController().popBackStack()
                }

                is LaunchProductDetails -> {
                    navigateToItem(event.itemCode, event.preselectedMatrixItemCode)
                }

                // A null event needs no handling but still reaches clearEvent below.
                null -> Unit
            }
            // Runs for every branch so that the same event is not handled twice.
            viewModel.clearEvent()
        }

        // Reacts only when the request state or the image list changes. While loading, the pager
        // is INVISIBLE rather than GONE, so it keeps its space and the header area keeps its size
        // behind the spinner.
        viewModel.onEach(ProductDetailsState::imagesRequest, ProductDetailsState::itemImages, uniqueOnly()) { imagesRequest, galleryImages ->
            when (imagesRequest) {
                is Uninitialized, is Loading -> {
                    binding.imageProgress.visibility = View.VISIBLE
                    binding.noImagePlaceholder.visibility = View.GONE
                    binding.vpImages.visibility = View.INVISIBLE
                }

                is Success -> {
                    binding.imageProgress.visibility = View.GONE
                    if (galleryImages.isNotEmpty()) {
                        binding.noImagePlaceholder.visibility = View.GONE
                        binding.vpImages.visibility = View.VISIBLE
                        // Images are set before the indicator is attached, so the indicator counts
                        // the new pages.
                        imageAdapter.setImages(galleryImages)
                        binding.imageIndicator.setViewPager(binding.vpImages)
                    } else {
                        // A successful request with no images shows the placeholder instead of an
                        // empty pager.
                        binding.noImagePlaceholder.visibility = View.VISIBLE
                        binding.vpImages.visibility = View.INVISIBLE
                    }
                }

                is Fail -> {
                    binding.imageProgress.visibility = View.GONE
                    binding.noImagePlaceholder.visibility = View.VISIBLE
                    binding.vpImages.visibility = View.INVISIBLE
                }
            }
        }

        // Details loading shows or hides the same overlay that the list picker uses.
        viewModel.onEach(ProductDetailsState::isDetailsLoading) { loading ->
            setLoadingVisible(loading)
        }

        // Keeps the quantity field in step with the quantity already added to the cart.
        viewModel.onEach(ProductDetailsState::addedToCartQuantityDisplay) { qty ->
            binding.etQuantity.setTextKeepState(qty.toString())
        }

        // Waits until a base URL exists, because both HTML pages need it for their stylesheet and
        // relative links. A null URL leaves the web views as they were.
        viewModel.onEach(ProductDetailsState::technicalDescription, ProductDetailsState::productDescription, ProductDetailsState::currentWebUrl) { technicalDescription, productDescription, baseUrl ->
            if (baseUrl != null) {
                bindDescriptions(
                    technicalDescription,
                    productDescription,
                    baseUrl,
                )
            }
        }

        // Updates the downloads list and its label together.
        viewModel.onEach(ProductDetailsState::downloadables) { downloadables ->
            bindDownloadables(downloadables)
        }

        // Opens the download's link through DeepLinkRouter.openUrl with the fragment's context.
        downloadablesAdapter.setOnDownloadClicked { downloadable ->
            DeepLinkRouter.openUrl(downloadable.link, requireContext())
        }

        // Always enabled, so system back no longer pops this screen by itself. The pops in this
        // fragment happen only on a NavigateBackEvent or on an add-to-cart result with
        // navigateBack set.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onBackClicked()
            }
        }
        // Registered with the fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

        // Hands the nav args to the view model. This runs before loadProductDetails in
        // onViewCreated, since onCreate always comes first.
        viewModel.setItemDetails(navArgs.itemCode, navArgs.itemCounter, navArgs.preSelectedMatrixItemCode, navArgs.selectedAttribute1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching; the fragment framework adds the returned root to the
        // container.
        binding = FragmentProductDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Holds the Rx subscriptions for the quantity buttons and the keyboard, which are created in
     * onViewCreated and disposed in onDestroy.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logged on each view creation, so returning to this screen from the back stack logs it
        // again.
        viewModel.logScreenView()
        // Tied to viewLifecycleOwner, so the listener stops with the view rather than with the
        // fragment.
        keyboardListener = LifecycleKeyboardListener(binding.root, viewLifecycleOwner)

        binding.toolbar.btnBack.setOnClickListener {
            viewModel.onBackClicked()
        }
        // While the keyboard is open, the first tap only hides it, and a second tap is needed to
        // reach the cart.
        binding.toolbar.btnCart.setOnClickListener {
            when {
                keyboardListener.isKeyboardVisible -> AlertDialogs.hideKeyboard(requireActivity())
                else -> viewModel.onCartIconClicked()
            }
        }
        // The image adapter lives in the fragment, so its pages survive view recreation and only
        // the pager is rebound.
        binding.vpImages.adapter = imageAdapter

        binding.notifyButtonGroup.setOnClickListener {
            // Asks the view model for the user's lists. A result is handed to analyticsTracker in
            // the ShowMyListsBottomSheetEvent branch.
            viewModel.getFavouriteLists()
        }

        binding.ivShare.setOnClickListener {
            // Shares the current product URL, read from a single state snapshot.
            observeShareRequest()
        }

        binding.tvStockStatus.setOnClickListener {
            // The tooltip toggle arrives later as a ShowStockTooltipEvent.
            viewModel.onStockStatusClicked()
        }

        // throttleFirst lets the first click through and drops the rest for 500 ms, so a double
        // tap 300 ms apart adds the quantity once. Indexes 1 to 3 match the price-break labels
        // tvQty1 to tvQty3 filled in renderPriceBreaks.
        with(
            binding.tvQty1.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS),
        ) {
            disposables.add(
                subscribe {
                    viewModel.addPriceBreakQuantity(1)
                },
            )
        }

        with(
            binding.tvQty2.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS),
        ) {
            disposables.add(
                subscribe {
                    viewModel.addPriceBreakQuantity(2)
                },
            )
        }
        with(
            binding.tvQty3.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS),
        ) {
            disposables.add(
                subscribe {
                    viewModel.addPriceBreakQuantity(3)
                },
            )
        }
        // Unthrottled; the enabled state and the label come from renderPrices.
        binding.tvAddToCart.setOnClickListener {
            viewModel.addToCart()
        }

        // Emits on keyboard changes of the quantity field. Text that is not a number, including an
        // empty field, gives null from toIntOrNull and is ignored. The empty error consumer stops
        // RxJava from rethrowing a stream error as an unhandled one.
        with(binding.etQuantity.observeKeyboard(binding.root)) {
            disposables.add(
                subscribe(
                    {
                        binding.etQuantity.text.toString().toIntOrNull()?.let { quantity ->
                            viewModel.setQuantity(quantity)
                        }
                    },
                    {},
                ),
            )
        }

        // Setup throttled listener for add button
        with(
            binding.ivAdd.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS),
        ) {
            // Same 500 ms throttle as the price-break labels, with an empty error handler.
            disposables.add(
                subscribe(
                    {
                        viewModel.increaseQuantity()
                    },
                    {},
                ),
            )
        }

        // Setup throttled listener for subtract button
        with(
            binding.ivSubstract.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS),
        ) {
            // Mirrors the add button; any lower limit on the quantity is left to the view model.
            disposables.add(
                subscribe(
                    {
                        viewModel.decreaseQuantity()
                    },
                    {},
                ),
            )
        }

        // Both buttons log first and then start their activity only while a context is attached.
        binding.loginPrompt.btnLogin.setOnClickListener {
            openLogin()
        }
        binding.loginPrompt.btnSignUp.setOnClickListener {
            openSignUp()
        }

        // The downloads list scrolls vertically; the viewed-items and alternatives lists below
        // scroll horizontally.
        binding.rvDownloadables.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvDownloadables.adapter = downloadablesAdapter

        binding.recyclerViewedProducts.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerViewedProducts.adapter = recentlyViewedAdapter

        binding.rvAlternativeItems.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvAlternativeItems.adapter = alternativeAdapter
        // Spacing for the alternatives list, read from dimension resources in pixels.
        val horizontalSpacing = resources.getDimensionPixelSize(R.dimen.space_8)
        val verticalSpacing = resources.getDimensionPixelSize(R.dimen.space_12)
        // Added once per created view; a new view starts with no decorations, so they do not stack
        // up.
        binding.rvAlternativeItems.addItemDecoration(
            SpacingItemDecoration(
                horizontalSpacing,
                verticalSpacing,
            ),
        )

        binding.rvBundleItems.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvBundleItems.adapter = bundleAdapter

        // Called last, after every listener and adapter is in place.
        viewModel.loadProductDetails()
    }

    /**
     * getLocalVisibleRect fills the rect with the part of the view that is not clipped and returns
     * true if any of it is on screen.
     */
    private fun isViewVisible(view: View): Boolean {
        val hitRect = Rect()
        binding.scrollView.getHitRect(hitRect)
        return view.getLocalVisibleRect(hitRect)
    }

    private fun scrollToAlternatives(viewBinding: FragmentProductDetailsBinding) {
        // Waits 200 ms on the scroll view's queue before starting the smooth scroll.
        viewBinding.scrollView.postDelayed(
            {
                smoothScrollToAlternatives(viewBinding)
            },
            200,
        )
    }

    /**
     * Centres the list by scrolling to the list's midpoint minus half the viewport height. For
     * example, with top 1000, bottom 1400 and scroll height 800, (2400 − 800) / 2 = 800, so the
     * viewport covers 800 to 1600 with the list centred at 1200.
     */
    private fun smoothScrollToAlternatives(viewBinding: FragmentProductDetailsBinding) {
        // Centres the alternative items list in the scroll view
        val halfHeight = (viewBinding.rvAlternativeItems.top + viewBinding.rvAlternativeItems.bottom - viewBinding.scrollView.height) / 2
        viewBinding.scrollView.smoothScrollTo(0, halfHeight)
    }

    /**
     * Mavericks calls this after state changes; the latest snapshot is read and drawn in full.
     */
    override fun invalidate() = withState(viewModel) { state ->
        applyState(state)
    }

    /**
     * The label and the list share one visibility rule, and the adapter gets the list even when it
     * is empty.
     */
    private fun bindDownloadables(downloadables: List<Downloadable>) {
        binding.rvDownloadables.isVisible = downloadables.isNotEmpty()
        binding.tvDownloadablesLabel.isVisible = downloadables.isNotEmpty()
        downloadablesAdapter.submitDownloadables(downloadables)
    }

    private fun bindDescriptions(
        technicalDescription: String?,
        productDescription: String?,
        baseUrl: String,
    ) {
        // A blank description hides both the web view and its container. Otherwise the wrapped
        // page is loaded with UTF-8 in both the MIME type and the encoding, and no history URL.
        if (technicalDescription.isNullOrBlank()) {
            binding.webDescription.isVisible = false
            binding.webDescriptionContainer.isVisible = false
        } else {
            binding.webDescription.isVisible = true
            binding.webDescriptionContainer.isVisible = true
            binding.webDescription.loadDataWithBaseURL(baseUrl, buildHtmlDocument(technicalDescription, baseUrl), "text/html; charset=UTF-8", "UTF-8", null)
        }

        // Same rule for the summary, which is wrapped with the same page template.
        if (productDescription.isNullOrBlank()) {
            binding.summaryWebView.isVisible = false
            binding.summaryContainer.isVisible = false
        } else {
            binding.summaryWebView.isVisible = true
            binding.summaryContainer.isVisible = true
            binding.summaryWebView.loadDataWithBaseURL(baseUrl, buildHtmlDocument(productDescription, baseUrl), "text/html; charset=UTF-8", "UTF-8", null)
        }
    }

    /**
     * At most one badge is shown, chosen in the order promotion, improved, new, clearance. For
     * example, a promotional item that is also new shows only the promotion badge.
     */
    private fun renderStatusBadge(state: ProductDetailsState) {
        when {
            state.isPromotional -> {
                binding.statusBadge.isVisible = true
                binding.statusBadge.text = getString(R.string.status_promotion)
                binding.statusBadge.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_secondary))
                binding.statusBadge.setBackgroundResource(R.drawable.bg_status_promotion)
            }

            state.isImproved -> {
                binding.statusBadge.isVisible = true
                binding.statusBadge.text = getString(R.string.status_improved)
                binding.statusBadge.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_two))
                binding.statusBadge.setBackgroundResource(R.drawable.bg_status_improved)
            }

            state.isNew -> {
                binding.statusBadge.isVisible = true
                binding.statusBadge.text = getString(R.string.status_new)
                binding.statusBadge.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_two))
                binding.statusBadge.setBackgroundResource(R.drawable.bg_status_new)
            }

            state.isClearance -> {
                binding.statusBadge.isVisible = true
                binding.statusBadge.text = getString(R.string.status_clearance)
                binding.statusBadge.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_two))
                binding.statusBadge.setBackgroundResource(R.drawable.bg_status_clearance)
            }

            else -> {
                binding.statusBadge.isVisible = false
            }
        }
    }

    /**
     * Runs on every state change and redraws every section from scratch. The helpers only read
     * state and write views, so their order matters only where they share a view.
     */
    private fun applyState(state: ProductDetailsState) {
        binding.toolbar.tvCartCount.text = state.cartCount.toString()
        binding.tvItemDescription.text = state.itemDescription
        binding.tvItemName.text = state.itemName

        renderStatusBadge(state)
        renderBadge(state)
        renderShareButton(state)
        renderStockStatus(state)
        renderPriceBreaks(state)
        renderReviewCounts(state)
        renderMatrixAttributes(state)
        renderKitItems(state)
        renderPastPurchases(state)
        renderPrices(state)
        renderWishlist(state)
        renderCustomerViewed(state)
        renderAlternatives(state)
        renderEta(state)
        renderBundle(state)
        renderImages(state)
        // Web view setup needs both regional base URLs and is skipped until both are non-null. It
        // runs again on each render once they are.
        if (state.baseAUWebUrl != null && state.baseNZWebUrl != null) {
            setupWebViews(state.baseAUWebUrl, state.baseNZWebUrl)
        }

        // Passes the three list request states so the controller can show or hide the loading
        // overlay.
        analyticsTracker.updateLoadingStates(
            state.getListsRequest,
            state.createListRequest,
            state.addToListRequest,
        )
    }

    private fun renderPrices(state: ProductDetailsState) {
        // The lot price hides with hidePrices, but its text is still updated.
        binding.tvLotPrice.isVisible = !state.hidePrices
        binding.tvLotPrice.text = CurrencyFormat.formatMoney(state.subtotal)
        // Enabled only when the view model allows it and the item can be bought. The label
        // switches between add-to-cart and request-quote on canBePurchased.
        binding.tvAddToCart.isEnabled = state.enableAddToCartButton && state.canBePurchased
        binding.tvAddToCart.text = if (state.canBePurchased) {
            getString(R.string.add_to_cart)
        } else {
            getString(R.string.request_quote)
        }
        binding.cartBadge.isVisible = state.addedToCartQuantity > 0
        // The button shows only for a logged-in user who has not added this item yet; the cart
        // badge appears instead. For example, addedToCartQuantity 3 hides the button and shows the
        // badge.
        binding.tvAddToCart.isVisible = !(state.addedToCartQuantity > 0 || !state.isUserLoggedIn)
    }

    private fun renderKitItems(state: ProductDetailsState) {
        // Rows are rebuilt on every render, and removeAllViews first stops the rows from piling
        // up. Each kit group gets exactly one row.
        if (state.itemType == ItemType.Kit) {
            binding.kitItemsContainer.isVisible = true
            binding.kitItemsContainer.removeAllViews()
            state.kits.forEach { kit ->
                val kitViewBinding = TextPairBinding.inflate(LayoutInflater.from(requireContext()))
                kitViewBinding.textViewFirst.apply {
                    text = getString(R.string.select_format, kit.groupCode)
                }

                // The second text names the group's chosen item (its default until another is
                // picked); with none chosen the row keeps the layout's own text.
                kit.kitItemData.firstOrNull { it.isSelected }?.let { selectedItem ->
                    kitViewBinding.textViewSecond.apply {
                        text = selectedItem.itemDescription
                    }
                }

                // Tapping a row opens the item selector for that kit group; the pick returns
                // through onItemSelected.
                kitViewBinding.root.setOnClickListener { view ->
                    showKitItemSelector(kit, this@ProductDetailsFragment, view)
                }

                binding.kitItemsContainer.addView(kitViewBinding.root)
            }
        } else {
            binding.kitItemsContainer.isVisible = false
        }
    }

    private fun renderPastPurchases(state: ProductDetailsState) {
        // The count is shown with thousands grouping from formatThousands and hidden at zero.
        if (state.purchaseCount > 0) {
            binding.tvPastPurchases.isVisible = true
            binding.tvPastPurchases.text = getString(
                R.string.purchaseCount,
                AlertDialogs.formatThousands(state.purchaseCount),
            )
        } else {
            binding.tvPastPurchases.isVisible = false
        }
    }

    private fun renderBadge(state: ProductDetailsState) {
        binding.notifyButtonGroup.isVisible = state.showAddToListButton
    }

    /**
     * Shown in this fragment's childFragmentManager under a fixed tag, with the group code and all
     * of its items.
     */
    private fun showKitItemSelector(
        kit: Kit,
        fragment: ProductDetailsFragment,
        view: View,
    ) {
        KitItemSelectorBottomSheet.newInstance(
            kit.groupCode,
            kit.kitItemData,
        ).show(fragment.childFragmentManager, "kit_item_selector_fragment")
    }

    /**
     * Applies to matrix groups and matrix items only, and rebuilds up to two rows each render. The
     * second row is built only when the first attribute name is non-empty.
     */
    private fun renderMatrixAttributes(state: ProductDetailsState) {
        if (state.itemType == ItemType.MatrixGroup || state.itemType == ItemType.MatrixItem) {
            binding.matrixAttributesContainer.isVisible = true
            binding.matrixAttributesContainer.removeAllViews()

            if (!state.matrixFirstAttributeName.isNullOrEmpty()) {
                val firstAttributeName = state.matrixFirstAttributeName
                var firstAttributeValue = state.selectedMatrixFirstAttribute

                // With no value chosen yet, the first row shows the generic select text.
                if (firstAttributeValue == null) {
                    firstAttributeValue = getString(R.string.select)
                }

                val firstAttributeView = buildAttributeRow(
                    firstAttributeName,
                    firstAttributeValue,
                    true,
                )
                binding.matrixAttributesContainer.addView(firstAttributeView)

                // The second row stays disabled until a first value is chosen. For example, with
                // "Colour" unchosen, the second row shows the select-the-first text formatted with
                // "Colour" and ignores taps.
                if (!state.matrixSecondAttributeName.isNullOrEmpty()) {
                    val secondAttributeName = state.matrixSecondAttributeName
                    val secondAttributeValue = state.selectedMatrixSecondAttribute
                        ?: if (state.selectedMatrixFirstAttribute != null) {
                            getString(R.string.select)
                        } else {
                            getString(R.string.select_the_first_item, state.matrixFirstAttributeName)
                        }
                    val isSecondAttributeEnabled = state.selectedMatrixFirstAttribute != null

                    val secondAttributeView = buildAttributeRow(
                        secondAttributeName,
                        secondAttributeValue,
                        isSecondAttributeEnabled,
                    )
                    binding.matrixAttributesContainer.addView(secondAttributeView)
                }
            }
        } else {
            binding.matrixAttributesContainer.isVisible = false
        }
    }

    /**
     * Enabled and disabled rows differ in background, value colour and trailing arrow, and a tap
     * acts only when the row is enabled.
     */
    private fun buildAttributeRow(
        attributeName: String,
        attributeValue: String,
        isEnabled: Boolean,
    ): View {
        val attributeViewBinding = TextPairBinding.inflate(
            LayoutInflater.from(
                context,
            ),
        )
        attributeViewBinding.root.setBackgroundResource(if (isEnabled) R.drawable.bg_button_active else R.drawable.bg_button_inactive)
        attributeViewBinding.textViewFirst.text = getString(R.string.select_format, attributeName)
        attributeViewBinding.textViewSecond.text = attributeValue
        // The value colour is applied only while a context is attached; otherwise the layout's
        // colour stays.
        context?.let { context ->
            attributeViewBinding.textViewSecond.setTextColor(
                if (isEnabled) {
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.color_primary_dark,
                        context.theme,
                    )
                } else {
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.text_hint,
                        context.theme,
                    )
                },
            )
        }
        // A resource id of 0 means no drawable, so disabled rows show no arrow.
        attributeViewBinding.textViewSecond.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (isEnabled) R.drawable.ic_arrow else 0, 0)

        attributeViewBinding.root.setOnClickListener { view ->
            onAttributeClicked(
                isEnabled,
                this,
                attributeName,
                view,
            )
        }

        return attributeViewBinding.root
    }

    /**
     * Taps on disabled rows are ignored; enabled ones ask the view model to open the selector for
     * that attribute name.
     */
    private fun onAttributeClicked(isEnabled: Boolean, fragment: ProductDetailsFragment, attributeName: String, view: View) {
        if (isEnabled) {
            fragment.viewModel.openAttributeSelector(attributeName)
        }
    }

    /**
     * Pushes another copy of this destination with the new item code, so the back stack grows by
     * one entry for each item opened.
     */
    private fun navigateToItem(itemCode: String, preselectedMatrixItemCode: String?) {
        val bundle = ProductDetailsFragmentArgs.Builder(itemCode, null, preselectedMatrixItemCode, null)
            .build()
            .toBundle()
        findNavController().safeNavigate(R.id.productDetailsFragment, bundle)
    }

    private fun renderEta(state: ProductDetailsState) {
        // The row hides when the message is blank. The text after the first "by " is bolded to the
        // end. For example, "Delivered by Friday 3pm" bolds "Friday 3pm". Without "by ",
        // substringAfter returns the whole message, so all of it is bold, and an empty message is
        // shown plain.
        binding.rlEta.isVisible = state.etaMessage.isNotBlank()
        val target = state.etaMessage.substringAfter("by ")
        val identifierText: CharSequence = if (target.isNotEmpty()) {
            val boldSpan = StyleSpan(Typeface.BOLD)

            // indexOf gives the first place the target text occurs in the message.
            val startIndex = state.etaMessage.indexOf(target)
            val endIndex = state.etaMessage.length

            val boldString = SpannableString(state.etaMessage)
                .apply {
                    setSpan(
                        boldSpan,
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }

            boldString
        } else {
            state.etaMessage
        }
        binding.tvEta.text = identifierText
        // A trailing space is appended to the address, and the view hides when the address is
        // blank.
        binding.tvDefaultAddress.text = "${state.etaDeliveryAddress} "
        binding.tvDefaultAddress.isVisible = state.etaDeliveryAddress.isNotBlank()
    }

    private fun renderCustomerViewed(state: ProductDetailsState) {
        // The label and the list share one visibility rule, and the adapter always gets the
        // current list.
        val empty = state.viewedItems.isEmpty()
        binding.tvCustomerViewedLabel.isVisible = !empty
        binding.recyclerViewedProducts.isVisible = !empty
        recentlyViewedAdapter.setItems(state.viewedItems)
    }

    /**
     * Builds share data from the current state, turning null fields into empty strings and using
     * the first image that has an icon URL. The listener is replaced on each render so it holds
     * the latest values.
     */
    private fun renderImages(state: ProductDetailsState) {
        val shareProductData = StockProduct(
            state.itemCode.orEmpty(),
            state.itemName.orEmpty(),
            state.itemDescription.orEmpty(),
            state.itemImages.firstOrNull { it.iconURL != null }?.iconURL.orEmpty(),
        )
        binding.communityButton.setOnClickListener {
            onProductSelected(shareProductData, it)
        }
        binding.communityButton.isVisible = state.showCommunity
    }

    private fun onProductSelected(selectedProduct: StockProduct, view: View) {
        // The product is passed under "selectedProduct". bundleOf accepts only types a Bundle can
        // hold, so StockProduct must be Parcelable or Serializable.
        findNavController().navigate(R.id.community, bundleOf("selectedProduct" to selectedProduct))
    }

    private fun renderShareButton(state: ProductDetailsState) {
        binding.ivShare.isVisible = state.showShareButton
    }

    private fun renderWishlist(state: ProductDetailsState) {
        // Visibility of the login and sign-up prompt follows showLoginRegisterSection.
        binding.loginPrompt.loginPromptContainer.isVisible = state.showLoginRegisterSection
    }

    private fun renderPriceBreaks(state: ProductDetailsState) {
        // Price-break rows appear only for purchasable items with pricing that are not matrix
        // groups, kits or bundles. At most the first three tiers of quantityPricing are shown.
        val showA = state.quantityPricing.isNotEmpty() &&
            state.itemType != ItemType.MatrixGroup &&
            state.itemType != ItemType.Kit &&
            state.itemType != ItemType.Bundle &&
            state.canBePurchased

        if (showA) {
            // Price Texts Visibility
            if (state.hidePrices) {
                binding.tvPrice1.isVisible = false
                binding.tvPrice2.isVisible = false
                binding.tvPrice3.isVisible = false
                binding.tvPriceBreakTag1.isVisible = false
                binding.tvPriceBreakTag2.isVisible = false
                binding.tvPriceBreakTag3.isVisible = false
            } else {
                // Reset all to GONE first
                binding.tvPrice1.isVisible = false
                binding.tvPrice2.isVisible = false
                binding.tvPrice3.isVisible = false

                // Price 1 Logic
                binding.tvPrice1.isVisible = true
                binding.llBreak1.setBackgroundResource(
                    if (state.quantityPricing.first().isHighlighted && !state.isPromotional) R.drawable.bg_highlighted_price_row else 0,
                )
                // Tier 1 takes its amount from priceBreak1, while tiers 2 and 3 read salesPrice
                // from their tier directly.
                binding.tvPrice1.text = CurrencyFormat.formatMoney(state.priceBreak1)
                binding.tvPriceBreakTag1.isVisible =
                    state.quantityPricing.first().priceBreakText.isNotEmpty() && !state.isPromotional
                binding.tvPriceBreakTag1.text = state.quantityPricing.first().priceBreakText

                // Promotion or Markup styling
                val paintFlags = if (state.isPromotional) {
                    binding.tvPrice1.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    binding.tvPrice1.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
                binding.tvPrice1.paintFlags = paintFlags

                val textColor = when {
                    state.isPromotional -> ContextCompat.getColor(requireContext(), R.color.red)
                    state.isShowPriceMarkUp -> ContextCompat.getColor(requireContext(), R.color.color_primary_accent)
                    else -> ContextCompat.getColor(requireContext(), R.color.color_secondary)
                }
                binding.tvPrice1.setTextColor(textColor)

                // Price 2 Logic
                if (state.quantityPricing.size > 1) {
                    binding.tvPrice2.isVisible = true
                    binding.llBreak2.setBackgroundResource(
                        if (state.quantityPricing[1].isHighlighted && !state.isPromotional) R.drawable.bg_highlighted_price_row else 0,
                    )
                    binding.tvPrice2.text = CurrencyFormat.formatMoney(state.quantityPricing[1].salesPrice)
                    binding.tvPriceBreakTag2.isVisible =
                        !state.quantityPricing[1].priceBreakText.isNullOrEmpty() && !state.isPromotional
                    binding.tvPriceBreakTag2.text = state.quantityPricing[1].priceBreakText

                    // Tiers 2 and 3 are struck through only when their price is above bigPrice.
                    // For example, with bigPrice 8.00 during a promotion, 9.50 is struck and 7.80
                    // is not.
                    val paintFlags2 = if (state.isPromotional && state.quantityPricing[1].salesPrice > state.bigPrice) {
                        binding.tvPrice2.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        binding.tvPrice2.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    }
                    binding.tvPrice2.paintFlags = paintFlags2
                    binding.tvPrice2.setTextColor(
                        if (state.isPromotional) ContextCompat.getColor(requireContext(), R.color.red) else ContextCompat.getColor(requireContext(), R.color.color_secondary),
                    )
                }

                // Price 3 Logic
                if (state.quantityPricing.size > 2) {
                    binding.tvPrice3.isVisible = true
                    binding.llBreak3.setBackgroundResource(
                        if (state.quantityPricing[2].isHighlighted && !state.isPromotional) R.drawable.bg_highlighted_price_row else 0,
                    )
                    binding.tvPrice3.text = CurrencyFormat.formatMoney(state.quantityPricing[2].salesPrice)
                    binding.tvPriceBreakTag3.isVisible =
                        state.quantityPricing[2].priceBreakText.isNotEmpty() && !state.isPromotional
                    binding.tvPriceBreakTag3.text = state.quantityPricing[2].priceBreakText

                    val paintFlags3 = if (state.isPromotional && state.quantityPricing[2].salesPrice > state.bigPrice) {
                        binding.tvPrice3.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        binding.tvPrice3.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    }
                    binding.tvPrice3.paintFlags = paintFlags3
                    binding.tvPrice3.setTextColor(
                        if (state.isPromotional) ContextCompat.getColor(requireContext(), R.color.red) else ContextCompat.getColor(requireContext(), R.color.color_secondary),
                    )
                }
            }

            // -----------------------------------------------------------
            // QUANTITY / MIN QTY VISIBILITY
            // -----------------------------------------------------------
            binding.tvQty1.isVisible = false
            binding.tvQty2.isVisible = false
            binding.tvQty3.isVisible = false

            // Tier 1's minimum-quantity label is always shown in this branch, even with prices
            // hidden. For example, hidePrices with two tiers leaves rows 1 and 2 showing only
            // "min" labels.
            binding.tvQty1.isVisible = true
            binding.tvQty1.text = getString(R.string.min_format, state.quantityPricing.first().minQuantity)
            if (state.quantityPricing.size > 1) {
                binding.tvQty2.isVisible = true
                binding.tvQty2.text = getString(R.string.min_format, state.quantityPricing[1].minQuantity)
            }
            if (state.quantityPricing.size > 2) {
                binding.tvQty3.isVisible = true
                binding.tvQty3.text = getString(R.string.min_format, state.quantityPricing[2].minQuantity)
            }

            binding.tvQty1.isEnabled = state.canBePurchased
            binding.tvQty2.isEnabled = state.canBePurchased
            binding.tvQty3.isEnabled = state.canBePurchased

            // Row visibility is taken from the child views just set. isVisible reads each view's
            // own flag, so row 1 is always visible here, and rows 2 and 3 are hidden under price
            // markup.
            binding.llBreak1.isVisible = binding.tvPrice1.isVisible || binding.tvQty1.isVisible
            binding.llBreak2.isVisible = (binding.tvPrice2.isVisible || binding.tvQty2.isVisible) && !state.isShowPriceMarkUp
            binding.llBreak3.isVisible = (binding.tvPrice3.isVisible || binding.tvQty3.isVisible) && !state.isShowPriceMarkUp
        } else {
            binding.llBreak1.isVisible = false
            binding.llBreak2.isVisible = false
            binding.llBreak3.isVisible = false
        }

        // -----------------------------------------------------------
        // BIG PRICE / SAVINGS DISPLAY
        // -----------------------------------------------------------
        if (!state.hidePrices && state.showBigPrice) {
            binding.tvBigPrice.isVisible = true
            binding.tvBigPrice.text = CurrencyFormat.formatMoney(state.bigPrice)
        } else {
            binding.tvBigPrice.isVisible = false
        }

        // For bundle items, the before-price is always struck through and the after-price always
        // shows. Savings show only when bundle pricing applies and markup is off.
        if (!state.hidePrices && state.isBundleItem) {
            // Show/Hide "Before Price" based on savings
            binding.tvSmallPriceBefore.isVisible = state.shouldShowBundlePricing

            binding.tvSmallPriceAfter.isVisible = true
            binding.tvSavings.isVisible = state.shouldShowBundlePricing && !state.isShowPriceMarkUp

            binding.tvSmallPriceBefore.text = CurrencyFormat.formatMoney(state.smallPriceBefore)
            binding.tvSmallPriceBefore.paintFlags = binding.tvSmallPriceBefore.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            binding.tvSmallPriceAfter.text = CurrencyFormat.formatMoney(state.smallPriceAfter)
            if (state.isShowPriceMarkUp) {
                binding.tvSmallPriceAfter.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_primary_accent))
            }

            // Savings text
            binding.tvSavings.text = getString(R.string.ex_savings_price, CurrencyFormat.formatMoney(state.beforeAndAfterSavings))
        } else {
            binding.tvSmallPriceBefore.isVisible = false
            binding.tvSmallPriceAfter.isVisible = false
            binding.tvSavings.isVisible = false
        }

        // Special Price Now Section
        binding.llPriceNow.isVisible = state.isPromotional && !state.hidePrices
        binding.tvPriceNow.text = getString(R.string.price_now, CurrencyFormat.formatMoney(state.bigPrice))

        // Matrix Group Preview
        binding.tvPricePreview.isVisible =
            !(state.hidePrices || state.matrixGroupPricePreview.isNullOrEmpty() || state.isShowPriceMarkUp)
        binding.tvPricePreview.text = state.matrixGroupPricePreview
    }

    private fun renderBundle(state: ProductDetailsState) {
        // The heading follows isDisplayingBundle even when there are no components, while the list
        // needs at least one component.
        binding.tvBundleHeading.isVisible = state.isDisplayingBundle
        if (state.isDisplayingBundle && state.bundleComponents.isNotEmpty()) {
            binding.rvBundleItems.isVisible = true
            bundleAdapter.submitList(state.bundleComponents)
        } else {
            binding.rvBundleItems.isVisible = false
        }
    }

    private fun renderReviewCounts(state: ProductDetailsState) {
        // The container shows if either carton count is positive, and each badge shows only for
        // its own positive count. For example, inner 6 and outer 0 shows the container and the "6"
        // badge only.
        if (state.innerCartonCount > 0 || state.outerCartonCount > 0) {
            binding.cartContainer.isVisible = true

            if (state.innerCartonCount > 0) {
                binding.cartIcon.isVisible = true
                binding.cartCount.text = state.innerCartonCount.toString()
            } else {
                binding.cartIcon.isVisible = false
            }

            if (state.outerCartonCount > 0) {
                binding.outerCartonBadge.isVisible = true
                binding.outerCartonText.text = state.outerCartonCount.toString()
            } else {
                binding.outerCartonBadge.isVisible = false
            }
        } else {
            binding.cartContainer.isVisible = false
        }
    }

    private fun renderAlternatives(state: ProductDetailsState) {
        // Alternatives show only when there are some and stock is zero or below. For example,
        // stockCount 0 with two alternatives shows them, while stockCount 5 hides them.
        val quantityStockEmpty =
            state.alternativeItems.isEmpty() || state.stockCount > 0

        binding.tvAlternativeItemsLabel.isVisible = !quantityStockEmpty
        binding.rvAlternativeItems.isVisible = !quantityStockEmpty
        if (!quantityStockEmpty) {
            alternativeAdapter.submitList(state.alternativeItems)
            // Runs on each render while the alternatives are shown, replacing the jump button's
            // listener and the scroll listener.
            setupAlternativeItems()
        }
    }

    private fun renderStockStatus(state: ProductDetailsState) {
        // Hidden for matrix groups, kits, bundles, unknown types and items that cannot be bought.
        // INVISIBLE keeps the label's space in the layout.
        binding.tvStockStatus.visibility = if (
            state.itemType != ItemType.MatrixGroup &&
            state.itemType != ItemType.Kit &&
            state.itemType != null &&
            state.canBePurchased &&
            state.itemType != ItemType.Bundle
        ) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        when {
            // Phased out takes priority over stock count. For example, PhasedOut with stockCount 5
            // still shows the phased-out style.
            state.stockStatus == ItemStatus.PhasedOut -> {
                binding.tvStockStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_item_unavailable, 0, 0, 0)
                binding.tvStockStatus.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_phased_out,
                )
                binding.tvStockStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.off_line_color))
                binding.tvStockStatus.text = getString(R.string.phase_out_now)
            }

            state.stockCount > 0 -> {
                binding.tvStockStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check, 0, 0, 0)
                binding.tvStockStatus.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_in_stock,
                )
                binding.tvStockStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.stock_in_color))
                binding.tvStockStatus.text = getString(R.string.status_in_stock)
            }

            else -> {
                binding.tvStockStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_out_of_stock, 0, 0, 0)
                binding.tvStockStatus.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_out_of_stock,
                )
                binding.tvStockStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.tomato_red))
                binding.tvStockStatus.text = getString(R.string.no_stock)
            }
        }
    }

    private fun setupWebViews(baseAUWebUrl: String, baseNZWebUrl: String) {
        // The lazy delegate creates one client on first use, and both web views share it. Each
        // call makes a new client with the two base URLs and this fragment.
        val webClient by lazy {
            UrlOverrideWebViewClient(
                baseAUWebUrl,
                baseNZWebUrl,
                this,
            )
        }
        with(binding.webDescription) {
            // Both web views get the same settings: overview mode with a wide viewport, JavaScript
            // on, and no cache.
            settings.run {
                loadWithOverviewMode = true
                useWideViewPort = true
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            webViewClient = webClient
        }
        with(binding.summaryWebView) {
            settings.run {
                loadWithOverviewMode = true
                useWideViewPort = true
                javaScriptEnabled = true
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            webViewClient = webClient
        }
    }

    private fun setupAlternativeItems() {
        // Captures the current binding, so the delayed scroll and the listeners act on the view
        // they were set up for.
        val viewBinding = binding
        viewBinding.altItemsFab.setOnClickListener {
            scrollToAlternatives(viewBinding)
        }
        // The jump button starts visible until the alternatives have been seen once.
        viewBinding.altItemsFab.isVisible = !alternativesSeen
        // Reacts only to downward scrolls. Once the list has been visible, alternativesSeen stays
        // true and the button stays GONE. For example, a scroll from 1100 to 1200 that reveals the
        // list hides the button, and a later scroll up does not bring it back.
        viewBinding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _: NestedScrollView, _, scrollY, _, oldScrollY ->
                if (scrollY > oldScrollY) {
                    val isAlternativeVisible =
                        isViewVisible(viewBinding.rvAlternativeItems)

                    if (!alternativesSeen && isAlternativeVisible) {
                        alternativesSeen = true
                    }

                    val hideFab = isAlternativeVisible || alternativesSeen
                    viewBinding.altItemsFab.visibility = if (hideFab) View.GONE else View.VISIBLE
                }
            },
        )
    }

    /**
     * The sign-up start is logged before the activity opens, and nothing opens when the fragment
     * is detached.
     */
    private fun openSignUp() {
        viewModel.logSignUpInitiated()
        context?.let {
            SignUpActivity.start(it)
        }
    }

    /**
     * Same pattern as openSignUp, for the login screen.
     */
    private fun openLogin() {
        viewModel.logLoginInitiated()
        context?.let {
            LoginActivity.start(it)
        }
    }

    /**
     * Shown only while a host activity exists. The action button dismisses the sheet before
     * starting an intent built from a fixed package URI string, and back or an outside tap also
     * dismisses it.
     */
    private fun showBottomSheet() {
        val sheetBinding = BottomSheetPromptBinding.inflate(layoutInflater)
        activity?.let { hostActivity ->
            val dialog = BottomSheetDialog(hostActivity, R.style.BottomSheetDialogTheme)
            dialog.setContentView(sheetBinding.root)
            sheetBinding.btnAction.setOnClickListener {
                dialog.dismiss()
                startActivity(FileIntentUtils.packageUriStringIntent(requireContext(), "sampleapp-android://home/my_lists"))
            }
            sheetBinding.btnClose.setOnClickListener {
                dialog.dismiss()
            }
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
    }

    /**
     * requestCode is ignored; the chosen kit item goes to the view model, and the kit rows redraw
     * from the new state.
     */
    override fun onItemSelected(selectedItem: KitItem, requestCode: String?) {
        viewModel.selectKitItem(selectedItem)
    }

    /**
     * Reads one state snapshot. Without a product URL nothing happens. Otherwise the link is
     * copied, a share chooser opens with the item description and link, a toast confirms the copy,
     * and the share is logged under the item name.
     */
    private fun observeShareRequest() {
        withState(viewModel) { uiState ->
            uiState.productUrl?.also { urlLink ->
                requireContext().copyToClipboard(urlLink)
                startActivity(
                    Intent.createChooser(
                        FileIntentUtils.shareTextIntent(uiState.itemDescription.orEmpty(), urlLink),
                        null,
                    ),
                )
                requireActivity().toast(R.string.product_link_copied_to_clipboard)
                viewModel.logShare(uiState.itemName.orEmpty())
            }
        }
    }

    /**
     * Keeps both base URLs as properties, receives the fragment only as a constructor parameter,
     * and adds no overrides to WebViewClient.
     */
    private class ProductWebClient(val baseAUWebUrl: String, val baseNZWebUrl: String, fragment: ProductDetailsFragment) : WebViewClient()
}
