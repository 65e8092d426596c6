/*
 * Holds an account's details as decoded by kotlinx.serialization from a response payload.
 */
package com.elteren.teldevik.data.account.api.response

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so decoding still succeeds when the payload
 * leaves out any of these fields, and afterwards a field that was missing cannot be told apart
 * from one sent as an explicit null. Latitude and longitude decode as Double and numberOfEmployees
 * as Int; every other value is a String or Boolean.
 */
@Serializable
data class AccountDetailsResponseData(
    val abandonCartNotif: Boolean? = null,
    val abn: String? = null,
    val address: String? = null,
    val authorityTLWoS: Boolean? = null,
    val businessEmail: String? = null,
    val businessName: String? = null,
    val businessPhone: String? = null,
    val city: String? = null,
    val country: String? = null,
    val county: String? = null,
    val elecLicense: String? = null,
    val emailAddress: String? = null,
    val entityCode: String? = null,
    val firstName: String? = null,
    val isPPAccepted: Boolean? = null,
    val isTCAccepted: Boolean? = null,
    val lastName: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val postalCode: String? = null,
    val ppVersion: String? = null,
    val priceLevel: String? = null,
    val requiredPO: Boolean? = null,
    val smsDispatchNotif: Boolean? = null,
    val spclDeliveryNotes: String? = null,
    val state: String? = null,
    val subscribeUpdates: Boolean? = null,
    val tcVersion: String? = null,
    val telephone: String? = null,
    val userCode: String? = null,
    val areaOfSpecialty: String? = null,
    val isTestAccount: Boolean? = null,
    val numberOfEmployees: Int? = null,
    val webRole: String? = null
)
