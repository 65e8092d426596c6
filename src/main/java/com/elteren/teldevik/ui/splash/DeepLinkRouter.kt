/*
 * Turns incoming links and notification payloads into an integer-coded `Destination`, then starts
 * the screen that code stands for. `resolve` checks the link in a fixed order: the session token,
 * the link's region, the `webonly` flag, and finally the last path segment and query parameters.
 * `fromBundle` maps a notification type to a code and takes its argument from the bundle's
 * `documentcode`, `tab` or `exturl` strings. The companion's `navigate` switches on that code and
 * builds intents through `FileIntentUtils`, task stacks or other activities' factories. In most
 * argument-taking branches a null argument falls back to the home screen. Callers first obtain a
 * `Destination` from a router instance and then pass it with an `Activity` to the static
 * `navigate`.
 */
package com.elteren.teldevik.ui.splash

import android.app.Activity
import android.app.TaskStackBuilder
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.credit_details.CreditDetailsActivity
import com.elteren.teldevik.ui.details.ProductDetailsFragmentArgs
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.invoice_payment.InvoicePaymentActivity
import com.elteren.teldevik.ui.landing.LandingActivity
import extensions.showSnackbar
import app.navigation.DestinationRouter
import push.NotificationType
import app.shared.FileIntentUtils
import app.shared.NavigationHelper
import app.shared.RegionSettings
import app.shared.SessionManager
import app.shared.UriDomains

/**
 * Resolves a deep-link [Uri] or a notification [Bundle] to a [Destination] and navigates the user to it.
 */
class DeepLinkRouter {
    /**
     * Holds the destination codes and the static helpers. `navigate`, `openInBrowser` and the link
     * checks need no router instance, while `resolve` and `fromBundle` are instance methods that
     * read these codes.
     */
    companion object {
        // Destination type codes
        private const val UNKNOWN = -1
        /**
         * The codes are not in numeric order, since `PRODUCT` is 0 and `TOPIC` is 1. Each value
         * must stay distinct, because `navigate` takes the first `when` branch that matches and a
         * repeated value would make the later branch unreachable.
         */
        private const val TOPIC = 1
        private const val PRODUCT = 0
        private const val CATEGORY = 2
        private const val FALLBACK = 3
        private const val ORDER_DETAILS = 4
        private const val RECEIPT_DETAILS = 5
        private const val HUB = 6
        private const val SPECIALS = 7
        private const val ACCOUNT = 8
        private const val INVOICE_DETAILS = 9
        private const val PRODUCT_DETAILS = 10
        private const val CATEGORY_DETAILS = 11
        private const val CART = 12
        private const val HUB_DETAILS = 13
        private const val BROWSER = 14
        private const val HUB_BRAND = 15
        private const val ORDERS = 16
        private const val INVOICES = 17
        private const val CREDITS = 18
        private const val CHECKOUT = 19
        private const val MULTI_INVOICES = 20
        private const val PAYMENT = 21
        private const val CREDIT_DETAILS = 22
        private const val WEB = 23
        private const val WRAPPED = 24
        private const val NOTIFICATIONS = 25
        private const val MY_LIST = 26
        private const val STOCK_SHARING_POST = 27
        private const val STOCK_SHARING_CHAT = 28
        private const val LANDING_WITH_DEEP_LINK = 29

        /**
         * Maps the link's domain to a country name through `UriDomains` and `RegionSettings`, then
         * compares it with the app's current country. `resolve` sends a link for any other country
         * to `FALLBACK`.
         */
        fun isCurrentRegion(uri: Uri): Boolean {
            val deepLinkCountry = RegionSettings.toCountryName(UriDomains.getDomain(uri))
            return deepLinkCountry == RegionSettings.countryName
        }

        fun matchesWebHost(
            uri: Uri,
            auWebUrl: String,
            nzWebUrl: String,
        ): Boolean {
            val uriHost = uri.host?.removePrefix("www.")
            val nzHost = Uri.parse(nzWebUrl).host?.removePrefix("www.")
            val auHost = Uri.parse(auWebUrl).host?.removePrefix("www.")

            // A link with no host never matches, even when one of the configured URLs also parses
            // to no host.
            return uriHost != null && (uriHost == nzHost || uriHost == auHost)
        }

        /**
         * Kotlin's `toBoolean` accepts `true` in any letter case, so `webonly=TRUE` counts. A
         * missing parameter or any other value gives false. The parameter name itself is looked up
         * case-sensitively.
         */
        fun isWebOnly(uri: Uri): Boolean = uri.getQueryParameter("webonly")?.toBoolean() == true

        /**
         * Does nothing when the activity is null. Otherwise the activity serves as the context for
         * every intent, and a code with no branch of its own ends on the home screen.
         */
        fun navigate(
            destination: Destination,
            animatableActivity: Activity?,
        ) {
            animatableActivity?.apply {
                when (destination.destination) {
                    // The topic name goes to the app navigation `Topic` destination. For a `t-`
                    // link, `resolve` has already turned dashes into spaces and cut off any
                    // extension.
                    TOPIC -> {
                        if (destination.extra != null) {
                            this.startActivity(
                                DestinationRouter.createIntent(
                                    this,
                                    app.navigation.Destination.Topic(destination.extra),
                                ),
                            )
                        } else {
                            this.startActivity(FileIntentUtils.homeIntent(this))
                        }
                    }

                    // `resolve` creates this code from a product link's code segment. The code
                    // fills the second builder argument, whereas `PRODUCT_DETAILS` puts its
                    // notification code in the first. Both branches open `productDetailsFragment`
                    // inside a stack built on `HomeActivity`.
                    PRODUCT -> {
                        if (destination.extra != null) {
                            val args =
                                ProductDetailsFragmentArgs
                                    .Builder(
                                        null,
                                        destination.extra,
                                        null,
                                        null,
                                    ).build()

                            // Building a task stack instead of a single intent puts the home
                            // screen underneath the details, so Back returns into the app rather
                            // than out of it.
                            NavigationHelper
                                .buildTaskStack(
                                    this,
                                    R.id.productDetailsFragment,
                                    HomeActivity::class.java,
                                    args.toBundle(),
                                ).startActivities()
                        } else {
                            this.startActivity(FileIntentUtils.homeIntent(this))
                        }
                    }

                    // This branch is the same as `CATEGORY_DETAILS`: the code from a `c-` link or
                    // from a notification opens the product list for that code.
                    CATEGORY -> {
                        if (destination.extra != null) {
                            this.startActivity(
                                FileIntentUtils.productsListByCodeIntent(
                                    this,
                                    destination.extra,
                                ),
                            )
                        } else {
                            this.startActivity(FileIntentUtils.homeIntent(this))
                        }
                    }

                    FALLBACK -> {
                        this.startActivity(FileIntentUtils.homeIntent(this))
                    }

                    // `addNextIntentWithParentStack` also adds the parent activities declared for
                    // the target. Back from order details therefore walks up the app's hierarchy
                    // instead of leaving it.
                    ORDER_DETAILS -> {
                        if (destination.extra != null) {
                            TaskStackBuilder
                                .create(this)
                                .addNextIntentWithParentStack(
                                    FileIntentUtils.orderDetailsIntent(
                                        this,
                                        destination.extra,
                                    ),
                                ).startActivities()
                        } else {
                            this.startActivity(FileIntentUtils.homeIntent(this))
                        }
                    }

                    // `fromBundle` maps a `PAYMENT` notification here, so payment notifications
                    // open receipt details rather than the invoice payment screen.
                    RECEIPT_DETAILS -> {
                        if (destination.extra != null) {
                            TaskStackBuilder
                                .create(this)
                                .addNextIntentWithParentStack(
                                    FileIntentUtils.receiptDetailsIntent(this, destination.extra),
                                ).startActivities()
                        } else {
                            this.startActivity(FileIntentUtils.homeIntent(this))
                        }
                    }

                    HUB -> {
                        this.startActivity(FileIntentUtils.hubIntent(this))
                    }

                    SPECIALS -> {
                        this.startActivity(FileIntentUtils.specialsIntent(this))
                    }

                    // `resolve`'s account fallback passes the raw `tab` value, which may be null.
                    // For example, an account link with only `section=x` resolves to `ACCOUNT`
                    // with null and lands on home.
                    ACCOUNT -> {
                        val extra = destination.extra
                        if (extra != null) {
                            val yourAccountIntent = FileIntentUtils.accountTabIntent(this, extra)
                            this.startActivity(yourAccountIntent)
                        } else {
                            this.startActivity(FileIntentUtils.homeIntent(this))
                        }
                    }

                    // Reached from an `InvoiceCode`/`invoicecode` account link or an `INVOICE`
                    // notification, and stacked with parents like order details.
                    INVOICE_DETAILS -> {
                        if (destination.extra != null) {
                            val invoiceDetailsByCode =
                                TaskStackBuilder
                                    .create(this)
                                    .addNextIntentWithParentStack(
                                        FileIntentUtils.invoiceDetailsIntent(this, destination.extra),
                                    )
                            invoiceDetailsByCode.startActivities()
                        } else {
                            val yourAccountIntent = FileIntentUtils.homeIntent(this)
                            this.startActivity(yourAccountIntent)
                        }
                    }

                    // Codes from a `PRODUCT` notification arrive here and fill the first builder
                    // argument, unlike the `PRODUCT` branch above.
                    PRODUCT_DETAILS ->
                        if (destination.extra != null) {
                            val args =
                                ProductDetailsFragmentArgs
                                    .Builder(
                                        destination.extra,
                                        null,
                                        null,
                                        null,
                                    ).build()
                            NavigationHelper
                                .buildTaskStack(
                                    this,
                                    R.id.productDetailsFragment,
                                    HomeActivity::class.java,
                                    args.toBundle(),
                                ).startActivities()
                        } else {
                            val yourAccountIntent = FileIntentUtils.homeIntent(this)
                            this.startActivity(yourAccountIntent)
                        }

                    CATEGORY_DETAILS -> {
                        if (destination.extra != null) {
                            this.startActivity(
                                FileIntentUtils.productsListByCodeIntent(
                                    this,
                                    destination.extra,
                                ),
                            )
                        } else {
                            this.startActivity(FileIntentUtils.homeIntent(this))
                        }
                    }

                    CART -> {
                        this.startActivity(FileIntentUtils.cartIntent(this))
                    }

                    // With a null argument this branch starts nothing at all, not even home.
                    // `resolve` only creates it when the `p` parameter is present, so links always
                    // carry a post value here.
                    HUB_DETAILS -> {
                        if (destination.extra != null) {
                            this.startActivity(
                                FileIntentUtils.hubPostIntent(
                                    this,
                                    destination.extra,
                                ),
                            )
                        }
                    }

                    // The argument is the notification's `exturl` string. It is started directly,
                    // without the `ActivityNotFoundException` handling that `openInBrowser` adds.
                    BROWSER -> {
                        val extra = destination.extra
                        if (extra != null) {
                            val deeplinkBrowserIntent = FileIntentUtils.externalUrlIntent(extra)
                            this.startActivity(deeplinkBrowserIntent)
                        } else {
                            val yourAccountIntent = FileIntentUtils.homeIntent(this)
                            this.startActivity(yourAccountIntent)
                        }
                    }

                    // Like `HUB_DETAILS`, a null argument starts nothing. `resolve` only creates
                    // this code when the `c` parameter exists.
                    HUB_BRAND -> {
                        if (destination.extra != null) {
                            this.startActivity(
                                FileIntentUtils.hubCategoryIntent(
                                    this,
                                    destination.extra,
                                ),
                            )
                        }
                    }

                    ORDERS -> {
                        this.startActivity(FileIntentUtils.ordersIntent(this))
                    }

                    INVOICES -> {
                        this.startActivity(FileIntentUtils.invoicesIntent(this))
                    }

                    CREDITS -> {
                        this.startActivity(FileIntentUtils.creditsIntent(this))
                    }

                    // Checkout takes no argument: any last segment starting with `checkout1` leads
                    // here, whatever its query.
                    CHECKOUT -> {
                        this.startActivity(
                            DestinationRouter.createIntent(
                                this,
                                app.navigation.Destination.Checkout,
                            ),
                        )
                    }

                    MULTI_INVOICES -> {
                        this.startActivity(FileIntentUtils.meltaZoIntent(this))
                    }

                    // `resolve` creates this code from a `payment...` segment even when no invoice
                    // code parameter exists. In that case the argument is null and no screen
                    // opens.
                    PAYMENT -> {
                        if (destination.extra != null) {
                            TaskStackBuilder
                                .create(this)
                                .addNextIntentWithParentStack(
                                    InvoicePaymentActivity.createIntent(
                                        this,
                                        destination.extra,
                                    ),
                                ).startActivities()
                        }
                    }

                    // Reached from a `CreditCode`/`creditcode` account link and stacked with
                    // parents like the other document screens.
                    CREDIT_DETAILS -> {
                        if (destination.extra != null) {
                            TaskStackBuilder
                                .create(this)
                                .addNextIntentWithParentStack(
                                    CreditDetailsActivity.createIntent(this, destination.extra!!),
                                ).startActivities()
                        } else {
                            this.startActivity(FileIntentUtils.homeIntent(this))
                        }
                    }

                    // `resolve` picks this code for any in-region, signed-in link that has
                    // `webonly=true`, before its path is examined.
                    WEB -> {
                        this.startActivity(FileIntentUtils.unsupportedLinkIntent(this))
                    }

                    WRAPPED -> {
                        this.startActivity(FileIntentUtils.wrappedIntent(this))
                    }

                    NOTIFICATIONS -> {
                        this.startActivity(FileIntentUtils.notificationsIntent(this))
                    }

                    MY_LIST -> {
                        this.startActivity(FileIntentUtils.myListsIntent(this))
                    }

                    STOCK_SHARING_POST -> {
                        if (destination.extra != null) {
                            this.startActivity(FileIntentUtils.postDetailIntent(this, destination.extra))
                        } else {
                            this.startActivity(FileIntentUtils.homeIntent(this))
                        }
                    }

                    STOCK_SHARING_CHAT -> {
                        if (destination.extra != null) {
                            this.startActivity(FileIntentUtils.chatIntent(this, destination.extra))
                        } else {
                            this.startActivity(FileIntentUtils.homeIntent(this))
                        }
                    }

                    // The argument is the complete original link string, handed on so the landing
                    // flow can carry it after sign-in. The second argument to `start` is passed as
                    // null.
                    LANDING_WITH_DEEP_LINK -> {
                        LandingActivity.start(this, null, destination.extra)
                    }

                    // Explicitly a no-op, so the unknown code does not fall into the home fallback
                    // below.
                    UNKNOWN -> Unit

                    else -> {
                        this.startActivity(FileIntentUtils.homeIntent(this))
                    }
                }
            }
        }

        /**
         * Sends an `ACTION_VIEW` intent for the URI. When no installed app can handle it, Android
         * throws `ActivityNotFoundException`, and a snackbar is shown instead of crashing.
         */
        fun openInBrowser(
            uri: Uri,
            context: Context,
        ) {
            val intent = Intent(Intent.ACTION_VIEW).apply { this.data = uri }
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                context.showSnackbar(
                    R.string.web_browser_not_found,
                )
            }
        }

        fun openUrl(
            url: String?,
            context: Context,
        ) {
            // A null, empty or whitespace-only URL returns without showing anything, not even the
            // snackbar.
            if (url.isNullOrBlank()) return
            openInBrowser(Uri.parse(url), context)
        }
    }

    /**
     * `default` is returned only when the last path segment is null or starts with a letter other
     * than `p`, `c` or `t`. The region and auth fallbacks ignore it.
     */
    fun resolve(
        uri: Uri,
        default: Destination = Destination(FALLBACK),
    ): Destination =
        when {
            // The token check comes first, so a signed-out user is sent to landing with the link
            // even when it belongs to another region or is web-only.
            !SessionManager.hasAuthToken() -> Destination(LANDING_WITH_DEEP_LINK, uri.toString())
            // A signed-in user following another country's link goes home and the path is not
            // read.
            !isCurrentRegion(uri) -> Destination(FALLBACK)
            isWebOnly(uri) -> Destination(WEB)
            else -> {
                val lastPathSegment = uri.lastPathSegment
                // The prefix checks run in order, so `payment...` and `cart...` are caught before
                // the single-letter `p` and `c` rules below. Because of this, a `cart` segment
                // gives `CART` rather than a category. All prefix tests ignore case.
                when {
                    // Checkout
                    lastPathSegment?.startsWith("checkout1", ignoreCase = true) == true ->
                        Destination(CHECKOUT)

                    // Account tabs / fragments
                    lastPathSegment?.startsWith("account", ignoreCase = true) == true -> {
                        // The `#` fragment and the `tab` parameter are alternative ways to name an
                        // account section. The first three cases accept either form, while later
                        // ones accept only `tab`.
                        val fragmentTarget = uri.fragment
                        val tabTarget = uri.getQueryParameter("tab")
                        // Android query lookups are case-sensitive, so each code is tried in
                        // PascalCase, then in lowercase. A spelling like `invoiceCode` matches
                        // neither.
                        val invoiceCode = uri.getQueryParameter("InvoiceCode") ?: uri.getQueryParameter("invoicecode")
                        val orderCode = uri.getQueryParameter("OrderCode") ?: uri.getQueryParameter("ordercode")
                        val creditCode = uri.getQueryParameter("CreditCode") ?: uri.getQueryParameter("creditcode")
                        val receiptCode = uri.getQueryParameter("ReceiptCode") ?: uri.getQueryParameter("receiptcode")
                        val section = uri.getQueryParameter("section")

                        // Section checks come before the document codes. For example,
                        // `tab=orders&InvoiceCode=X` gives `ORDERS`, and the invoice code is
                        // dropped. Among the codes, invoice wins over order, order over credit,
                        // and credit over receipt.
                        when {
                            // Orders
                            fragmentTarget?.equals("myaccount-orders", ignoreCase = true) == true ||
                                tabTarget?.equals("orders", ignoreCase = true) == true -> {
                                Destination(ORDERS)
                            }

                            // Invoices
                            fragmentTarget?.equals("myaccount-invoices", ignoreCase = true) == true ||
                                tabTarget?.equals("invoices", ignoreCase = true) == true -> {
                                Destination(INVOICES)
                            }

                            // Credits
                            fragmentTarget?.equals("myaccount-credits", ignoreCase = true) == true ||
                                tabTarget?.equals("credits", ignoreCase = true) == true -> {
                                Destination(CREDITS)
                            }

                            // Multiple invoices
                            tabTarget?.equals("multiInvoices", ignoreCase = true) == true -> {
                                Destination(MULTI_INVOICES)
                            }

                            // MyList
                            tabTarget?.equals("mylist", ignoreCase = true) == true -> {
                                Destination(MY_LIST)
                            }

                            // Account document codes
                            !invoiceCode.isNullOrBlank() -> {
                                Destination(INVOICE_DETAILS, invoiceCode)
                            }

                            !orderCode.isNullOrBlank() -> {
                                Destination(ORDER_DETAILS, orderCode)
                            }

                            !creditCode.isNullOrBlank() -> {
                                Destination(CREDIT_DETAILS, creditCode)
                            }

                            !receiptCode.isNullOrBlank() -> {
                                Destination(RECEIPT_DETAILS, receiptCode)
                            }

                            // Users tab with the notifications section
                            tabTarget?.equals("users", ignoreCase = true) == true &&
                                (
                                    fragmentTarget?.equals("notifications", ignoreCase = true) == true ||
                                        section.equals("notifications", ignoreCase = true)
                                ) -> {
                                Destination(NOTIFICATIONS)
                            }

                            else -> {
                                // Account with the given tab
                                Destination(ACCOUNT, tabTarget)
                            }
                        }
                    }

                    // Specials
                    lastPathSegment?.startsWith("special", ignoreCase = true) == true ->
                        Destination(SPECIALS)

                    // Invoice payment
                    lastPathSegment?.startsWith("payment", ignoreCase = true) == true -> {
                        val invoiceCode =
                            uri.getQueryParameter("InvoiceCode") ?: uri.getQueryParameter("invoicecode")
                        Destination(PAYMENT, invoiceCode)
                    }

                    lastPathSegment?.startsWith("wrapped", ignoreCase = true) == true ->
                        Destination(WRAPPED)

                    // Cart
                    lastPathSegment?.startsWith("cart", ignoreCase = true) == true -> {
                        Destination(CART)
                    }

                    else -> {
                        // Dispatches on the first character exactly, so an uppercase `P` or `C`
                        // segment is not a product or category and gets `default`.
                        when (lastPathSegment?.substring(0, 1)) {
                            // Product: the code is the second dash-separated part
                            "p" -> {
                                // Takes the second dash-separated part. For example,
                                // `p-12345-blue-shoe` gives `12345`. A segment with no dash gives
                                // null, which `navigate` sends home.
                                val productCode = uri.lastPathSegment?.split('-')?.getOrNull(1)
                                Destination(PRODUCT, productCode)
                            }
                            // Category: the code is the second dash-separated part
                            "c" -> {
                                // Uses the same split as products. For example, `c-880-tools`
                                // gives category code `880`.
                                val categoryCode = uri.lastPathSegment?.split('-')?.getOrNull(1)
                                Destination(CATEGORY, categoryCode)
                            }
                            // Topics / hub
                            "t" -> {
                                // Drops the leading `t`, joins the remaining parts with spaces and
                                // keeps the text before the first dot. For example,
                                // `t-summer-sale.html` gives `summer sale` and `t-hub.html` gives
                                // `hub`. A segment with no dash yields an empty name.
                                val topicName =
                                    uri.lastPathSegment
                                        ?.split('-')
                                        ?.drop(1)
                                        ?.joinToString(" ")
                                        .orEmpty()
                                        .split('.')
                                        .first()

                                // This match is case-sensitive, unlike the prefix checks, so only
                                // a lowercase `hub` or `special` topic is treated specially.
                                when (topicName) {
                                    "hub" ->
                                        when {
                                            // A `p` parameter takes precedence over `c`, so a hub
                                            // link carrying both opens the post.
                                            uri.getQueryParameter("p") != null ->
                                                Destination(HUB_DETAILS, uri.getQueryParameter("p"))

                                            uri.getQueryParameter("c") != null ->
                                                Destination(HUB_BRAND, uri.getQueryParameter("c"))

                                            else -> Destination(HUB)
                                        }

                                    "special" -> Destination(SPECIALS)
                                    else -> Destination(TOPIC, topicName)
                                }
                            }
                            else -> default
                        }
                    }
                }
            }
        }

    /**
     * A null bundle returns null rather than a destination. A present bundle whose type matches no
     * case returns `FALLBACK`. All values are read as strings under lowercase keys.
     */
    fun fromBundle(bundle: Bundle?): Destination? {
        val documentCode = bundle?.getString("documentcode")
        val tab = bundle?.getString("tab")
        return bundle?.let {
            // Routing depends only on the `type` string as mapped by `NotificationType.fromType`,
            // and the other keys supply the argument.
            when (NotificationType.fromType(bundle.getString("type"))) {
                NotificationType.ORDER_DETAILS -> {
                    Destination(
                        ORDER_DETAILS,
                        documentCode,
                    )
                }

                NotificationType.PAYMENT -> {
                    Destination(
                        RECEIPT_DETAILS,
                        documentCode,
                    )
                }

                // Three notification types share one route and all use `documentcode` as the topic
                // name. A missing code makes `navigate` open home.
                NotificationType.TOPIC, NotificationType.GENERAL, NotificationType.OTHERS, -> {
                    Destination(
                        TOPIC,
                        documentCode,
                    )
                }

                NotificationType.HUB -> {
                    Destination(HUB)
                }

                NotificationType.ACCOUNT -> {
                    // Uses the bundle's `tab` rather than `documentcode`, matching how `resolve`
                    // fills `ACCOUNT` from a link's `tab` parameter.
                    Destination(ACCOUNT, tab)
                }

                NotificationType.INVOICE -> {
                    Destination(
                        INVOICE_DETAILS,
                        documentCode,
                    )
                }

                // Product and category notifications use the `_DETAILS` codes. `navigate` passes
                // their codes differently from the codes that `resolve` produces for links.
                NotificationType.PRODUCT -> {
                    Destination(
                        PRODUCT_DETAILS,
                        documentCode,
                    )
                }

                NotificationType.CATEGORY -> {
                    Destination(
                        CATEGORY_DETAILS,
                        documentCode,
                    )
                }

                NotificationType.SPECIALS -> {
                    Destination(SPECIALS)
                }

                NotificationType.CART -> {
                    Destination(CART)
                }

                NotificationType.EXTERNAL -> {
                    // The only case that reads `exturl`. `BROWSER` is never produced from a deep
                    // link.
                    Destination(BROWSER, bundle.getString("exturl"))
                }

                NotificationType.WRAPPED -> {
                    Destination(WRAPPED)
                }

                NotificationType.STOCK_SHARING_POST -> {
                    Destination(STOCK_SHARING_POST, documentCode)
                }

                NotificationType.STOCK_SHARING_CHAT -> {
                    Destination(STOCK_SHARING_CHAT, documentCode)
                }

                else -> {
                    // Any type not listed above, whatever `fromType` returns for it, lands on the
                    // home screen.
                    Destination(FALLBACK)
                }
            }
        }
    }

    /** A destination type code with its optional argument. */
    data class Destination(
        val destination: Int,
        val extra: String? = null,
    )
}
