/*
 * Implements FeatureNavigator by turning each request into one of three moves. It can navigate the
 * injected NavController to a fragment or graph id, often with an argument bundle from a generated
 * Args builder and slide or fade options from NavigationHelper. It can start a standalone Activity
 * from the caller's Context. Or it can hand off to TopicNavigator or DeepLinkRouter. The class
 * keeps no state beyond its two collaborators, so calls are independent. Any target id used with
 * the controller must exist in its current graph.
 */
package app.navigation

import topics.TopicNavigator
import androidx.navigation.NavController
import filters.NavBuilder
import rewards.landing.ArgsBuilder
import android.content.Context
import android.os.Bundle
import app.shared.FileIntentUtils
import app.shared.NavigationHelper
import app.shared.navigate as navigateQuietly
import androidx.core.os.bundleOf
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.details.ProductDetailsFragmentArgs
import com.elteren.teldevik.ui.invoice_details.InvoiceDetailsActivity
import com.elteren.teldevik.ui.landing.LandingActivity
import com.elteren.teldevik.ui.order_details.OrderDetailsActivity
import com.elteren.teldevik.ui.receipt_details.ReceiptDetailsActivity
import com.elteren.teldevik.ui.splash.DeepLinkRouter
import navigation.FeatureNavigator
import productdetails2.ItemOptionsArgs

class AppNavigatorImpl(
    private val topicNavigator: TopicNavigator,
    private val navController: NavController
) : FeatureNavigator {

    override fun navigateToTopic(topicName: String, subName: String?) {
        topicNavigator.navigateToTopic(topicName, subName)
    }

    override fun navigateToHelp() {
        // Help, cart, history, hub, specials, checkout and wrapped go through the app.shared
        // navigate extension, imported as navigateQuietly. The others call NavController.navigate
        // directly.
        navController.navigateQuietly(R.id.helpFeedbackFragment)
    }

    override fun closeCurrent() {
        // Closing is done by navigating to homeFragment, not by popping the back stack.
        navController.navigate(R.id.homeFragment)
    }

    override fun navigateToCategory(categoryCode: String) {
        // The action comes from FileIntentUtils, so the target id and argument keys for the
        // category screen are defined there.
        val action =
            FileIntentUtils
                .actionToCategory(categoryCode)
        navController.navigate(action)
    }

    override fun navigateToPaymentOptions(isPicker: Boolean) {
        val args = ArgsBuilder.Builder()
            .setIsPicker(isPicker)
            .build()
            .toBundle()
        navController.navigate(R.id.paymentMethodsFragment, args, NavigationHelper.slideAnimations())
    }

    override fun navigateToItemDetails(itemCode: String) {
        // Only the item code is set. The builder's other three constructor arguments are passed as
        // null.
        val bundle = ProductDetailsFragmentArgs.Builder(itemCode,null,null,null).build().toBundle()
        navController.navigate(R.id.productDetailsFragment, bundle)
    }

    override fun navigateToProductList() {
        val action =
            FileIntentUtils.actionToProductList(null)
        // The action is built with null for its single argument.
        navController.navigate(action)
    }

    override fun navigateToCategoryCounter(categoryCounter: String) {
        val action =
            FileIntentUtils
                .actionToCategoryCounter(categoryCounter)
        navController.navigate(action)
    }

    override fun openLink(url: String,context: Context){
        DeepLinkRouter.openUrl(url,context)
    }

    override fun navigateToFilters(data: String) {
        val args = NavBuilder.Builder().build().toBundle()
        navController.navigate(R.id.filterFragment, args, NavigationHelper.slideAnimations())
    }

    override fun openReceipt(context: Context, receiptCode: String) {
        // Receipt, invoice, order and landing screens are Activities started from the given
        // Context, so they are not entries on this NavController's back stack.
        ReceiptDetailsActivity.start(context, receiptCode)
    }

    override fun openInvoice(context: Context, invoiceCode: String) {
        InvoiceDetailsActivity.start(context, invoiceCode)
    }

    override fun navigateToAccount() {
        navController.navigate(R.id.accountFragment)
    }

    override fun navigateToItemOptions(itemCode: String, selectedAttribute: String?, hasChat: Boolean) {
        // selectedAttribute may be null. This is the one call here that uses fade rather than
        // slide animations.
        val args = ItemOptionsArgs.Builder(itemCode,selectedAttribute).setHasChat(hasChat).build().toBundle()
        navController.navigate(R.id.itemOptionsFragment, args, NavigationHelper.fadeAnimations())
    }

    override fun openOrder(context: Context, orderCode: String) {
        OrderDetailsActivity.start(context, orderCode)
    }

    override fun navigateToList(listId: String, listName: String) {
        // The keys are literal strings, so they must match what the list details screen reads; a
        // mismatch gives no compile error.
        val args: Bundle =
            bundleOf(
                "list_id" to listId,
                "list_name" to listName
            )
        navController.navigate(R.id.listDetailsFragment, args, NavigationHelper.slideAnimations())
    }

    override fun navigateToFavorites() {
        navController.navigate(R.id.favoritesFragment)

    }

    override fun navigateToSearch() {
        // No arguments are passed, but the slide animations still apply.
        navController.navigate(R.id.searchFragment, null, NavigationHelper.slideAnimations())

    }

    override fun openLanding(context: Context) {
        LandingActivity.start(context)
    }

    override fun navigateToCart() {
        navController.navigateQuietly(R.id.cartFragment)
    }

    override fun navigateToHistory() {
        navController.navigateQuietly(R.id.purchaseHistoryFragment)
    }

    override fun openHub() {
        navController.navigateQuietly(R.id.hubFragment)
    }

    override fun openSpecials() {
        navController.navigateQuietly(R.id.specialsFragment)
    }

    override fun openCheckout() {
        navController.navigateQuietly(R.id.checkoutFragment)
    }

    override fun openWrapped() {
        // The target is a nested graph id, so navigation lands on that graph's start destination.
        navController.navigateQuietly(R.id.account_wrapped_graph)
    }
}
