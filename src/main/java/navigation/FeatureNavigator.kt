/*
 * One method per destination, called by feature screens and implemented by the activity's
 * navigator. The arguments carry the codes, names, flags and Context that each destination needs.
 */
package navigation

import android.content.Context

/**
 * Navigation requests of the feature screens, each answered by the activity's navigator
 * (app.navigation.AppNavigatorImpl) on its NavController or by starting an Activity.
 */
interface FeatureNavigator {
    /**
     * subName is nullable, so a topic can be opened without one.
     */
    fun navigateToTopic(topicName: String, subName: String?)

    fun navigateToHelp()

    fun closeCurrent()

    fun navigateToCategory(categoryCode: String)

    fun navigateToPaymentOptions(isPicker: Boolean)

    fun navigateToItemDetails(itemCode: String)

    fun navigateToProductList()

    fun navigateToCategoryCounter(categoryCounter: String)

    fun openLink(url: String, context: Context)

    fun navigateToFilters(data: String)

    fun openReceipt(context: Context, receiptCode: String)

    fun openInvoice(context: Context, invoiceCode: String)

    fun navigateToAccount()

    /**
     * selectedAttribute may be null; hasChat is a plain flag passed on to the options destination.
     */
    fun navigateToItemOptions(itemCode: String, selectedAttribute: String?, hasChat: Boolean)

    fun openOrder(context: Context, orderCode: String)

    fun navigateToList(listId: String, listName: String)

    fun navigateToFavorites()

    fun navigateToSearch()

    fun openLanding(context: Context)

    fun navigateToCart()

    fun navigateToHistory()

    fun openHub()

    fun openSpecials()

    fun openCheckout()

    fun openWrapped()
}
