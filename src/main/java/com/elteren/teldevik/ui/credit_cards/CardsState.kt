/*
 * Screen state for the saved cards list and the add-card form. It holds the entered card fields,
 * the validation errors shown, a pending event, the card being edited, and the progress of the
 * list and remove requests.
 */
package com.elteren.teldevik.ui.credit_cards

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import payment.Card
import payment.CardEvent
import payment.CardValidationError
import payment.CreditCardWrapper

data class CardsState(
    val cards: List<CreditCardWrapper> = emptyList(),
    val isAddNewCardExpanded: Boolean = false,
    val newCardNumber: String? = null,
    val newCardExpiry: String? = null,
    val newCardCVV: String? = null,
    val shouldSaveNewCard: Boolean = false,
    val displayedValidationErrors: List<CardValidationError> = emptyList(),
    val event: CardEvent? = null,
    val cardToChange: Card? = null,
    val cardsListRequest: Async<*> = Uninitialized,
    val removeCardRequest: Async<*> = Uninitialized
) : MvRxState
