/*
 * Holds the landing screen's immutable state: the chosen country code, the loaded banners with the
 * selected position and its description, a one-shot view event, and the progress of the country
 * check.
 */
package com.elteren.teldevik.ui.landing

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.teldevik.core.entities.LandingBanner
import uptime.UptimeState
import events.ViewEvent

data class LandingState(
    val currentCountry: String = "AU",
    val banners: List<LandingBanner> = emptyList(),
    val currentBannerPosition: Int = 0,
    val currentDescription: String = "",
    val event: ViewEvent? = null,
    val pickCountryRequest: Async<UptimeState> = Uninitialized
) : MvRxState
