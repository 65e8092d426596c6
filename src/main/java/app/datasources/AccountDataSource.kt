/*
 * Declares the account calls as RxJava types. Single is used where a call gives one result or an
 * error, and Completable where it only finishes or fails. isLoggedIn and isStoredFlagSet are the
 * only plain calls and answer synchronously.
 */
package app.datasources

import app.config2.Result2
import com.teldevik.core.entities.AccountSummary
import com.teldevik.core.entities.PagedInvoiceHistory
import com.teldevik.core.entities.PushNotificationPreferences
import com.teldevik.core.entities.Session
import com.teldevik.core.entities.SimpleResult
import com.teldevik.core.entities.User
import com.teldevik.core.entities.UserAccessLevel
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The account calls of the legacy backend and the session kept on the device, as AccountInteractor
 * reaches them.
 */
interface AccountDataSource {
    fun getAccountSummary(): Single<AccountSummary>
    fun changePassword(currentPassword: String, newPassword: String): Single<SimpleResult>
    /**
     * login takes the push token, device id, model, version and app version along with the
     * credentials. createAccount takes the same device facts except the device id.
     */
    fun login(
        email: String,
        password: String,
        pushNotificationToken: String,
        deviceID: String,
        deviceModel: String,
        deviceVersion: String,
        appVersion: String
    ): Single<Result2>
    fun addUser(name: String, password: String, email: String, mobile: String, accessLevel: UserAccessLevel): Single<Result2>
    fun deleteAccount(): Single<SimpleResult>
    fun isLoggedIn(): Boolean
    fun getStoredSession(): Single<Session>
    fun getPushNotificationPreferences(): Single<PushNotificationPreferences>
    /**
     * pageNumber and pageSize choose the page. The two flags limit the results to posted or to
     * outstanding invoices.
     */
    fun getInvoiceHistory(pageNumber: Int, pageSize: Int, onlyPostedInvoices: Boolean, onlyOutstandingInvoices: Boolean): Single<PagedInvoiceHistory>
    fun getUsers(): Single<List<User>>
    fun createAccount(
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
    ): Single<Result2>
    /**
     * password may be null here, unlike in addUser, so an update can leave it out.
     */
    fun updateUser(contactCode: String, name: String, password: String?, email: String, mobile: String, accessLevel: UserAccessLevel): Single<Result2>
    fun checkUserAvailability(email: String): Single<SimpleResult>
    fun fetchAndCacheAccountDetails(): Completable
    fun isStoredFlagSet(): Boolean
    fun saveSession(session: Session): Completable
    fun requestPasswordReset(email: String): Single<Result2>
    fun resendVerification(email: String): Single<Result2>
    fun removeUser(contactCode: String): Single<Result2>
    fun updateBusinessDetails(
        businessName: String,
        businessPhone: String,
        businessEmail: String,
        country: String,
        taxNumber: String,
        electricalLicenceNumber: String,
        userRequestInternetShop: Boolean
    ): Single<Result2>
    /**
     * Both calls carry no value, so a caller only learns that they finished or failed.
     */
    fun clearLocalData(): Completable
    fun logOut(): Completable
}
