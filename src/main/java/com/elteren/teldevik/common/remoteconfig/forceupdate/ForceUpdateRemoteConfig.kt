/*
 * Serializable maintenance and force-update settings; when keys are missing on decode, the flags
 * default to false and the texts to null.
 */
package com.elteren.teldevik.common.remoteconfig.forceupdate

import kotlinx.serialization.Serializable

@Serializable
data class ForceUpdateRemoteConfig(
    val isMaintenanceMode: Boolean? = false,
    val maintenanceTitle: String? = null,
    val maintenanceMessage: String? = null,
    val isForceUpdateMode: Boolean? = false,
    val forceUpdateMinVersion: String? = null
)
