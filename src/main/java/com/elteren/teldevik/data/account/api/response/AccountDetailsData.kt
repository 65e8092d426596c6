/*
 * Holds the account details returned by the account API, decoded from JSON by
 * kotlinx.serialization into one flat immutable object whose Kotlin property names differ from the
 * wire keys where the @SerialName annotation says so.
 */
package com.elteren.teldevik.data.account.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccountDetailsData(
    @SerialName("AbandonCartNotif") val abandonCartNotif: Boolean? = null,
    @SerialName("TaxNumber") val abn: String? = null,
    @SerialName("Address") val address: String? = null,
    @SerialName("AuthorityTLWoS") val authorityTLWoS: Boolean? = null,
    @SerialName("BusinessEmail") val businessEmail: String? = null,
    @SerialName("BusinessName") val businessName: String? = null,
    @SerialName("BusinessPhone") val businessPhone: String? = null,
    @SerialName("City") val city: String? = null,
    @SerialName("Country") val country: String? = null,
    @SerialName("County") val county: String? = null,
    @SerialName("ElecLicense") val elecLicense: String? = null,
    @SerialName("EmailAddress") val emailAddress: String? = null,
    @SerialName("EntityCode") val entityCode: String? = null,
    @SerialName("FirstName") val firstName: String? = null,
    @SerialName("IsPPAccepted") val isPPAccepted: Boolean? = null,
    @SerialName("IsTCAccepted") val isTCAccepted: Boolean? = null,
    @SerialName("LastName") val lastName: String? = null,
    @SerialName("PostalCode") val postalCode: String? = null,
    @SerialName("PPVersion") val ppVersion: String? = null,
    @SerialName("PriceLevel") val priceLevel: String? = null,
    @SerialName("RequiredPO") val requiredPO: Boolean? = null,
    @SerialName("SMSDispatchNotif") val smsDispatchNotif: Boolean? = null,
    @SerialName("SpclDeliveryNotes") val spclDeliveryNotes: String? = null,
    @SerialName("State") val state: String? = null,
    @SerialName("SubscribeUpdates") val subscribeUpdates: Boolean? = null,
    @SerialName("TCVersion") val tcVersion: String? = null,
    @SerialName("Telephone") val telephone: String? = null,
    @SerialName("UserCode") val userCode: String? = null,
    @SerialName("AreaOfSpecialty") val areaOfSpecialty: String? = null,
    @SerialName("IsTestAccount") val isTestAccount: Boolean? = null,
    @SerialName("NumberOfEmployees") val numberOfEmployees: Int? = null,
    @SerialName("WebRole") val webRole: String? = null
)
