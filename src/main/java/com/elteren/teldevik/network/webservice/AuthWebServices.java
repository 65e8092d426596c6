/*
 * Declares the Retrofit contract for the app's backend calls. Each string constant is a relative
 * path, and each method ties an HTTP verb, one of those paths, and its query, form or JSON body
 * parameters to a typed RxJava 2 result. Retrofit builds the implementation at runtime, and its
 * RxJava 2 call adapter makes the calls cold: nothing is sent until the returned Observable or
 * Single is subscribed, and each subscription sends a new request. Several paths are shared by
 * more than one method and are told apart only by verb or parameters, so editing one constant can
 * redirect several calls at once.
 */
package com.elteren.teldevik.network.webservice;

import com.elteren.teldevik.model.CreditCardInfo;
import com.elteren.teldevik.model.ViewPdf;
import com.elteren.teldevik.network.BaseResponseSmall;
import com.elteren.teldevik.network.requests.ApplyCreditNoteToInvoiceRequestBody;
import com.elteren.teldevik.network.requests.AttributeFiltersRequestBody;
import com.elteren.teldevik.network.requests.BulkMoveCopyFavouriteItemsRequestBody;
import com.elteren.teldevik.network.requests.DeviceTokenRequestBody;
import com.elteren.teldevik.network.requests.InvoicePaymentRequestBody;
import com.elteren.teldevik.network.requests.PlaceOrderRequest;
import com.elteren.teldevik.network.response.AccountResponse;
import com.elteren.teldevik.network.response.AddressResponse;
import com.elteren.teldevik.network.response.AlternativeItemsResponse;
import com.elteren.teldevik.network.response.AppConfigResponse;
import com.elteren.teldevik.network.response.AuthorizePaymentResponse;
import com.elteren.teldevik.network.response.BannerResponse;
import com.elteren.teldevik.network.response.CardsResponse;
import com.elteren.teldevik.network.response.CartDefaultsResponse;
import com.elteren.teldevik.network.response.CategoryResponse;
import com.elteren.teldevik.network.response.CreateListResponse;
import com.elteren.teldevik.network.response.CreditNotesResponse;
import com.elteren.teldevik.network.response.DispatchDetailResponse;
import com.elteren.teldevik.network.response.ETASummaryResponse;
import com.elteren.teldevik.network.response.FrequentlyOrderItemsResponse;
import com.elteren.teldevik.network.response.GetOrderDetailsResponse;
import com.elteren.teldevik.network.response.GetSessionIDResponse;
import com.elteren.teldevik.network.response.GiftsOptionsResponse;
import com.elteren.teldevik.network.response.GiftsResponse;
import com.elteren.teldevik.network.response.ImageDetailResponse;
import com.elteren.teldevik.network.response.ItemDetailResponse;
import com.elteren.teldevik.network.response.ItemResponse;
import com.elteren.teldevik.network.response.LastUsedCardResponse;
import com.elteren.teldevik.network.response.LightAppConfigResponse;
import com.elteren.teldevik.network.response.ListItemsResponse;
import com.elteren.teldevik.network.response.LoginResponse;
import com.elteren.teldevik.network.response.MyListsResponse;
import com.elteren.teldevik.network.response.OneOffDefaultsResponse;
import com.elteren.teldevik.network.response.PlaceOrderResponse;
import com.elteren.teldevik.network.response.PojoFavouriteItem;
import com.elteren.teldevik.network.response.PojoSuccess;
import com.elteren.teldevik.network.response.ProductDownloadablesResponse;
import com.elteren.teldevik.network.response.RecommendationsResponse;
import com.elteren.teldevik.network.response.RequestCodeResponse;
import com.elteren.teldevik.network.response.SignUpResponse;
import com.elteren.teldevik.network.response.SimpleResponse;
import com.elteren.teldevik.network.response.UpdateSavedItemResponse;
import com.elteren.teldevik.network.response.UserAvailablityResponse;
import com.elteren.teldevik.network.response.UserConfigResponse;
import com.elteren.teldevik.network.response.UsersResponse;
import com.elteren.teldevik.network.response.ViewNotificationsCountResponse;
import com.elteren.teldevik.network.response.ViewedItemResponse;
import com.elteren.teldevik.ui.Saved.Modal.PojoRemoveItem;
import com.elteren.teldevik.ui.account.Modal.PojoSuccess__;
import com.elteren.teldevik.ui.account.billing.ReceiptListResponse;
import com.elteren.teldevik.ui.account.credits.modal.PojoCredit;
import com.elteren.teldevik.ui.account.dashboard.AccountSummaryResponse;
import com.elteren.teldevik.ui.account.invoices.Modal.PojoInvoiceHistory;
import com.elteren.teldevik.ui.account.orders.Modals.PojoOrders;
import com.elteren.teldevik.ui.cart.RecommendedAccessoriesResponse;
import com.elteren.teldevik.ui.checkout.modals.coupon.PojoCoupon;
import com.elteren.teldevik.ui.checkout.modals.defaultCheckout.PojoCheckoutDefault;
import com.elteren.teldevik.ui.checkout.modals.payment.PojoPayment;
import com.elteren.teldevik.ui.credit_details.CreditDetailsResponse;
import com.elteren.teldevik.ui.invoice_details.InvoiceDetailsResponse;
import com.elteren.teldevik.ui.notification_settings.NotificationSettingsResponse;
import com.elteren.teldevik.ui.order_details.OrderDetailsResponse;
import com.elteren.teldevik.ui.order_tracking.MarkAsReceivedResponse;
import com.elteren.teldevik.ui.order_tracking.OrderTrackingDetailsResponse;
import com.elteren.teldevik.ui.receipt_details.ReceiptDetailsResponse;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Every method here only describes a request. Changing a Query, Field or Body annotation, a key
 * string or a parameter's boxed-versus-primitive type changes what goes on the wire. Java
 * parameter order only matters to callers, because each value is sent under its annotation key.
 * Query and form keys are sent exactly as written, and the spelling of the same concept differs
 * between methods (Password in login, PassWord elsewhere).
 */
public interface AuthWebServices {

    /** Authentication/Authorization APIs */

    String REQUEST_CODE_API = "AuthenticationService/voltexmobileapi/authentication/requestcode";
    /**
     * Interface fields are implicitly public static final, which makes them compile-time constants
     * and so usable as annotation values. None of these paths starts with a slash, so Retrofit
     * resolves each one against the base URL, and Retrofit.Builder rejects a base URL that does
     * not end in a slash.
     */
    String LOGIN_API = "AuthenticationService/voltexmobileapi/authentication/loginv2";
    String LOGOUT_API = "AuthenticationService/voltexmobileapi/authentication/logoutv2";
    /**
     * Read with GET by getSessionID, while the next path is hit with a parameterless POST by
     * validateSession.
     */
    String GET_SESSION_API = "AuthenticationService/voltexmobileapi/authentication/getsession";
    String CHECK_SESSION_API = "AuthenticationService/voltexmobileapi/authentication/authenticatesession";

    /** Content APIs */

    String BANNERS_API = "ContentService/voltexmobileapi/content/banners";
    String ITEM_GET_TOPIC = "ContentService/voltexmobileapi/content/topics";

    /** Account APIs */

    String CREATE_ACCOUNT_API = "AccountService/voltexmobileapi/account/accountv2";
    /**
     * Hit with PUT by forgotPassword, and the next path is hit with PUT by resendVerification;
     * both send only the address as a query value.
     */
    String FORGOT_PASSWORD = "AccountService/voltexmobileapi/account/forgotpassword";
    String RESEND_VERIFICATION = "AccountService/voltexmobileapi/account/resendverification";
    /**
     * Shared by addShippingAddress (POST) and deleteAddress (DELETE); the verb alone selects the
     * operation.
     */
    String SHIPTO_API = "AccountService/voltexmobileapi/account/address/shipto";
    String DEFAULTSHIPTO_API = "AccountService/voltexmobileapi/account/address/defaultshipto";
    /**
     * Despite its name, this path is also read with GET by getShippingAddresses and
     * getShippingMethods, besides the PUT in updateShippingAddress.
     */
    String UPDATE_SHIP_TO = "AccountService/voltexmobileapi/account/address/shiptov2";
    /**
     * This string and REMOVE_CARD are identical, so viewCards (GET) and removeCard (DELETE) reach
     * the same URL, separated only by verb and the CreditCardCode query.
     */
    String VIEW_CARDS = "AccountService/voltexmobileapi/account/card";
    String REMOVE_CARD = "AccountService/voltexmobileapi/account/card";
    /**
     * One path backs four list operations: GET reads all lists, POST creates, DELETE removes and
     * PUT renames, each keyed by ListName.
     */
    String ITEM_FAV_API = "CartService/voltexmobileapi/cart/favourites";
    String ITEM_FAV_API_MOVE_COPY = "CartService/voltexmobileapi/cart/bulkmovefavourites";
    /**
     * Read with a parameterless GET by getAccountSummary.
     */
    String ACCOUNT_SUMMARY = "AccountService/voltexmobileapi/account/transaction/accountsummaryv2";
    String ITEM_ORDERS_API = "AccountService/voltexmobileapi/account/transaction/salesorderhistory";
    String ITEM_ORDERS_DETAIL_API = "AccountService/voltexmobileapi/account/transaction/salesorderdetail";
    String ITEM_ORDERS_FILTER_API = "AccountService/voltexmobileapi/account/transaction/salesorderhistorysearch";
    /**
     * Read by getInvoiceHistory with paging and two filter flags.
     */
    String ITEM_INVOICE_API = "AccountService/voltexmobileapi/account/transaction/invoicehistoryv3";
    String RECEIPT_LIST_API = "AccountService/voltexmobileapi/account/transaction/receipthistoryv2";
    String UPDATE_BILLING_ADDRESS = "AccountService/voltexmobileapi/account/address/billto";
    String SMS_DISPATCH = "AccountService/voltexmobileapi/account/user/smsdispatch";
    /**
     * Backs four user calls: POST addUser, DELETE removeUser, PUT updateUserNotifPreference and
     * GET getUsers. updateUser goes to UPDATE_USERS instead.
     */
    String USERS_API = "AccountService/voltexmobileapi/account/user";
    String UPDATE_USERS = "AccountService/voltexmobileapi/account/userv2";
    String SEND_DEVICE_TOKEN = "AccountService/voltexmobileapi/account/user/devicetoken";
    String VIEW_NOTIF_COUNT = "AccountService/voltexmobileapi/account/account/viewnotifcount";
    String UPDATE_PASSWORD = "AccountService/voltexmobileapi/account/updatepassword";
    String DELETE_ACCOUNT_API = "AccountService/voltexmobileapi/account/requestdeleteaccount";
    /**
     * Used by updateBusinessDetails, a separate path from CREATE_ACCOUNT_API even though both
     * carry business name, country and tax number keys.
     */
    String UPDATE_BUSINESS_DETAILS = "AccountService/voltexmobileapi/account/accountv3";
    String SET_NOTIFICATION_PREFERENCE = "AccountService/voltexmobileapi/account/account/updatenotificationpreference";
    String VIEW_NOTIFICATION_PREFERENCE = "AccountService/voltexmobileapi/account/account/viewnotificationpreference";

    /** Cart APIs */

    String ETA_SUMMARY = "CartService/voltexmobileapi/cart/etasummaryv2";
    /**
     * Read with a parameterless GET by getCheckoutDefaultApi.
     */
    String CART_CHECKOUT_DEFAULT = "CartService/voltexmobileapi/cart/checkoutdefaultsv4";
    String ITEM_IMAGE_API = "CatalogService/voltexmobileapi/catalog/itemimage";
    /**
     * Used only by placeOrder, which sends the whole order as the JSON body.
     */
    String PLACE_ORDER = "CartService/voltexmobileapi/cart/placeorderccv10";
    String FAVORITES_ITEM = "CartService/voltexmobileapi/cart/favouritesitem";
    String SAVED_ITEM_ADDING_IN_FAV_API = "CartService/voltexmobileapi/cart/favouritesitemv2";
    /**
     * Reached with DELETE plus a request body by deleteItems, which needs the generic HTTP
     * annotation.
     */
    String REMOVE_ITEMS = "CartService/voltexmobileapi/cart/favouritesitems";
    /**
     * Read by getMyLists; the next path returns one list's items for a FavouritesID.
     */
    String MY_LISTS = "CartService/voltexmobileapi/cart/favouriteslistv2";
    String LIST_DETAILS = "CartService/voltexmobileapi/cart/favouriteslistitems";

    /** Catalog APIs */

    String ALL_CATEGORIES_API = "CatalogService/voltexmobileapi/catalog/allcategoriesv2";
    /**
     * Hit with POST by getItems so the attribute filters can travel as a JSON body.
     */
    String ITEMS_API = "CatalogService/voltexmobileapi/catalog/categoryitemsv4";
    String VIEWED_PRODUCTS_API = "CatalogService/voltexmobileapi/catalog/viewedproducts";
    String ALTERNATE_ITEMS_API = "CatalogService/voltexmobileapi/catalog/ViewItemSubstitutes";
    String BARCODE_API = "CatalogService/voltexmobileapi/catalog/barcodesearch";
    String PRODUCT_DOWNLOADS = "CatalogService/voltexmobileapi/catalog/productdownloads";
    String RECOMMENDATIONS = "CatalogService/voltexmobileapi/catalog/recommendations";
    String CART_ACCESSORY = "CatalogService/voltexmobileapi/catalog/cartaccessoryv2";
    /**
     * Used by getSearchResults, whose short query keys must match exactly.
     */
    String SEARCH = "CatalogService/voltexmobileapi/catalog/searchv2";
    String GIFT_ITEMS = "CatalogService/voltexmobileapi/catalog/giftitemsv2";
    String GIFT_OPTIONS = "CatalogService/voltexmobileapi/catalog/giftitemoptionsv2";
    /**
     * Used only by resetGifts with DELETE and no parameters; reads of gifts use the other gift
     * paths.
     */
    String DELETE_GIFT_ITEMS = "CatalogService/voltexmobileapi/catalog/giftitems";

    /** Validation APIs */

    String DISPATCH_DETAIL_API = "ValidationService/voltexmobileapi/validation/dispatchdetailv5";
    /**
     * Read by getAppConfig; the next path by getLightAppConfig. Both take no parameters.
     */
    String APPCONFIG_API = "ValidationService/voltexmobileapi/validation/mobileappconfig";
    String LIGHT_APP_CONFIG = "ValidationService/voltexmobileapi/validation/homescreenconfig";
    String USER_AVAILABILITY = "ValidationService/voltexmobileapi/validation/useravailability";
    String USER_CONFIG = "ValidationService/voltexmobileapi/validation/userconfig";

    /** PaymentTerms APIs */

    String PAYMENT_METHOD = "PaymentService/voltexmobileapi/payment/paymentmethodv3";
    String AUTHORIZE_PAYMENT = "PaymentService/voltexmobileapi/payment/authorizeccpaymentv3";
    String APPLY_COUPON = "PaymentService/voltexmobileapi/payment/applycouponv2";
    /**
     * GET lists active credit notes and POST applies notes to an invoice. Same path, different
     * verb.
     */
    String CREDITS = "PaymentService/voltexmobileapi/payment/customercredit";
    String LAST_USED_CARD = "PaymentService/voltexmobileapi/payment/lastusedcard";
    /**
     * Used by invoicePayment, which mixes query values with a JSON body.
     */
    String INVOICE_PAYMENT = "PaymentService/voltexmobileapi/payment/invoicemultiplepaymentv4";

    /** Order APIs */

    String FREQUENTLY_ORDERED = "AccountService/voltexmobileapi/account/transaction/frequentlyorderedv2";
    /**
     * Hit with PUT by markOrderAsReceived; item-level receipt goes through MARK_ITEM_RECEIVED
     * instead.
     */
    String ORDER_MARK_AS_RECEIVED = "AccountService/voltexmobileapi/account/transaction/markreceived";
    String RECEIPT_DETAILS = "AccountService/voltexmobileapi/account/transaction/receiptunified";
    String TRACKING_DETAILS = "AccountService/voltexmobileapi/account/transaction/trackingdetailunifiedv2";
    String SALES_ORDER_DETAILS = "AccountService/voltexmobileapi/account/transaction/salesorderunified";

    /** Credits APIs */

    String ITEM_CREDIT_HISTORY_API = "AccountService/voltexmobileapi/account/transaction/credithistory";
    /**
     * Read by getCreditDetails for one CreditCode; the history list uses the path above.
     */
    String CREDIT_DETAILS = "AccountService/voltexmobileapi/account/transaction/creditunifiedv2";

    /** Invoices APIs */

    String INVOICE_DETAILS = "AccountService/voltexmobileapi/account/transaction/invoiceunified";
    String VIEW_PDF_API = "AccountService/voltexmobileapi/account/transaction/viewdocument";
    /**
     * Hit with PUT by markItemAsReceived, which names the invoice, item and bundle.
     */
    String MARK_ITEM_RECEIVED = "AccountService/voltexmobileapi/account/transaction/markitemreceivedv2";

    /** Cancel Order APIs */

    String CANCEL_ORDER_API = "Accountservice/voltexmobileapi/account/transaction/cancelorder";

    /** One-off APIs */

    String ONE_OFF_DEFAULTS = "CartService/voltexmobileapi/cart/oneoffdefaults";
    /**
     * Read with a parameterless GET by getCartDefaults; the path above takes location values
     * through getOneOffDefaults.
     */
    String CART_DEFAULTS = "CartService/voltexmobileapi/cart/cartdefaults";

    /**
     * Form-encoded: UserName and PassWord go into the request body, and all other values go into
     * the URL query. Retrofit requires at least one Field in a FormUrlEncoded method and fails
     * when parsing the method otherwise. The two primitive booleans are always sent as true or
     * false. A null String query or field value is left out of the request rather than sent empty.
     */
    @FormUrlEncoded
    @POST(CREATE_ACCOUNT_API)
    Observable<SignUpResponse> createAccount(
            @Query("FullName") String fullName,
            @Field("UserName") String username,
            @Field("PassWord") String password,
            @Query("Mobile") String mobile,
            @Query("BusinessName") String businessName,
            @Query("Country") String country,
            @Query("TaxNumber") String TaxNo,
            @Query("ElecLicense") String ElecLicense,
            @Query("QualifiedElec") boolean QualifiedElec,
            @Query("SubscribeUpdates") boolean SubscribeUpdates,
            @Query("DeviceToken") String deviceToking,
            @Query("DeviceModel") String deviceModel,
            @Query("DeviceVersion") String deviceVersion,
            @Query("AppVersion") String appVersion,
            @Query("DeviceType") String deviceType
    );

    /**
     * POST with no Body, so Retrofit sends an empty request body. The number travels only in the
     * query string.
     */
    @POST(REQUEST_CODE_API)
    Observable<RequestCodeResponse> requestMobileCode(
            @Query("MobileNumber") String mobile
    );

    /**
     * Credentials go in the form body under UserName and Password, and the device and app details
     * go in the query. The Observable emits one LoginResponse or an error, then completes.
     */
    @FormUrlEncoded
    @POST(LOGIN_API)
    Observable<LoginResponse> login(
            @Field("UserName") String username,
            @Field("Password") String password,
            @Query("DeviceToken") String deviceToken,
            @Query("DeviceID") String deviceID,
            @Query("DeviceModel") String deviceModel,
            @Query("DeviceVersion") String deviceVersion,
            @Query("AppVersion") String appVersion,
            @Query("DeviceType") String deviceType
    );

    /**
     * The argument is sent under the DeviceID key. A Single delivers exactly one response or an
     * error.
     */
    @POST(LOGOUT_API)
    Single<SimpleResponse> logout(
            @Query("DeviceID") String deviceToken
    );

    /**
     * No parameters; the banner set depends only on the server side and the Retrofit client setup.
     */
    @GET(BANNERS_API)
    Observable<BannerResponse> getBanners();

    @GET(ALL_CATEGORIES_API)
    Observable<CategoryResponse> getAllCategories();

    /**
     * Paging values are primitive ints, so both are always sent. The attribute filters are
     * serialised by the Retrofit converter into the POST body.
     */
    @POST(ITEMS_API)
    Observable<ItemResponse> getItems(
            @Query("CategoryCode") String Code,
            @Query("RecordCount") int CategoryCount,
            @Query("RecordStart") int CategoryStart,
            @Body AttributeFiltersRequestBody attFiltersJson1
    );

    /**
     * Single lookup keyed by ItemCode; a null code omits the parameter entirely.
     */
    @GET(ALTERNATE_ITEMS_API)
    Single<AlternativeItemsResponse> getAlternativeItems(
            @Query("ItemCode") String itemCode
    );

    /**
     * The scanned value is passed unchanged as the Barcode query parameter.
     */
    @GET(BARCODE_API)
    Observable<ItemDetailResponse> getBarcodeInfo(
            @Query("Barcode") String barcode
    );

    /**
     * The keys w, ts, cnt and srt are the literal wire names. The time stamp is a String, so the
     * caller decides its format. The two ints are always sent, for example cnt=20&srt=0.
     */
    @GET(SEARCH)
    Observable<ItemResponse> getSearchResults(
            @Query("w") String searchWord,
            @Query("ts") String timeStamp,
            @Query("SLIcode") String SLIcode,
            @Query("SLIPriceLevel") String SLIPriceLevel,
            @Query("cnt") int count,
            @Query("srt") int sort
    );

    /**
     * Paged like the other list calls: both ints always appear in the query as decimal text.
     */
    @GET(GIFT_ITEMS)
    Single<GiftsResponse> getGifts(
            @Query("RecordCount") int recordCount,
            @Query("RecordStart") int recordStart
    );

    /**
     * The double is converted to text with its own toString. A total of 125.5 sends
     * CartTotal=125.5, and a total of 100 sends CartTotal=100.0.
     */
    @GET(GIFT_OPTIONS)
    Single<GiftsOptionsResponse> getGiftOptions(
            @Query("CartTotal") double cartTotal
    );

    @GET(ACCOUNT_SUMMARY)
    Single<AccountSummaryResponse> getAccountSummary();

    /**
     * Both flags are primitive booleans, so the request always states them explicitly as true or
     * false alongside the two paging ints.
     */
    @GET(ITEM_INVOICE_API)
    Observable<PojoInvoiceHistory> getInvoiceHistory(
            @Query("RecordCount") int RecordCount,
            @Query("RecordStart") int RecordStart,
            @Query("ShowUnpaidOnly") boolean ShowUnpaidOnly,
            @Query("SortAscending") boolean SortAscending
    );

    /**
     * Paged with RecordCount and RecordStart; nothing else narrows the receipt list.
     */
    @GET(RECEIPT_LIST_API)
    Observable<ReceiptListResponse> getBillingReceiptList(
            @Query("RecordCount") int RecordCount,
            @Query("RecordStart") int RecordStart
    );

    /**
     * Unfiltered paged history. searchOrderHistory reads a separate path that adds filters.
     */
    @GET(ITEM_ORDERS_API)
    Observable<PojoOrders> getOrdersHistory(
            @Query("RecordCount") int RecordCount,
            @Query("RecordStart") int RecordStart
    );

    /**
     * Detail for one order code from the salesorderdetail path. getSalesOrderDetails reads a
     * different path with the same key.
     */
    @GET(ITEM_ORDERS_DETAIL_API)
    Observable<GetOrderDetailsResponse> getOrdersDetail(
            @Query("SalesOrderCode") String SalesOrderCode
    );

    /**
     * Payment methods are requested per delivery address through ShipToCode.
     */
    @GET(PAYMENT_METHOD)
    Observable<PojoPayment> getPaymentMethods(
            @Query("ShipToCode") String ShipToCode
    );

    /**
     * PUT with only a query value, so Retrofit sends an empty body.
     */
    @PUT(ORDER_MARK_AS_RECEIVED)
    Observable<MarkAsReceivedResponse> markOrderAsReceived(
            @Query("SalesOrderCode") String salesOrderCode
    );

    /**
     * DELETE on the shared card path; only the CreditCardCode query distinguishes it from
     * viewCards.
     */
    @DELETE(REMOVE_CARD)
    Single<SimpleResponse> removeCard(
            @Query("CreditCardCode") String creditCardCode
    );

    /**
     * RequiredPO is a boxed Boolean, so null drops the key from the URL. In updateBusinessDetails
     * the same key is a primitive and always sent.
     */
    @PUT(UPDATE_BILLING_ADDRESS)
    Observable<SimpleResponse> updateBillingAddress(
            @Query("BusinessName") String BusinessName,
            @Query("Email") String Email,
            @Query("Telephone") String Telephone,
            @Query("Address") String Address,
            @Query("City") String City,
            @Query("State") String State,
            @Query("PostalCode") String PostalCode,
            @Query("Country") String Country,
            @Query("RequiredPO") Boolean RequiredPO
    );

    /**
     * IsDefault and AuthorityTLWoS are primitives and always sent. IsBilling is boxed and is
     * omitted when null.
     */
    @POST(SHIPTO_API)
    Observable<SimpleResponse> addShippingAddress(
            @Query("CompanyName") String CompanyName,
            @Query("Email") String Email,
            @Query("Telephone") String Telephone,
            @Query("Address") String Address,
            @Query("City") String City,
            @Query("State") String State,
            @Query("PostalCode") String postalCode,
            @Query("AddressType") String AddressType,
            @Query("AuthorityTLWoS") boolean AuthorityTLWoS,
            @Query("SpecialDeliveryNotes") String SpecialDeliveryNotes,
            @Query("IsDefault") boolean IsDefault,
            @Query("IsBilling") Boolean IsBilling
    );

    /**
     * Same keys as addShippingAddress plus ShipToCode, but every flag is primitive here and
     * SpecialDeliveryNotes comes last. Callers passing arguments positionally must follow this
     * order, not the add method's.
     */
    @PUT(UPDATE_SHIP_TO)
    Observable<SimpleResponse> updateShippingAddress(
            @Query("ShipToCode") String ShipToCode,
            @Query("CompanyName") String CompanyName,
            @Query("Email") String Email,
            @Query("Telephone") String Telephone,
            @Query("Address") String Address,
            @Query("City") String City,
            @Query("State") String State,
            @Query("PostalCode") String postalCode,
            @Query("AddressType") String AddressType,
            @Query("AuthorityTLWoS") boolean AuthorityTLWoS,
            @Query("IsDefault") boolean IsDefault,
            @Query("IsBilling") boolean IsBilling,
            @Query("SpecialDeliveryNotes") String SpecialDeliveryNotes
    );

    /**
     * Only the address code is sent; which address becomes the default is decided entirely by that
     * value.
     */
    @PUT(DEFAULTSHIPTO_API)
    Observable<SimpleResponse> setDefaultShippingAddress(
            @Query("ShipToCode") String ShipToCode
    );

    /**
     * DELETE on SHIPTO_API, distinguished from addShippingAddress by verb.
     */
    @DELETE(SHIPTO_API)
    Observable<SimpleResponse> deleteAddress(
            @Query("ShipToCode") String shipToCode
    );

    /**
     * GET on the ship-to path. A null subtotal leaves CartSubTotal out of the URL, and 250.0 sends
     * CartSubTotal=250.0.
     */
    @GET(UPDATE_SHIP_TO)
    Observable<AddressResponse> getShippingAddresses(
            @Query("CartSubTotal") Double cartSubTotal
    );

    /**
     * Same path and verb as getShippingAddresses, with extra keys for an address given inline. Any
     * null argument is omitted, so callers can send a ShipToCode or the one-off fields alone.
     */
    @GET(UPDATE_SHIP_TO)
    Single<AddressResponse> getShippingMethods(
            @Query("ShipToCode") String shipToCode,
            @Query("OneoffCity") String oneoffCity,
            @Query("OneoffState") String oneoffState,
            @Query("OneoffPostalCode") String oneoffPostalCode,
            @Query("OneoffCountry") String oneoffCountry,
            @Query("CartSubTotal") Double cartSubTotal
    );

    @GET(VIEW_CARDS)
    Single<CardsResponse> viewCards();

    /**
     * Returns the list overview; a list's contents come from getListDetails with its ID.
     */
    @GET(MY_LISTS)
    Single<MyListsResponse> getMyLists();

    /**
     * FavouritesID is typed String here, while updateSavedItem and deleteItems take FavID as int.
     * Both end up as plain text in the query.
     */
    @GET(LIST_DETAILS)
    Single<ListItemsResponse> getListDetails(
            @Query("FavouritesID") String favouritesID
    );

    /**
     * Parameterless GET on the shared favourites path; the verb distinguishes it from create,
     * delete and rename.
     */
    @GET(ITEM_FAV_API)
    Observable<PojoFavouriteItem> getFavItems();

    @POST(ITEM_FAV_API)
    Observable<CreateListResponse> createFavouriteList(
            @Query("ListName") String listName
    );

    @DELETE(ITEM_FAV_API)
    Observable<PojoSuccess> deleteFavouriteList(
            @Query("ListName") String listName
    );

    /**
     * Rename is keyed by the current ListName, with the new one in NewListName.
     */
    @PUT(ITEM_FAV_API)
    Observable<PojoSuccess> updateFavListName(
            @Query("ListName") String listName,
            @Query("NewListName") String newListName
    );

    /**
     * Quantity is a String, so the caller formats it. A null quantity or FavID omits that key.
     */
    @POST(FAVORITES_ITEM)
    Observable<PojoSuccess> addItemFavouriteList(
            @Query("ItemCode") String itemCode,
            @Query("Quantity") String qty,
            @Query("FavID") String favID
    );

    /**
     * Removes one item by ItemCode from the list given by FavID, on the same path
     * addItemFavouriteList posts to.
     */
    @DELETE(FAVORITES_ITEM)
    Observable<PojoSuccess> deleteFavouriteItem(
            @Query("ItemCode") String itemCode,
            @Query("FavID") String favID
    );

    /**
     * Quantity and FavID are primitive ints here and are always sent, for example
     * Quantity=3&FavID=12.
     */
    @PUT(SAVED_ITEM_ADDING_IN_FAV_API)
    Observable<UpdateSavedItemResponse> updateSavedItem(
            @Query("ItemCode") String itemCode,
            @Query("Quantity") int Quantity,
            @Query("FavID") int FavID
    );

    /**
     * Retrofit's DELETE annotation cannot carry a Body, so the generic HTTP annotation with
     * hasBody set to true sends the item list as a JSON body on a DELETE. Switching to DELETE
     * would fail when Retrofit parses the method.
     */
    @HTTP(method = "DELETE", path = REMOVE_ITEMS, hasBody = true)
    Observable<PojoSuccess> deleteItems(
            @Body List<PojoRemoveItem> jsonParams,
            @Query("FavID") int favID
    );

    /**
     * Paged credit history. Both ints are always sent under RecordCount and RecordStart, whatever
     * the Java parameter names say.
     */
    @GET(ITEM_CREDIT_HISTORY_API)
    Observable<PojoCredit> getCreditList(
            @Query("RecordCount") int creditCount,
            @Query("RecordStart") int creditStart
    );

    @GET(ITEM_IMAGE_API)
    Observable<ImageDetailResponse> getItemImages(
            @Query("ItemCode") String code
    );

    /**
     * POST without Body or parameters, so Retrofit sends an empty body. The result only reports on
     * the session the client already carries.
     */
    @POST(CHECK_SESSION_API)
    Observable<SimpleResponse> validateSession();

    @GET(GET_SESSION_API)
    Single<GetSessionIDResponse> getSessionID();

    /**
     * Single call for one invoice's details, keyed by InvoiceCode.
     */
    @GET(INVOICE_DETAILS)
    Single<InvoiceDetailsResponse> getInvoiceDetails(
            @Query("InvoiceCode") String invoiceCode
    );

    /**
     * The document is chosen by the pair of type and code; both are plain query strings, and
     * either one is dropped when null.
     */
    @GET(VIEW_PDF_API)
    Observable<ViewPdf> viewPDF(
            @Query("DocumentType") String documentType,
            @Query("DocumentCode") String documentCode
    );

    /**
     * IsReceived is a primitive, so every call states the target state explicitly. BundleCode is
     * omitted when null.
     */
    @PUT(MARK_ITEM_RECEIVED)
    Single<SimpleResponse> markItemAsReceived(
            @Query("InvoiceCode") String invoiceCode,
            @Query("ItemCode") String itemCode,
            @Query("BundleCode") String bundleCode,
            @Query("IsReceived") boolean isReceived
    );

    /**
     * The topic is requested by name on the content service and mapped into PojoSuccess__.
     */
    @GET(ITEM_GET_TOPIC)
    Observable<PojoSuccess__> getTopicName(
            @Query("TopicName") String TopicName
    );

    /**
     * Five location and method keys; any null one is left out of the query.
     */
    @GET(DISPATCH_DETAIL_API)
    Single<DispatchDetailResponse> getDispatchDetail(
            @Query("ContactCode") String contactCode,
            @Query("City") String city,
            @Query("PostalCode") String postalCode,
            @Query("Country") String country,
            @Query("ShippingMethodCode") String shippingMethodCode
    );

    /**
     * The entire order is serialised from PlaceOrderRequest into the POST body, with no query
     * values.
     */
    @POST(PLACE_ORDER)
    Observable<PlaceOrderResponse> placeOrder(
            @Body PlaceOrderRequest jsonParams
    );

    /**
     * The body is a list of the nested FavouriteItem type, not the enclosing request body class.
     * Old and new list IDs and the primitive IsCopy flag travel in the query.
     */
    @PUT(ITEM_FAV_API_MOVE_COPY)
    Observable<PojoSuccess> moveCopyItems(
            @Query("OldFavID") String oldFavID,
            @Query("NewFavID") String newFavID,
            @Query("IsCopy") boolean isCopy,
            @Body List<BulkMoveCopyFavouriteItemsRequestBody.FavouriteItem> jsonArray
    );

    @GET(CREDITS)
    Single<CreditNotesResponse> getActiveCreditNotes();

    /**
     * POST on the same path the GET above reads; the body carries the credit notes and invoice to
     * apply them to.
     */
    @POST(CREDITS)
    Single<SimpleResponse> applyCreditNotesToInvoice(
            @Body ApplyCreditNoteToInvoiceRequestBody jsonParams
    );

    /**
     * Card data goes in the JSON body built from CreditCardInfo, while the order, term and card
     * codes and the save flag go in the query. A null card code is omitted.
     */
    @POST(AUTHORIZE_PAYMENT)
    Observable<AuthorizePaymentResponse> authorizePayment(
            @Query("SalesOrderCode") String salesOrderCode,
            @Query("PaymentTermCode") String paymentTermCode,
            @Query("CreditCardCode") String creditCardCode,
            @Query("IsSaveCard") boolean isSaveCard,
            @Body CreditCardInfo jsonParams
    );

    /**
     * PUT with no body; the coupon and a double total such as 80.0 go in the query.
     */
    @PUT(APPLY_COUPON)
    Observable<PojoCoupon> applyCouponCode(
            @Query("CouponCode") String couponCode,
            @Query("CartTotal") double cartTotal
    );

    @GET(CART_CHECKOUT_DEFAULT)
    Observable<PojoCheckoutDefault> getCheckoutDefaultApi();

    /**
     * Six location and shipping keys, any of which is dropped when null.
     */
    @GET(ETA_SUMMARY)
    Observable<ETASummaryResponse> getETASummary(
            @Query("City") String city,
            @Query("State") String state,
            @Query("PostalCode") String postalCode,
            @Query("Country") String country,
            @Query("ShipToCode") String shipToCode,
            @Query("ShippingMethodCode") String shippingMethodCode
    );

    /**
     * Paging ints are always sent, and a null CategoryFilter is left out.
     */
    @GET(FREQUENTLY_ORDERED)
    Single<FrequentlyOrderItemsResponse> getFrequentlyOrderedItems(
            @Query("RecordCount") int recordCount,
            @Query("RecordStart") int recordStart,
            @Query("CategoryFilter") String categoryFilter
    );

    /**
     * Account deletion is a parameterless POST, not a DELETE, so Retrofit sends an empty body.
     */
    @POST(DELETE_ACCOUNT_API)
    Observable<SimpleResponse> deleteAccount();

    @GET(APPCONFIG_API)
    Single<AppConfigResponse> getAppConfig();

    @GET(LIGHT_APP_CONFIG)
    Single<LightAppConfigResponse> getLightAppConfig();

    /**
     * Defaults for an address typed in for a single order, queried by postal code, city and
     * country.
     */
    @GET(ONE_OFF_DEFAULTS)
    Single<OneOffDefaultsResponse> getOneOffDefaults(
            @Query("PostalCode") String postalCode,
            @Query("City") String city,
            @Query("Country") String country
    );

    @GET(TRACKING_DETAILS)
    Single<OrderTrackingDetailsResponse> getTrackingDetails(
            @Query("SalesOrderCode") String salesOrderCode
    );

    /**
     * TotalAmount is a String, so the caller controls the amount's formatting. IsIOS and
     * IsSaveCardOnPayment are primitives and always sent. The invoices being paid travel in the
     * JSON body.
     */
    @POST(INVOICE_PAYMENT)
    Observable<AuthorizePaymentResponse> invoicePayment(
            @Query("PaymentTermCode") String paymentTermCode,
            @Query("TotalAmount") String totalAmount,
            @Query("IsIOS") boolean isIOS,
            @Query("DeviceModel") String deviceModel,
            @Query("DeviceVersion") String deviceVersion,
            @Query("AppVersion") String appVersion,
            @Query("CreditCardCode") String creditCardCode,
            @Query("IsSaveCardOnPayment") boolean isSaveCardOnPayment,
            @Body InvoicePaymentRequestBody requestBody
    );


    /**
     * The token travels in a JSON body here, whereas createAccount and login pass DeviceToken as a
     * query value.
     */
    @POST(SEND_DEVICE_TOKEN)
    Single<BaseResponseSmall> sendDeviceToken(
            @Body DeviceTokenRequestBody requestBody
    );


    @GET(LAST_USED_CARD)
    Single<LastUsedCardResponse> getLastUsedCard();

    /**
     * Filtered history on its own path. Paging ints are always sent; null filters and dates are
     * omitted, and the date strings are sent exactly as the caller formats them.
     */
    @GET(ITEM_ORDERS_FILTER_API)
    Observable<PojoOrders> searchOrderHistory(
            @Query("SalesOrderCode") String salesOrderCode,
            @Query("RecordCount") int recordCount,
            @Query("RecordStart") int recordStart,
            @Query("ProductCode") String productCode,
            @Query("Status") String status,
            @Query("DateFrom") String dateFrom,
            @Query("DateTo") String dateTo
    );

    @GET(CREDIT_DETAILS)
    Single<CreditDetailsResponse> getCreditDetails(
            @Query("CreditCode") String creditCode
    );

    /**
     * One primitive flag, always sent as true or false.
     */
    @PUT(SMS_DISPATCH)
    Single<BaseResponseSmall> updateSMSDispatchSettings(
            @Query("IsSMSDispatch") boolean isSmsDispatch
    );

    /**
     * requiredPO is primitive here, so it is always sent, unlike the boxed RequiredPO in
     * updateBillingAddress.
     */
    @PUT(UPDATE_BUSINESS_DETAILS)
    Single<SimpleResponse> updateBusinessDetails(
            @Query("Telephone") String telephone,
            @Query("Email") String email,
            @Query("BusinessName") String businessName,
            @Query("Country") String country,
            @Query("TaxNumber") String taxNumber,
            @Query("ElecLicense") String electricalLicenseNumber,
            @Query("RequiredPO") boolean requiredPO
    );

    @GET(CART_DEFAULTS)
    Single<CartDefaultsResponse> getCartDefaults();

    /**
     * Checks a user name through the validation service; the name goes in the query.
     */
    @GET(USER_AVAILABILITY)
    Single<UserAvailablityResponse> getUserAvailability(
            @Query("UserName") String userName
    );

    @GET(USER_CONFIG)
    Single<UserConfigResponse> getUserConfig(
            @Query("ContactCode") String contactCode
    );

    /**
     * Email and PassWord go in the form body, while the other values go in the query. A null boxed
     * SubscribeUpdates is omitted.
     */
    @FormUrlEncoded
    @POST(USERS_API)
    Single<SimpleResponse> addUser(
            @Query("FullName") String fullName,
            @Field("Email") String email,
            @Field("PassWord") String passWord,
            @Query("UserAccessLevel") String userAccessLevel,
            @Query("SubscribeUpdates") Boolean subscribeUpdates,
            @Query("Mobile") String mobile
    );

    /**
     * PUT with a form body, so Email and PassWord travel in the body and the user is picked by the
     * UserCode query.
     */
    @FormUrlEncoded
    @PUT(UPDATE_USERS)
    Single<SimpleResponse> updateUser(
            @Query("UserCode") String userCode,
            @Query("FullName") String fullName,
            @Field("Email") String email,
            @Field("PassWord") String passWord,
            @Query("UserAccessLevel") String userAccessLevel,
            @Query("SubscribeUpdates") Boolean subscribeUpdates,
            @Query("Mobile") String mobile
    );

    @DELETE(USERS_API)
    Single<SimpleResponse> removeUser(
            @Query("UserCode") String userCode
    );

    /**
     * Both preference flags are boxed, so a null one is left out of the URL and the request can
     * carry either flag alone.
     */
    @PUT(USERS_API)
    Observable<SimpleResponse> updateUserNotifPreference(
            @Query("UserCode") String usercode,
            @Query("SMSDispatchNotif") Boolean smsDispatchNotif,
            @Query("AbandonCartNotif") Boolean abandonCartNotif
    );

    @GET(USERS_API)
    Single<UsersResponse> getUsers();

    /**
     * Both passwords are form fields, so they go in the PUT body rather than the URL.
     */
    @FormUrlEncoded
    @PUT(UPDATE_PASSWORD)
    Single<SimpleResponse> updatePassword(
            @Field("OldPassword") String oldPassword,
            @Field("NewPassword") String newPassword
    );

    /**
     * Parameterless GET on the catalog accessory path.
     */
    @GET(CART_ACCESSORY)
    Observable<RecommendedAccessoriesResponse> getRecommendedAccessories();

    @GET(PRODUCT_DOWNLOADS)
    Single<ProductDownloadablesResponse> getProductDownloads(
            @Query("ItemCode") String code
    );

    @GET(RECOMMENDATIONS)
    Observable<RecommendationsResponse> getRecommendations();

    /**
     * Receipt, sales order and credit details each use their own path and a single code key.
     */
    @GET(RECEIPT_DETAILS)
    Single<ReceiptDetailsResponse> getReceiptDetails(
            @Query("ReceiptCode") String code
    );

    @GET(SALES_ORDER_DETAILS)
    Single<OrderDetailsResponse> getSalesOrderDetails(
            @Query("SalesOrderCode") String code
    );

    @PUT(FORGOT_PASSWORD)
    Single<SimpleResponse> forgotPassword(
            @Query("EmailAddress") String emailAddress
    );

    @PUT(RESEND_VERIFICATION)
    Single<SimpleResponse> resendVerification(
            @Query("EmailAddress") String emailAddress
    );

    /**
     * Parameterless DELETE on the gift path; getGifts and getGiftOptions read from the other gift
     * paths.
     */
    @DELETE(DELETE_GIFT_ITEMS)
    Single<SimpleResponse> resetGifts();

    /**
     * Marked for removal, so callers get a removal warning at compile time. It reads with GET from
     * the same path that createAccount posts to.
     */
    @Deprecated(forRemoval = true)
    @GET(CREATE_ACCOUNT_API)
    Observable<AccountResponse> getAccountDetails();

    /**
     * POST with only a query value, so Retrofit sends an empty body.
     */
    @POST(CANCEL_ORDER_API)
    Observable<PojoSuccess> cancelOrder(
            @Query("SalesOrderCode") String salesOrderCode
    );

    /**
     * DisplayNum is a primitive int and always sent; a null ItemCode is omitted.
     */
    @GET(VIEWED_PRODUCTS_API)
    Observable<ViewedItemResponse> getViewedProducts(
            @Query("ItemCode") String itemCode,
            @Query("DisplayNum") int displayNum
    );

    /**
     * Each map entry becomes its own query pair, so a two-entry map sends two key=true or
     * key=false pairs. Retrofit throws IllegalArgumentException for a null key or value, and an
     * empty map sends the PUT with no query at all.
     */
    @PUT(SET_NOTIFICATION_PREFERENCE)
    Observable<BaseResponseSmall> setNotificationPreferences(
            @QueryMap Map<String, Boolean> fieldMap
    );

    @GET(VIEW_NOTIFICATION_PREFERENCE)
    Single<NotificationSettingsResponse> getNotificationPreferences();

    /**
     * Parameterless read of the notification count as a Single.
     */
    @GET(VIEW_NOTIF_COUNT)
    Single<ViewNotificationsCountResponse> viewNotificationCount();

}
