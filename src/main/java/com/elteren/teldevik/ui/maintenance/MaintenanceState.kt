/*
 * Holds the maintenance screen's state. Every field has a default, and stopMaintenance starts
 * false.
 */
package com.elteren.teldevik.ui.maintenance

import com.airbnb.mvrx.MvRxState

data class MaintenanceState(
    val title: String = "",
    val message: String = "",
    val phoneNumber: String = "",
    val email: String = "",
    val stopMaintenance: Boolean = false
) : MvRxState
