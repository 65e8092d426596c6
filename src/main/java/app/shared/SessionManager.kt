/*
 * Converts between the stored user session and the core Session entity. buildSession gathers
 * stored user data, token, first name, price level and order-only flag into a Session. saveSession
 * writes a Session back to the same storage. The two header helpers read only the stored token.
 */
package app.shared

import com.elteren.teldevik.common.preferences.KEY_USER_CONTACT_CODE
import com.orhanobut.hawk.Hawk
import com.teldevik.core.entities.LoggedInUser
import com.teldevik.core.entities.Session
import com.elteren.teldevik.network.response.UserData

object SessionManager {
    
    /**
     * Builds session object from stored UserSession data
     */
    fun buildSession(): Session {
        // Throws IllegalStateException when no user data is stored or when the stored data has no
        // entity code. The token is passed on as returned, even if null.
        return UserSession.getUserData()?.let { userData ->
            val accessToken = UserSession.getAuthToken()
            val firstName = UserSession.getFirstName() ?: ""
            val entityCode = userData.EntityCode ?: throw IllegalStateException()
            val userCode = userData.UserCode
            // A missing order-only flag counts as true, the same default saveSession writes.
            val isOrderOnly = UserSession.getOrderOnly() ?: true
            
            Session(
                accessToken = accessToken,
                loggedInUser = LoggedInUser(
                    firstName = firstName,
                    customerCode = entityCode,
                    contactCode = userCode,
                    priceLevel = UserSession.getPriceLevel(),
                    fullName = "${userData.FirstName} ${userData.LastName}",
                    email = userData.EmailAddress,
                    mobileNumber = userData.Telephone,
                    businessName = userData.BusinessName,
                    taxNumber = userData.TaxNumber,
                    electricalLicenseNumber = userData.ElecLicense,
                    businessEmail = userData.BusinessEmail,
                    businessPhone = userData.BusinessPhone,
                    requiredPO = userData.RequiredPO,
                    receiveSMSDispatchNotifications = userData.SMSDispatchNotif,
                    receiveAbandonCartNotifications = userData.AbandonCartNotif,
                    isOrderOnly = isOrderOnly
                )
            )
        } ?: throw IllegalStateException()
    }
    
    /**
     * Gets the authorization header value
     */
    fun getAuthorizationHeader(): String {
        // Joins the prefix and the token directly. A null token yields the prefix followed by the
        // text "null".
        return "${ArgumentKeys.authPrefix}${UserSession.getAuthToken()}"
    }
    
    /**
     * Checks if user has stored authentication token
     */
    fun hasAuthToken(): Boolean {
        // Returns false both when no token is stored and when the token is empty.
        return UserSession.getAuthToken()?.isNotEmpty() == true
    }
    
    /**
     * Saves session to UserSession storage
     */
    fun saveSession(session: Session) {
        // This new UserData gets only a first name and a contact code before it replaces the
        // stored user data.
        val userData = UserData().apply {
            FirstName = session.loggedInUser?.firstName
            UserCode = session.loggedInUser?.contactCode
        }
        
        UserSession.setUserData(userData)
        // The stock-sharing chat and offers tell the user's own side by this key.
        Hawk.put(KEY_USER_CONTACT_CODE, session.loggedInUser?.contactCode)
        UserSession.setAuthToken(session.accessToken)
        UserSession.setPriceLevel(session.loggedInUser?.priceLevel)
        // A null user is stored as an empty first name. buildSession reads it back as an empty
        // string too.
        UserSession.setFirstName(session.loggedInUser?.firstName ?: "")
        // A null user or flag is stored as true, matching the default buildSession applies on
        // read.
        UserSession.setOrderOnly(session.loggedInUser?.isOrderOnly ?: true)
    }
}
