/*
 * Passes account work straight to one AccountDataSource: sign-up, login, logout, profile and
 * business updates, user management, password flows, invoice history and the stored session each
 * forward their arguments in order and return whatever the data source returns. The class keeps no
 * state beyond the data source. refreshAccount is the one method that adds behaviour:
 * onErrorComplete turns any failure of the refresh into normal completion before it is awaited in
 * a coroutine, so it never throws for a failed fetch and callers cannot tell the two outcomes
 * apart. clearLocalData makes the same fetchAndCacheAccountDetails call as refreshAccountDetails.
 */
package app.interactors

import app.datasources.AccountDataSource
import com.teldevik.core.entities.Session
import com.teldevik.core.entities.UserAccessLevel
import kotlinx.coroutines.rx2.await

class AccountInteractor(private val dataSource: AccountDataSource) {

    /**
     * Adds a user with an explicit access level through addUser, the same family of data-source
     * calls as updateUser and removeUser, unlike signUp, which goes to createAccount with business
     * and device details.
     */
    fun register(
        name: String,
        password: String,
        email: String,
        mobile: String,
        accessLevel: UserAccessLevel
    ) = dataSource.addUser(name, password, email, mobile, accessLevel)

    /**
     * Thirteen arguments go to createAccount in the same order; most are Strings, so two swapped
     * at a call site still compile, which makes named arguments the way to call it.
     */
    fun signUp(
        email: String,
        password: String,
        name: String,
        mobileNumber: String,
        currentCountry: String,
        businessName: String,
        taxNumber: String,
        electricalLicenceNumber: String,
        receiveUpdates: Boolean,
        pushNotificationToken: String,
        deviceModel: String,
        deviceVersion: String,
        appVersion: String
    ) = dataSource.createAccount(
        email,
        password,
        name,
        mobileNumber,
        currentCountry,
        businessName,
        taxNumber,
        electricalLicenceNumber,
        receiveUpdates,
        pushNotificationToken,
        deviceModel,
        deviceVersion,
        appVersion
    )

    /** Fetches the account details into the session. */
    fun refreshAccountDetails() = dataSource.fetchAndCacheAccountDetails()

    /** As [refreshAccountDetails], awaited; a failed fetch keeps the stored details. */
    suspend fun refreshAccount() = refreshAccountDetails().onErrorComplete().await()

    fun deleteAccount() = dataSource.deleteAccount()

    fun logOut() = dataSource.logOut()

    fun getSubscription() = dataSource.getPushNotificationPreferences()

    /**
     * Reads through getStoredSession; refreshAccountDetails and clearLocalData are the calls here
     * that fetch and cache the details.
     */
    fun getAccountDetails() = dataSource.getStoredSession()

    /**
     * Page numbering, page size limits and the meaning of the two Boolean filters are left to the
     * data source.
     */
    fun getInvoiceHistory(
        page: Int,
        pageSize: Int,
        filter: Boolean,
        statusFilter: Boolean
    ) = dataSource.getInvoiceHistory(page, pageSize, filter, statusFilter)

    fun getUsers() = dataSource.getUsers()

    fun requestPasswordReset(email: String) = dataSource.requestPasswordReset(email)

    fun checkUserAvailability(email: String) = dataSource.checkUserAvailability(email)

    fun isLoggedIn() = dataSource.isLoggedIn()

    fun isRegistered() = dataSource.isStoredFlagSet()

    /**
     * Unlike signUp, login takes a deviceID; the push token and the other device fields match
     * those of signUp.
     */
    fun login(
        email: String,
        password: String,
        pushNotificationToken: String,
        deviceID: String,
        deviceModel: String,
        deviceVersion: String,
        appVersion: String
    ) = dataSource.login(
        email,
        password,
        pushNotificationToken,
        deviceID,
        deviceModel,
        deviceVersion,
        appVersion
    )

    fun resendVerification(email: String) = dataSource.resendVerification(email)

    /** The account details kept on the device give way to the server's: fetched again and stored. */
    fun clearLocalData() = dataSource.fetchAndCacheAccountDetails()

    fun removeUser(contactCode: String) = dataSource.removeUser(contactCode)

    /**
     * Both passwords are plain Strings, so current must come before new.
     */
    fun changePassword(currentPassword: String, newPassword: String) = dataSource.changePassword(
        currentPassword, newPassword
    )

    /**
     * Ending a session here means saving the given Session through saveSession; this method clears
     * nothing, and logOut is a separate call.
     */
    fun endSession(session: Session) = dataSource.saveSession(session)

    fun updateBusinessDetails(
        businessName: String,
        businessPhone: String,
        businessEmail: String,
        country: String,
        taxNumber: String,
        electricalLicenceNumber: String,
        updateAuth: Boolean
    ) = dataSource.updateBusinessDetails(
        businessName,
        businessPhone,
        businessEmail,
        country,
        taxNumber,
        electricalLicenceNumber,
        updateAuth
    )

    /**
     * password is the only nullable field here, so callers may omit it while every other field
     * must be supplied.
     */
    fun updateUser(
        contactCode: String,
        name: String,
        password: String?,
        email: String,
        mobile: String,
        accessLevel: UserAccessLevel
    ) = dataSource.updateUser(contactCode, name, password, email, mobile, accessLevel)
}
