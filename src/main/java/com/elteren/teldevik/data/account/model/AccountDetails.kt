/*
 * Models an account's profile, business, notification and consent details as one immutable value
 * for kotlinx.serialization. Every property is nullable and defaults to null, so a payload that
 * omits any key still decodes, with that property left null.
 */
package com.elteren.teldevik.data.account.model

import kotlinx.serialization.Serializable

@Serializable
data class AccountDetails(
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
    val webRole: String? = null,
)
