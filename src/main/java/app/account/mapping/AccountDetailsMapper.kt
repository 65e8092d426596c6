package app.account.mapping

import com.elteren.teldevik.data.account.api.response.AccountDetailsResponseData
import com.elteren.teldevik.data.account.model.AccountDetails

/**
 * Each model field takes the response field of the same name. Response names differ in casing
 * (authorityTLWoS, requiredPO), so the mapping is listed field by field.
 */
fun AccountDetailsResponseData.toAccountDetails(): AccountDetails = AccountDetails(
    abandonCartNotif = abandonCartNotif,
    abn = abn,
    address = address,
    authorityTLWoS = authorityTLWoS,
    businessEmail = businessEmail,
    businessName = businessName,
    businessPhone = businessPhone,
    city = city,
    country = country,
    state = state,
    elecLicense = elecLicense,
    emailAddress = emailAddress,
    entityCode = entityCode,
    firstName = firstName,
    isPPAccepted = isPPAccepted,
    isTCAccepted = isTCAccepted,
    lastName = lastName,
    postalCode = postalCode,
    ppVersion = ppVersion,
    priceLevel = priceLevel,
    requiredPO = requiredPO,
    smsDispatchNotif = smsDispatchNotif,
    spclDeliveryNotes = spclDeliveryNotes,
    county = county,
    subscribeUpdates = subscribeUpdates,
    tcVersion = tcVersion,
    telephone = telephone,
    userCode = userCode,
    areaOfSpecialty = areaOfSpecialty,
    isTestAccount = isTestAccount,
    numberOfEmployees = numberOfEmployees,
    webRole = webRole
)
