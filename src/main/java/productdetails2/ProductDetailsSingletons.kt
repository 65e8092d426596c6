/*
 * Holds two composable lambdas as object fields. One draws an outlined icon tinted with the app's
 * icon colour. The other renders the product details screen entry from a fixed, fully populated UI
 * state with no-op callbacks. Because they are vals on an object, each lambda instance is created
 * once, when the object is initialised, and then reused.
 */
package productdetails2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.catalog.ItemStatus
import app.catalog.ItemType
import app.loyalty3.OfferStatus
import com.elteren.teldevik.feature.product.model.ProductImage
import components.CheckoutSource
import components.Icon
import graphics.AppColors
import iconvectors.IconPainters
import icons.IconSetOutlined
import model.BundleItem
import app.catalog.ProductDetails
import model.RewardDetails
import res.DrawableRes2
import resources.StringResources

/** Composable lambdas for the product details UI: a tinted icon and a sample product details screen. */
internal object ProductDetailsSingletons {
    /**
     * Takes no parameters, so callers only decide where the icon is placed. The painter,
     * description and tint are all looked up inside the lambda.
     */
    val lambda_1401: @Composable () -> Unit =
        @Composable {
            // The tint is read from AppColors on each composition rather than passed in by the
            // caller.
            val tint = AppColors.Companion.iconTint
            // The content description is resolved through StringResources using the DrawableRes2
            // key.
            Icon(
                painter = IconPainters.icon(IconSetOutlined),
                contentDescription = StringResources.string(DrawableRes2.iconDescription),
                tint = tint
            )
        }

    /**
     * Every shown value comes from the literals below: not loading, cart count 12, isReward true,
     * a locked reward with 20 days remaining, and two bundle items. The same item code is given
     * both to productDetails and to the UI state itself.
     */
    val lambda_1716: @Composable () -> Unit =
        @Composable {
            // remember keeps a single CheckoutSource across recompositions of this lambda, so the
            // screen receives the same instance each time instead of a fresh one on every
            // recomposition.
            val stubCart = remember { CheckoutSource() }
            // All callbacks are empty lambdas, so taps on cart, quantity or back leave the state
            // unchanged. reviewsSection ignores its argument and emits nothing.
            ProductDetailsScreenEntry(
                productDetailsUiState = ProductDetailsUiState(
                    loading = false,
                    cartCount = 12,
                    productDetails = ProductDetails(
                        itemCode = "ITEM-0012345",
                        itemName = "ITEM12345",
                        itemDescription = "Super Item 12345",
                        itemStatus = ItemStatus.Active,
                        itemType = ItemType.Stock,
                        canBePurchased = true,
                        salesPrice = 0.0,
                        productImages = listOf(
                            ProductImage(
                                mediumUrl = "https://images.shop.example/images/product/medium/CPP2HUSB_3.jpg"
                            ),
                            ProductImage(
                                mediumUrl = "https://images.shop.example/images/product/medium/CPP2HUSB_3.jpg"
                            ),
                            ProductImage(
                                isVideo = true,
                                videoUrl = "https://fast.wistia.net/embed/iframe/zufojqoq1v"
                            ),
                        ),
                        stockCount = 10,
                        null,
                        null,
                        rewardDetails = RewardDetails(
                            currentAmount = 100.00,
                            rewardDescription = "Reward Description",
                            rewardId = 1,
                            spendAmount = 50.00,
                            status = OfferStatus.Locked,
                            statusMessage = "Spend $50 more on or before 14 September 2024 to get this free reward.",
                            daysRemaining = 20,
                        ),
                        bundleItems = listOf(
                            BundleItem(
                                itemCode = "ITEM-005032",
                                itemName = "CPP2HUSBC",
                                itemDescription = "Classic Double Power Outlet 250V 10A with A and C-type USB Outlet",
                                quantity = 1,
                                freeStock = -354,
                                imageUrl = "https://images.shop.example/images/product/icon/CPP2HUSBC_01.jpg",
                                "",
                                itemType = ItemType.Stock,
                                itemStatus = ItemStatus.PhasedOut,
                            ),
                            BundleItem(
                                itemCode = "ITEM-005387",
                                itemName = "USBCABLELIG",
                                itemDescription = "USB-C to Lightning Cable 2m",
                                quantity = 1,
                                freeStock = 770,
                                imageUrl = "https://images.shop.example/images/product/icon/USB-C_iPhone.jpg",
                                "",
                                itemType = ItemType.Stock,
                                itemStatus = ItemStatus.Active,
                            ),
                        ),
                        quantityPrices = listOf(),
                    ),
                    itemCode = "ITEM-0012345",
                    isReward = true,
                ),
                checkoutSource = stubCart,
                onNavigateToCartDialog = {},
                onSyncCartQuantity = {},
                onChangeQuantityClick = {},
                onSyncCartCount = {},
                onBackClick = {},
                reviewsSection = { _ -> },
            )
        }
}
