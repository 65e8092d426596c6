/*
 * Holds the immutable MvRx state for choosing gifts: the order total and points, a paged gift list
 * with its load request, optional navigation and revert events, and gift quantities keyed by
 * string.
 */
package com.elteren.teldevik.ui.gifts

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.teldevik.core.entities.AddableGift
import app.navigation2.GiftStep
import navigation.RevertItem

/**
 * When pointsLeft is not passed, it takes the value of pointsEarned, so a new state starts with
 * all earned points still unspent.
 */
data class ChooseGiftState(
    val orderTotal: Double,
    val pointsEarned: Int,
    val pointsLeft: Int = pointsEarned,

    val gifts: List<AddableGift> = emptyList(),
    val giftsPageNumber: Int = 0,
    val giftsMaxPages: Int = -1,
    val getGiftsRequest: Async<*> = Uninitialized,
    val event: GiftStep? = null,
    val revertItemEvent: RevertItem? = null,
    val giftsQuantity: Map<String, Int> = emptyMap(),
) : MvRxState
