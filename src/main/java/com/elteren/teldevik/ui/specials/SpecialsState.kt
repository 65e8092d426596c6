/*
 * Holds the specials screen's state: the load request's progress, the loaded specials, and an
 * optional pending navigation event, which start as Uninitialized, empty and null.
 */
package com.elteren.teldevik.ui.specials

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.elteren.teldevik.base.NavigationEvent
import com.elteren.teldevik.network.response.MonthlySpecial

data class SpecialsState(
    val specialsRequest: Async<Unit> = Uninitialized,
    val specialsList: List<MonthlySpecial> = emptyList(),
    val specialsEvents: NavigationEvent<NavigationEventType, String>? = null
) : MvRxState
