/*
 * Implements the account data source by calling the backend, turning its responses into core
 * entities or Result2 values, and keeping the device's session state. Every backend call except
 * login goes through the shared NetworkRequest.service; login alone uses the injected
 * AuthWebServices. Private extension mappers convert response objects into AccountSummary, push
 * preferences and paged invoice history. Local state lives in SessionManager and UserSession:
 * saveSession stores a session and its token and then invalidates the network client, while logOut
 * clears UserSession before invalidating the client.
 */
package app.repository

import app.datasources.AccountDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.mapping2.AccountMapper
import app.config2.Result2
import app.shared.SessionManager
import app.shared.UserSession

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.teldevik.core.entities.AccountSummary
import com.teldevik.core.entities.PagedInvoiceHistory
import com.teldevik.core.entities.PushNotificationPreferences
import com.teldevik.core.entities.Session
import com.teldevik.core.entities.SimpleResult
import com.teldevik.core.entities.User
import com.teldevik.core.entities.UserAccessLevel
import com.elteren.teldevik.common.preferences.CommonDataStore
import com.elteren.teldevik.network.response.UserData
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import com.elteren.teldevik.network.webservice.AuthWebServices
import com.elteren.teldevik.ui.account.dashboard.AccountSummaryResponse
import com.elteren.teldevik.ui.account.invoices.Modal.InvoiceHistory
import com.elteren.teldevik.ui.account.invoices.Modal.PojoInvoiceHistory
import com.elteren.teldevik.ui.notification_settings.NotificationSettingsResponse

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The coroutine scope and CommonDataStore are used only by saveSession, and the injected
 * AuthWebServices only by login.
 */
class AuthRepositoryImpl(private val authWebServices: AuthWebServices,
                         private val coroutineScope: CoroutineScope,
                         private val commonDataStore: CommonDataStore) :
    AccountDataSource {

    // Local network entity -> core entity
    private fun AccountSummaryResponse.toAccountSummary(): AccountSummary = AccountSummary(
        balance = result.accountBalance,
        totalInvoiceAmount = result.totalInvoiceAmount,
        notDue = result.notDue,
        endOfMonthDate = result.endOfMonthDate,
        dueThisMonth = result.dueThisMonth,
        overdue = result.overDue,
        totalCredits = result.totalCredits
    )

    /**
     * Copies each flag one to one from the response's result into the core preferences object.
     */
    private fun NotificationSettingsResponse.toPushPreferences(): PushNotificationPreferences =
        PushNotificationPreferences(
            orderUpdatesEnabled = result.orderUpdatesEnabled,
            cartItemsEnabled = result.cartItemsEnabled,
            accountDueEnabled = result.accountDueEnabled,
            newProductsEnabled = result.newProductsEnabled,
            promotionsEnabled = result.promotionsEnabled,
            teldevikNewsEnabled = result.teldevikNewsEnabled,
            otherEnabled = result.otherEnabled
        )

    /**
     * A response without a Result gives an empty page with null page numbers rather than an error.
     */
    private fun PojoInvoiceHistory.toPagedInvoiceHistory(): PagedInvoiceHistory {
        // Result is copied into a local so the null check below smart-casts it for the rest of the
        // block.
        val r = Result
        if (r != null) {
            // Only the first PageDetail entry is read. A null or empty PageDetail list leaves both
            // the current page and the page count null while the invoices are still mapped.
            return PagedInvoiceHistory(
                r.InvoiceHistory.map { it.toCoreInvoiceHistory() },
                r.PageDetail?.firstOrNull()?.Current,
                r.PageDetail?.firstOrNull()?.AllPages
            )
        }
        return PagedInvoiceHistory(emptyList(), null, null)
    }

    /**
     * A missing PO code becomes an empty string. isPosted is true only for the text "Posted" in
     * any letter case, so "POSTED" maps to true and "Unposted" to false.
     */
    private fun InvoiceHistory.toCoreInvoiceHistory(): com.teldevik.core.entities.InvoiceHistory =
        com.teldevik.core.entities.InvoiceHistory(
            invoiceCode = invoiceCode,
            dueTotal = dueTotal,
            payments = payments,
            balance = balance,
            dueDate = invoiceDueDate,
            invoiceDate = invoiceDate,
            poCode = pOCode ?: "",
            trackingStatus = trackingStatus,
            isPosted = isPosted.equals("Posted", ignoreCase = true)
        )

    /**
     * Returns the service stream mapped as is, without the scheduler transformer that
     * changePassword applies.
     */
    override fun getAccountSummary(): Single<AccountSummary> {
        return NetworkRequest.service.getAccountSummary()
            .map { it.toAccountSummary() }
    }

    override fun changePassword(
        currentPassword: String,
        newPassword: String
    ): Single<SimpleResult> {
        // Unlike most methods here, this one composes the shared default schedulers, so callers
        // get it already set up for threading.
        return NetworkRequest.service
            .updatePassword(
                currentPassword,
                newPassword
            )
            .map { response ->
                SimpleResult(response.Result, response.Message)
            }
            .compose(RequestTransformers.defaultSingleSchedulers())
    }

    /**
     * A non-null Result becomes Success holding a Session. Otherwise the method returns Fail with
     * the server message.
     */
    override fun login(
        email: String,
        password: String,
        pushNotificationToken: String,
        deviceID: String,
        deviceModel: String,
        deviceVersion: String,
        appVersion: String
    ): Single<Result2> {
        // The platform argument is fixed to "Android". singleOrError makes the Single fail if the
        // stream completes empty or emits more than one response.
        return authWebServices
            .login(
                email,
                password,
                pushNotificationToken,
                deviceID,
                deviceModel,
                deviceVersion,
                appVersion,
                "Android"
            )
            .singleOrError()
            .map { loginResponse ->
                val data = loginResponse.Result
                if (data != null) {
                    // Missing codes become empty strings only for the Crashlytics log line. The
                    // Session itself is built from the raw data.
                    val entityCode = data.entityCode ?: ""
                    val contactCode = data.contactCode ?: ""
                    FirebaseCrashlytics.getInstance()
                        .log("AccountDataSourceImpl map login result, entityCode: $entityCode, contactCode: $contactCode")
                    val session = AccountMapper.toSession(data)
                    Result2.Success(session)
                } else {
                    Result2.Fail(loginResponse.Message)
                }
            }
    }

    /**
     * Email is passed to the service before the password, which is the reverse of this method's
     * parameter order. Success carries the server message as its value.
     */
    override fun addUser(
        name: String,
        password: String,
        email: String,
        mobile: String,
        accessLevel: UserAccessLevel
    ): Single<Result2> {
        return NetworkRequest.service
            .addUser(
                name,
                email,
                password,
                accessLevel.paramName,
                null,
                mobile
            )
            .map { response ->
                if (response.Result) {
                    Result2.Success(response.Message)
                } else {
                    Result2.Fail(response.Message)
                }
            }
    }

    /**
     * Single.fromObservable fails with NoSuchElementException if the stream completes without a
     * response. Only the Result flag is kept, and no message is attached.
     */
    override fun deleteAccount(): Single<SimpleResult> {
        return Single.fromObservable(
            NetworkRequest.service.deleteAccount()
                .map { response ->
                    SimpleResult(response.Result)
                }
        )
    }

    /**
     * This is a synchronous check of whether SessionManager holds an auth token, with no network
     * call.
     */
    override fun isLoggedIn(): Boolean {
        return SessionManager.hasAuthToken()
    }

    override fun getStoredSession(): Single<Session> {
        // buildSession runs when this method is called, not when the Single is subscribed to.
        return try {
            val session = SessionManager.buildSession()
            Single.just(session)
        } catch (e: Exception) {
            // Any failure while building the session becomes an IllegalStateException with no
            // message or cause attached.
            Single.error(IllegalStateException())
        }
    }

    override fun getPushNotificationPreferences(): Single<PushNotificationPreferences> {
        return NetworkRequest.service
            .getNotificationPreferences()
            .map { it.toPushPreferences() }
    }

    /**
     * The paging and filter arguments go to the service unchanged. singleOrError requires exactly
     * one response, and the mapper covers a response with no Result.
     */
    override fun getInvoiceHistory(
        pageNumber: Int,
        pageSize: Int,
        onlyPostedInvoices: Boolean,
        onlyOutstandingInvoices: Boolean
    ): Single<PagedInvoiceHistory> {
        return NetworkRequest.service
            .getInvoiceHistory(
                pageNumber,
                pageSize,
                onlyPostedInvoices,
                onlyOutstandingInvoices
            )
            .singleOrError()
            .map { it.toPagedInvoiceHistory() }
    }

    /**
     * Each entry of the response's result list becomes one User, keeping the order the server
     * sends.
     */
    override fun getUsers(): Single<List<User>> {
        return NetworkRequest.service
            .getUsers()
            .map { response ->
                response.result.map { AccountMapper.toUser(it) }
            }
    }

    /**
     * The service takes the name first and the country after the business name, so the arguments
     * are reordered to match. The push token and device details are sent along with a fixed
     * "Android" platform.
     */
    override fun createAccount(
        email: String,
        password: String,
        name: String,
        mobileNumber: String,
        currentCountry: String,
        businessName: String,
        taxNumber: String,
        electricalLicenceNumber: String,
        marketingOptIn: Boolean,
        pushNotificationToken: String,
        deviceModel: String,
        deviceVersion: String,
        appVersion: String
    ): Single<Result2> {
        // As in login, a non-null Result becomes Success holding a Session and a null one becomes
        // Fail with the message. This method does not store the session itself.
        return Single.fromObservable(
            NetworkRequest.service
                .createAccount(
                    name,
                    email,
                    password,
                    mobileNumber,
                    businessName,
                    currentCountry,
                    taxNumber,
                    electricalLicenceNumber,
                    marketingOptIn,
                    false,
                    pushNotificationToken,
                    deviceModel,
                    deviceVersion,
                    appVersion,
                    "Android"
                )
                .map { response ->
                    val data = response.Result
                    if (data != null) {
                        val session = AccountMapper.toSession(data)
                        Result2.Success(session)
                    } else {
                        Result2.Fail(response.Message)
                    }
                }
        )
    }

    /**
     * A null password is passed through as null.
     */
    override fun updateUser(
        contactCode: String,
        name: String,
        password: String?,
        email: String,
        mobile: String,
        accessLevel: UserAccessLevel
    ): Single<Result2> {
        return NetworkRequest.service.updateUser(
            contactCode,
            name,
            email,
            if (password?.isEmpty() == true) null else password,
            accessLevel.paramName,
            null,
            mobile
        ).map { response ->
            if (response.Result) {
                Result2.Success(response.Message)
            } else {
                Result2.Fail(response.Message)
            }
        }
    }

    /**
     * Like changePassword, this method wraps the result in SimpleResult with the message and
     * applies the default schedulers.
     */
    override fun checkUserAvailability(email: String): Single<SimpleResult> {
        return NetworkRequest.service
            .getUserAvailability(email)
            .map { response ->
                SimpleResult(response.Result, response.Message)
            }
            .compose(RequestTransformers.defaultSingleSchedulers())
    }

    override fun fetchAndCacheAccountDetails(): Completable {
        // Maps the fetched account details and caches them in the user session.
        return NetworkRequest.service.getAccountDetails().flatMapCompletable { response ->
            val loggedInUser = response.Result?.let { AccountMapper.toLoggedInUser(it) }
            // When the response has no Result, or the mapper returns null, nothing is cached, and
            // the Completable still completes normally.
            if (loggedInUser != null) {
                val userData = UserData().apply {
                    FirstName = loggedInUser.firstName
                    LastName = loggedInUser.lastName
                    UserCode = loggedInUser.contactCode
                    Telephone = loggedInUser.mobileNumber
                    EmailAddress = loggedInUser.email
                    BusinessName = loggedInUser.businessName
                    TaxNumber = loggedInUser.taxNumber
                    ElecLicense = loggedInUser.electricalLicenseNumber
                    Address = loggedInUser.address
                    City = loggedInUser.city
                    State = loggedInUser.state
                    PostalCode = loggedInUser.postalCode
                    Country = loggedInUser.country
                    SMSDispatchNotif = loggedInUser.receiveSMSDispatchNotifications
                    AbandonCartNotif = loggedInUser.receiveAbandonCartNotifications
                    RequiredPO = loggedInUser.requiredPO
                    SpclDeliveryNotes = loggedInUser.specialDeliveryNotes
                    PriceLevel = loggedInUser.priceLevel
                    EntityCode = loggedInUser.customerCode
                    UserCode = loggedInUser.contactCode
                    BusinessEmail = loggedInUser.businessEmail
                    BusinessPhone = loggedInUser.businessPhone
                }
                // The whole UserData object is stored first, and then the price level and first
                // name are set on UserSession separately. A null first name is saved as an empty
                // string.
                UserSession.setUserData(userData)
                UserSession.setPriceLevel(loggedInUser.priceLevel)
                UserSession.setFirstName(loggedInUser.firstName ?: "")
            }
            Completable.complete()
        }
    }

    /**
     * UserSession.getOrderOnly is compared with true, so a null value counts as not set.
     */
    override fun isStoredFlagSet(): Boolean {
        return UserSession.getOrderOnly() == true
    }

    /**
     * The steps run in order when the Completable is subscribed to: store the session, start the
     * token write, then invalidate the client.
     */
    override fun saveSession(session: Session): Completable {
        return Completable.fromAction {
            SessionManager.saveSession(session)
            // The token write is launched in the injected scope and is not awaited, so the
            // Completable can complete before the token reaches CommonDataStore. A session with a
            // null access token writes nothing there.
            coroutineScope.launch {
                session.accessToken?.let { token ->
                    commonDataStore.saveAuthToken(token)
                }
            }
            // The client is invalidated after SessionManager holds the new session, so clients
            // built afterwards are created with that session already stored.
            NetworkRequest.invalidate()
        }
    }

    /**
     * On success the value is Unit and the server message is kept alongside it. On failure the
     * message goes into Fail.
     */
    override fun requestPasswordReset(email: String): Single<Result2> {
        return NetworkRequest.service
            .forgotPassword(email)
            .map { response ->
                if (response.Result) {
                    Result2.Success(Unit, response.Message)
                } else {
                    Result2.Fail(response.Message)
                }
            }
    }

    /**
     * This follows the same Success and Fail mapping as requestPasswordReset.
     */
    override fun resendVerification(email: String): Single<Result2> {
        return NetworkRequest.service
            .resendVerification(email)
            .map { response ->
                if (response.Result) {
                    Result2.Success(Unit, response.Message)
                } else {
                    Result2.Fail(response.Message)
                }
            }
    }

    /**
     * Wipes what the device keeps of the account (session, user data, preferences).
     */
    override fun clearLocalData(): Completable = Completable.fromAction { UserSession.clearAll() }

    /**
     * Local log out: the account's data is cleared and the client is rebuilt without the auth
     * header.
     */
    override fun logOut(): Completable = clearLocalData().andThen(Completable.fromAction { NetworkRequest.invalidate() })

    /**
     * Success here carries only Unit, and no message is kept for it.
     */
    override fun removeUser(contactCode: String): Single<Result2> {
        return NetworkRequest.service
            .removeUser(contactCode)
            .map { response ->
                if (response.Result) {
                    Result2.Success(Unit)
                } else {
                    Result2.Fail(response.Message)
                }
            }
    }

    /**
     * The service receives the phone and email before the business name, so the arguments are
     * reordered from this method's signature. Success carries Unit and the server message.
     */
    override fun updateBusinessDetails(
        businessName: String,
        businessPhone: String,
        businessEmail: String,
        country: String,
        taxNumber: String,
        electricalLicenceNumber: String,
        userRequestInternetShop: Boolean
    ): Single<Result2> {
        return NetworkRequest.service
            .updateBusinessDetails(
                businessPhone,
                businessEmail,
                businessName,
                country,
                taxNumber,
                electricalLicenceNumber,
                userRequestInternetShop
            )
            .map { response ->
                if (response.Result) {
                    Result2.Success(Unit, response.Message)
                } else {
                    Result2.Fail(response.Message)
                }
            }
    }
}
