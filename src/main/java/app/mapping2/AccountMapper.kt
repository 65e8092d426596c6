/*
 * Converts account responses from the network layer into core entities: full profile data becomes
 * a LoggedInUser, login results become a Session holding the token and a partial user, and contact
 * records become a User. Each function copies fields one by one and keeps no state, so call order
 * does not matter.
 */
package app.mapping2

import com.teldevik.core.entities.LoggedInUser
import com.teldevik.core.entities.Session
import com.teldevik.core.entities.UserAccessLevel
import com.elteren.teldevik.network.response.LoginData
import com.elteren.teldevik.network.response.UserData

object AccountMapper {
    /**
     * Copies every profile field one to one and only renames it, e.g. EntityCode becomes
     * customerCode and UserCode becomes contactCode; no value is converted or defaulted here.
     */
    fun toLoggedInUser(accountDetails: UserData): LoggedInUser {
        return LoggedInUser(
            priceLevel = accountDetails.PriceLevel,
            customerCode = accountDetails.EntityCode,
            contactCode = accountDetails.UserCode,
            firstName = accountDetails.FirstName,
            lastName = accountDetails.LastName,
            email = accountDetails.EmailAddress,
            mobileNumber =  accountDetails.Telephone,
            businessName = accountDetails.BusinessName,
            taxNumber = accountDetails.TaxNumber,
            electricalLicenseNumber = accountDetails.ElecLicense,
            businessEmail = accountDetails.BusinessEmail,
            businessPhone = accountDetails.BusinessPhone,
            requiredPO = accountDetails.RequiredPO,
            address = accountDetails.Address,
            city = accountDetails.City,
            state = accountDetails.State,
            postalCode = accountDetails.PostalCode,
            country = accountDetails.Country,
            receiveSMSDispatchNotifications = accountDetails.SMSDispatchNotif,
            receiveAbandonCartNotifications = accountDetails.AbandonCartNotif,
            specialDeliveryNotes = accountDetails.SpclDeliveryNotes
        )
    }

    /**
     * A login response carries only five user fields, so this LoggedInUser sets just those and
     * leaves every other field to its constructor default; toLoggedInUser fills the full profile.
     */
    fun toSession(loginData: LoginData): Session{
        return Session(
            accessToken = loginData.access_token,
            loggedInUser = LoggedInUser(
                priceLevel = loginData.priceLevel,
                customerCode = loginData.entityCode,
                contactCode = loginData.contactCode,
                firstName = loginData.firstName,
                isOrderOnly = loginData.isorderonly
            )
        )
    }

    fun toUser(user: com.elteren.teldevik.network.response.User): com.teldevik.core.entities.User {
        // A null mobile number becomes an empty string. Access level is ORDER_ONLY only when the
        // text equals ORDER_ONLY.paramName exactly, with case counting; any other value maps to
        // ADMIN.
        return com.teldevik.core.entities.User(
            contactCode = user.contactCode,
            name = user.name,
            email = user.email,
            mobileNumber = user.mobileNumber ?: "",
            accessLevel = if(user.accessLevel == UserAccessLevel.ORDER_ONLY.paramName) UserAccessLevel.ORDER_ONLY else UserAccessLevel.ADMIN,
            isDefaultContact = user.isDefaultContact,
            subscribeToUpdates = user.subscribeToUpdates
        )
    }
}
