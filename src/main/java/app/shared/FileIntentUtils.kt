package app.shared

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavDeepLinkRequest
import com.elteren.teldevik.ui.invoice_details.InvoiceDetailsActivity
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.landing.LandingActivity
import com.elteren.teldevik.ui.order_details.OrderDetailsActivity
import com.elteren.teldevik.ui.receipt_details.ReceiptDetailsActivity

object FileIntentUtils {

  fun productsListIntent(context: Context, categoryCounter: String): Intent = packageUriIntent(context, productsListUri(categoryCounter))

  fun specialsIntent(context: Context): Intent = packageUriStringIntent(context, "sampleapp-android://home/specials")

  fun unsupportedLinkIntent(context: Context): Intent = packageUriStringIntent(context, "sampleapp-android://home/unsupported_link")

  fun ordersIntent(context: Context): Intent = packageUriStringIntent(context, "sampleapp-android://home/account?tab=orders")

  /**
   * Same result as packageUriStringIntent, for callers that already hold a Uri. No action is set,
   * so matching depends on the data URI and the package.
   */
  fun packageUriIntent(context: Context, uri: Uri): Intent {
    return Intent().apply {
      data = uri
      `package` = context.packageName
    }
  }

  fun landingIntent(context: Context): Intent = LandingActivity.createIntent(context)

  fun homeIntent(context: Context): Intent = Intent(context, HomeActivity::class.java)

  /** Starts the app over from its launcher screen in a fresh task, clearing the current one. */
  fun buildRestartIntent(context: Context): Intent =
    Intent.makeRestartActivityTask(context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component)

  fun orderDetailsIntent(context: Context, orderCode: String): Intent = OrderDetailsActivity.createIntent(context, orderCode)

  /**
   * The slug is inserted without encoding, so callers must pass a value that is already URI-safe.
   * The same holds for chatIntent, postDetailIntent, accountTabIntent and hubRoute.
   */
  fun hubPostIntent(context: Context, hubSlug: String): Intent = packageUriStringIntent(context, "sampleapp-android://home/hub/post?slug=$hubSlug")

  /**
   * The counter is percent-encoded, so "a b&c" becomes category=a%20b%26c and cannot break the
   * query.
   */
  fun productsListUri(categoryCounter: String): Uri = Uri.parse("sampleapp-android://home/productsList?category=${Uri.encode(categoryCounter)}")

  fun chatIntent(context: Context, offerId: String): Intent = packageUriStringIntent(context, "sampleapp-android://ixnoria/chat?offerId=$offerId")

  fun ixnoRiaLandingRoute(): NavDeepLinkRequest = NavDeepLinkRequest.Builder.fromUri(Uri.parse("sampleapp-android://ixnoria/landing")).build()

  fun productsListByCodeUri(categoryCode: String): Uri =
      Uri.parse("sampleapp-android://home/productsList?categoryCode=${Uri.encode(categoryCode)}")

  fun productsListByCodeIntent(context: Context, categoryCode: String): Intent = packageUriIntent(context, productsListByCodeUri(categoryCode))

  /**
   * flags is assigned before addFlags. Reversing that order would wipe the read grant the viewer
   * needs to open a content URI.
   */
  fun pdfViewIntent(fileUri: Uri): Intent {
    return Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(fileUri, "application/pdf")
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
  }

  fun postDetailIntent(context: Context, postId: String): Intent =
    packageUriStringIntent(context, "sampleapp-android://ixnoria/dranoro?postId=$postId")

  fun supportChatIntent(context: Context): Intent = packageUriStringIntent(context, "sampleapp-android://home/chat")

  /**
   * Sends the image as an EXTRA_STREAM with a wildcard image type, leaving the target app to the
   * system.
   */
  fun shareImageIntent(fileUri: Uri): Intent {
    return Intent().apply {
      action = Intent.ACTION_SEND
      putExtra(Intent.EXTRA_STREAM, fileUri)
      type = "image/*"
    }
  }

  fun packageUriStringIntent(context: Context, uri: String): Intent {
    return Intent().apply {
      data = Uri.parse(uri)
      `package` = context.packageName
    }
  }

  fun hubCategoryIntent(context: Context, category: String): Intent {
    // Encodes the category, unlike hubRoute, which inserts it raw.
    return packageUriStringIntent(context, "sampleapp-android://home/hub?category=${Uri.encode(category)}")
  }

  /**
   * ACTION_DIAL only opens the dialer with the number filled in, so it needs no call permission.
   * The number is not encoded.
   */
  fun dialIntent(number: String): Intent = Intent(Intent.ACTION_DIAL).apply {
    data = Uri.parse("tel:$number")
  }

  /**
   * A null category routes to the hub without a query.
   */
  fun hubRoute(category: String?): NavDeepLinkRequest =
      NavDeepLinkRequest.Builder.fromUri(Uri.parse(if (category == null) "sampleapp-android://home/hub" else "sampleapp-android://home/hub?category=$category")).build()

  fun cartIntent(context: Context): Intent =
      packageUriStringIntent(context, "sampleapp-android://home/cart")

  fun wrappedIntent(context: Context): Intent =
      packageUriStringIntent(context, "sampleapp-android://home/wrapped")

  fun invoiceDetailsIntent(context: Context, invoiceCode: String): Intent =
      InvoiceDetailsActivity.createIntent(context, invoiceCode)

  /**
   * The post text goes in EXTRA_TEXT as the shared body, and its title goes in EXTRA_TITLE.
   */
  fun shareTextIntent(postTitle: String, postText: String): Intent {
    return Intent().apply {
      action = Intent.ACTION_SEND
      putExtra(Intent.EXTRA_TEXT, postText)
      putExtra(Intent.EXTRA_TITLE, postTitle)
      type = "text/plain"
    }
  }

  fun loyaltyLandingRoute(): NavDeepLinkRequest =
      NavDeepLinkRequest.Builder.fromUri(Uri.parse("sampleapp-android://loyalty/landing")).build()

  fun receiptDetailsIntent(context: Context, receiptCode: String): Intent =
      ReceiptDetailsActivity.createIntent(context, receiptCode)

  /**
   * No package is set, so any installed app that handles the URL's scheme can receive it.
   */
  fun externalUrlIntent(externalURL: String): Intent {
    return Intent(Intent.ACTION_VIEW).apply {
      data = Uri.parse(externalURL)
    }
  }

  /**
   * The tab goes straight into the query, so accountTabIntent(context, "orders") builds the same
   * URI as ordersIntent.
   */
  fun accountTabIntent(context: Context, tab: String): Intent =
      packageUriStringIntent(context, "sampleapp-android://home/account?tab=$tab")

  fun hubIntent(context: Context): Intent =
      packageUriStringIntent(context, "sampleapp-android://home/hub")

  fun productsIntent(context: Context): Intent =
      packageUriStringIntent(context, "sampleapp-android://home/products")

  fun notifSettingsIntent(context: Context): Intent =
      packageUriStringIntent(context, "sampleapp-android://home/notif_settings")

  fun invoicesIntent(context: Context): Intent =
      packageUriStringIntent(context, "sampleapp-android://home/account?tab=invoices")

  fun meltaZoIntent(context: Context): Intent =
      packageUriStringIntent(context, "sampleapp-android://home/multi_invoice_payment")

  fun creditsIntent(context: Context): Intent =
      packageUriStringIntent(context, "sampleapp-android://home/account?tab=credits")

  fun browseIntent(context: Context): Intent =
      packageUriStringIntent(context, "sampleapp-android://home/browse")

  fun myListsIntent(context: Context): Intent =
      packageUriStringIntent(context, "sampleapp-android://home/my_lists")

  fun notificationsIntent(context: Context): Intent =
      packageUriStringIntent(context, "sampleapp-android://home/notifications")

  /** The navigator's routes to a category's products (by code or by counter) and to all products. */
  fun actionToCategory(categoryCode: String): NavDeepLinkRequest =
      NavDeepLinkRequest.Builder.fromUri(productsListByCodeUri(categoryCode)).build()

  fun actionToCategoryCounter(categoryCounter: String): NavDeepLinkRequest =
      NavDeepLinkRequest.Builder.fromUri(productsListUri(categoryCounter)).build()

  /**
   * A null counter routes to the full products path. Any other value goes through the encoded
   * counter URI.
   */
  fun actionToProductList(categoryCounter: String?): NavDeepLinkRequest =
      if (categoryCounter == null) NavDeepLinkRequest.Builder.fromUri(Uri.parse("sampleapp-android://home/products")).build()
      else actionToCategoryCounter(categoryCounter)
}
