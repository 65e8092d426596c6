/*
 * Reports maintenance and forced-update flags, with a maintenance title and message that default
 * to empty.
 */
package com.teldevik.core.entities

data class UptimeStatus(
  val isMaintenanceMode: Boolean,
  val isForceUpdateMode: Boolean,
  val maintenanceTitle: String = "",
  val maintenanceMessage: String = "",
)
