/*
 * Draws the product page from the view model's uiState and sends each user action either back to
 * the view model or out through a callback. The state is collected as Compose state, so every new
 * uiState value recomposes the page. One-off messages from eventFlow are shown in the Scaffold's
 * snackbar. The body appears only once productDetails is non-null, while the spinner overlays it
 * whenever loading is set, so both can be on screen at once.
 */
package productdetails2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.catalog.BundleItem
import app.loyalty3.OfferStatus
import app.reward.RewardContainer
import app.snackbar.AppSnackbar
import app.snackbar.HandleMessages
import coil.compose.AsyncImage
import com.elteren.teldevik.R

/**
 * The product page over [ProductPageViewModel]: images (a tap opens them full screen), name,
 * description, price and stock, add to cart, the reward's button when the page shows a reward (claim
 * it, or remove it from the cart), and the items a bundle holds (a tap opens that item).
 * The toolbar's back leaves through [onBackPressed]; the system back pops this page's own graph.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductDetailsRoute(
    viewModel: ProductPageViewModel,
    onBackPressed: () -> Unit,
    onInternalNavigateBack: () -> Unit,
    onCartClicked: () -> Unit,
    onOpenProduct: (BundleItem) -> Unit,
    onOpenGallery: (Int, List<String>) -> Unit,
) {
    // uiState is a StateFlow here, so its current value is read on first composition, and the page
    // draws at once from what the view model already holds.
    val state by viewModel.uiState.collectAsState()
    // remember keeps one host across recompositions; a fresh host on each recomposition would lose
    // a snackbar that is already being shown.
    val snackbarHostState = remember { SnackbarHostState() }
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // Because it is keyed on the lifecycle, the registration runs once when the page enters
    // composition and again only if the owner's lifecycle object changes, not on each
    // recomposition.
    LaunchedEffect(lifecycle) { viewModel.registerSurveyLifecycle(lifecycle) }
    // Messages go to the same snackbarHostState that the Scaffold's snackbarHost draws, so both
    // must use this one instance.
    HandleMessages(viewModel.eventFlow, snackbarHostState) {}
    // System back goes to onInternalNavigateBack; onBackPressed is reached only through the
    // toolbar arrow.
    BackHandler(onBack = onInternalNavigateBack)

    // This is null until the details load: the title then reads empty, and the body shows nothing
    // but the spinner if loading is set.
    val product = state.productDetails
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(product?.itemName.orEmpty(), maxLines = 1) },
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.navigate_back))
                    }
                },
                actions = {
                    IconButton(onClick = {
                        viewModel.logCartIconTapped()
                        onCartClicked()
                    }) {
                        // The badge shows only for a positive count: null or 0 hides it, and 3
                        // shows "3".
                        BadgedBox(badge = { state.cartCount?.takeIf { it > 0 }?.let { Badge { Text(it.toString()) } } }) {
                            Icon(Icons.Filled.ShoppingCart, stringResource(R.string.product_cart))
                        }
                    }
                },
            )
        },
        snackbarHost = { AppSnackbar(snackbarHostState) },
    ) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            if (product != null) {
                // Null entries are dropped before indexing, so the tapped index and the URL list
                // sent to the gallery refer to the same filtered list.
                val images = product.productImages.filterNotNull()
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    item {
                        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            itemsIndexed(images) { index, image ->
                                AsyncImage(
                                    model = image.mediumImgUrl,
                                    contentDescription = product.itemName,
                                    modifier = Modifier.size(160.dp).clickable {
                                        // The position goes with the full list of large images:
                                        // tapping the second of three images sends index 1 and
                                        // three URLs.
                                        onOpenGallery(index, images.map { it.largeImgUrl })
                                    },
                                )
                            }
                        }
                    }
                    item {
                        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text(product.itemName)
                            Text(product.itemDescription)
                            Text(stringResource(R.string.product_price, product.salesPrice))
                            Text(stringResource(R.string.product_stock, product.stockCount))
                            if (product.etaMessage.isNotBlank()) Text(product.etaMessage)
                        }
                    }
                    item {
                        // Enabled only when the product can be bought and nothing is loading; the
                        // reward's claim button below calls this same retryAddCurrentItem.
                        Button(
                            onClick = { viewModel.retryAddCurrentItem() },
                            enabled = product.canBePurchased && !state.loading,
                            modifier = Modifier.fillMaxWidth(),
                        ) { Text(stringResource(R.string.product_add_to_cart)) }
                    }
                    // Only a product with rewardDetails gets the reward row. Its status label is
                    // mapped through OfferStatus.fromLabel, and its terms link comes from the page
                    // state, not from the product.
                    product.rewardDetails?.let { reward ->
                        item {
                            RewardContainer(
                                status = OfferStatus.fromLabel(reward.status),
                                text = reward.statusMessage,
                                linkText = state.rewardsTermsUrl,
                                isUniversal = false,
                                repeatCycle = 0,
                                onClaimRewardClick = viewModel::retryAddCurrentItem,
                                onRemoveFromCartClick = viewModel::removeFromCart,
                            )
                        }
                    }
                    // A null list counts as empty and entries of any other type are skipped, so
                    // the heading shows only when at least one BundleItem is present.
                    val bundle = product.bundleItemData.orEmpty().filterIsInstance<BundleItem>()
                    if (bundle.isNotEmpty()) {
                        item { Text(stringResource(R.string.product_bundle_contents)) }
                        itemsIndexed(bundle) { _, item ->
                            Text(
                                stringResource(R.string.product_bundle_line, item.quantity, item.itemName),
                                modifier = Modifier.fillMaxWidth().clickable { onOpenProduct(item) }.padding(vertical = 8.dp),
                            )
                        }
                    }
                }
            }
            // Drawn after the list inside the Box, so the spinner sits on top of it, centred.
            if (state.loading) CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }
}
