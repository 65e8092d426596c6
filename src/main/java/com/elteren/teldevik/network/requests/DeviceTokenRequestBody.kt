/*
 * Describes the device and app that own a device token, and every field is a required string under
 * its own capitalized JSON key.
 */
package com.elteren.teldevik.network.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class DeviceTokenRequestBody(
	@JsonProperty("DeviceToken")
    val deviceToken: String,
	@JsonProperty("DeviceID")
    val deviceID: String,
	@JsonProperty("DeviceModel")
    val deviceModel: String,
	@JsonProperty("DeviceVersion")
    val deviceVersion: String,
	@JsonProperty("AppVersion")
    val appVersion: String,
	@JsonProperty("DeviceType")
    val deviceType: String,
)
