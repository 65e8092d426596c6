/*
 * Groups the device model, device version and app version strings.
 */
package com.teldevik.core.entities

data class DeviceInfo(
    val deviceModel: String, val deviceVersion: String, val appVersion: String
)
