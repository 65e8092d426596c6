/*
 * Holds the state of the card-choice screen: saved cards from the server, which one is selected,
 * the fields of a new-card form and the validation errors on show. Loading starts in init, and the
 * factory seeds the state from the card the fragment passes in, prefilling the form when that card
 * is unsaved. The screen calls the update methods as fields change, then calls checkCardsState.
 * isAddNewCardExpanded decides whether that emits CardSelected with the selected saved card or
 * validates the form and emits CardSelected with a NewCreditCard.
 */
package com.elteren.teldevik.ui.credit_cards

import analytics.Analytics
import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import app.base.BaseMvRxViewModel
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.response.CreditCard
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import payment.CardSelected
import payment.CardValidationError
import payment.CreditCardWrapper
import payment.NewCreditCard
import payment.NoSavedCards
import payment.NoSelection
import payment.SavedCreditCard
import app.shared.DateFormatter
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter

class CardsViewModel(
    initialState: CardsState,
    private val analyticsManager: Analytics,
    private val surveyLauncher: SurveyLauncher
) : BaseMvRxViewModel<CardsState>(initialState) {

    init {
        // Runs on construction, so the list starts loading as soon as the view model exists; the
        // state from initialState already holds cardToChange for the preselection step.
        loadCards()
    }

    fun loadCards() {
        val request =
            NetworkRequest.service.viewCards().compose(RequestTransformers.defaultSingleSchedulers())

        request.execute {
            if (it is Success) {

                // Inside the reducer, cardToChange is read from the current state. Only a saved
                // card has a code to preselect, so a new or absent card gives null and nothing is
                // preselected.
                val selectedCardcode =
                    cardToChange?.run {
                        if (isSaved) (this as SavedCreditCard).cardCode else null
                    }

                val cards = it()?.result?.map {

                    // A card is preselected only if its code matches and it has not expired, so an
                    // expired earlier choice leaves the list with no selection.
                    CreditCardWrapper(it.toCardItem(), it.creditCardCode == selectedCardcode && !it.isExpired)

                } ?: listOf()

                // When no card ends up selected, for example with an empty list or no match, the
                // new-card form opens instead.
                copy(
                    cards = cards,
                    isAddNewCardExpanded = cards.count { it.isSelected } == 0,
                    cardsListRequest = it
                )
            } else {
                // Loading and failure states only update the request status and leave any
                // previously loaded cards in place.
                copy(cardsListRequest = it)
            }
        }
    }

    companion object : MavericksViewModelFactory<CardsViewModel, CardsState> {

        override fun create(
            viewModelContext: ViewModelContext,
            state: CardsState
        ): CardsViewModel? {
            val app = TeldevikApp.getInstance()
            return CardsViewModel(state, app.analyticsManager, SurveyPresenter())
        }

        override fun initialState(viewModelContext: ViewModelContext): CardsState? {

            // The casts require the view model to be created from a CardsFragment; any other
            // context fails here.
            val arg = ((viewModelContext as FragmentViewModelContext).fragment as CardsFragment).getCardToChange()
            // The form opens when there is no card to change or when that card is unsaved.
            val editFormFromUnsannedCard = arg == null || !arg.isSaved
            // An unsaved card is cast to NewCreditCard so its entered values refill the form; the
            // expiry becomes the month followed by the year.
            val newCard = if(arg != null && !arg.isSaved) arg as NewCreditCard else null
            return CardsState(
                    isAddNewCardExpanded = editFormFromUnsannedCard,
                    newCardNumber = newCard?.cardNumber,
                    newCardExpiry = newCard?.run { "$expiryMonth$expiryYear" },
                    newCardCVV = newCard?.cardSecurityCode,
                    shouldSaveNewCard = newCard?.shouldSave ?: false,
                    cardToChange = arg
                )
        }
    }

    fun showSurvey(lifecycle: Lifecycle) {
        surveyLauncher.attach(ScreenName.ADD_CARD, lifecycle)
    }

    fun trackAddCardClick() {
        analyticsManager.trackScreen(ScreenName.ADD_CARD)
    }

    fun deselectAll() {

        setState {
            copy(cards = cards.map { it.copy(isSelected = false) }, isAddNewCardExpanded = true)
        }
    }

    fun checkSelectedCard() {

        withState {

            it.cardToChange?.run {

                if (isSaved) {

                    val cardCode = (this as SavedCreditCard).cardCode
                    val count = it.cards.count { it.card.cardCode == cardCode }

                    // If the saved card being changed is missing from the loaded list, NoSelection
                    // is emitted. Every other case (a found card, a new card or no card) emits
                    // NoSavedCards.
                    if (count == 0) {

                        setState { copy(event = NoSelection) }

                    } else {
                        setState { copy(event = NoSavedCards) }
                    }

                } else {

                    setState { copy(event = NoSavedCards) }
                }

            } ?: run {

                setState { copy(event = NoSavedCards) }

            }
        }
    }

    fun updateCvv(cvv: String) {
        setState {

            // Only the CVV error is dropped while the user edits, so other errors stay visible
            // until the next validation.
            with(displayedValidationErrors.toMutableList()) {
                remove(CardValidationError.INVALID_CVV)

                copy(newCardCVV = cvv, displayedValidationErrors = this)

            }
        }
    }

    fun updateCardNumber(cardNumber: String) {
        setState {

            with(displayedValidationErrors.toMutableList()) {

                // Both number-related errors clear together, since editing the number can change
                // its detected type as well as its checksum.
                remove(CardValidationError.INVALID_CARD_NUMBER)
                remove(CardValidationError.UNSUPPORTED_CARD_TYPE)
                copy(newCardNumber = cardNumber, displayedValidationErrors = this)

            }
        }
    }

    fun updateExpiry(cardNumber: String, expiryMonth: Int, expiryYear: Int, cvv: String) {

        setState {

            // The month is zero-padded to two digits, and a zero in either part clears the expiry.
            // For example, month 3 and year 2025 give "032025".
            copy(
                newCardNumber = cardNumber,
                newCardExpiry = if (expiryMonth == 0 || expiryYear == 0) "" else "${expiryMonth.toString().padStart(2, '0')}$expiryYear",
                newCardCVV = cvv
            )
        }
    }

    fun selectCard(selectedCard: CreditCardWrapper) {

        // Expired cards cannot be selected; the call does nothing for them.
        if (!selectedCard.card.isExpired) {

            setState {

                val cards = cards.map {

                    // Selection is made by card code: the card with a matching code is selected
                    // and all others are cleared.
                    it.copy(isSelected = it.card.cardCode == selectedCard.card.cardCode)
                }
                copy(cards = cards, isAddNewCardExpanded = false)
            }
        }
    }

    fun removeCard(cardToRemove: CreditCardWrapper) {

        val request = NetworkRequest.service
            .removeCard(cardToRemove.card.cardCode)
            .compose(RequestTransformers.defaultSingleSchedulers())

        request.execute {

            // A Success whose Result flag is false is handled like a failure, and only the request
            // status is stored.
            val response = if (it is Success) it() else null

            if (response != null && response.Result) {
                val result = cards.filter { it.card.cardCode != cardToRemove.card.cardCode }

                val r_cards: List<CreditCardWrapper> =
                    result.map {

                        // Removing the selected card clears any selection and reopens the form, so
                        // the screen still has a choice to submit.
                        if (cardToRemove.isSelected)
                            it.copy(isSelected = false)
                        else it

                    }
                copy(
                    removeCardRequest = it,
                    cards = r_cards,
                    isAddNewCardExpanded = if (cardToRemove.isSelected) true else isAddNewCardExpanded
                )
            } else
                copy(removeCardRequest = it)
        }
    }

    fun updateExpiryDate(expiryDate: String) {
        setState {

            with(displayedValidationErrors.toMutableList()) {
                remove(CardValidationError.INVALID_EXPIRY)

                copy(newCardExpiry = expiryDate, displayedValidationErrors = this)

            }
        }
    }

    fun setSaveOption(isChecked: Boolean) {
        setState { copy(shouldSaveNewCard = isChecked) }
    }

    fun checkCardsState() {

        withState {
            // An expanded form means a new card is being entered, so the form is validated;
            // otherwise the selected saved card is sent.
            if (it.isAddNewCardExpanded) validateForm() else loadDefaultCard()
        }
    }

    private fun loadDefaultCard() {

        withState {
            // If no card is selected, nothing is emitted.
            it.cards.firstOrNull { it.isSelected }?.run {

                setState { copy(event = CardSelected(card)) }

            }
        }
    }

    private fun validateForm() {

        withState {

            // A null number is detected as the empty string, which yields EMPTY, and the support
            // check then rejects it.
            val cardType = CardType2.detectCardType(it.newCardNumber ?: "")

            ArrayList<CardValidationError>().apply {

                if (!isCardNumberValid(it.newCardNumber)) add(CardValidationError.INVALID_CARD_NUMBER)

                if (!isCardTypeSupported(cardType)) add(CardValidationError.UNSUPPORTED_CARD_TYPE)

                if (!isExpiryValid(it.newCardExpiry)) add(CardValidationError.INVALID_EXPIRY)

                if (!isCvvValid(it.newCardCVV, cardType)) add(CardValidationError.INVALID_CVV)

                // The full list is published even when it is empty, which clears errors left from
                // an earlier attempt.
                setState { copy(displayedValidationErrors = this@apply) }

                if (isEmpty()) {

                    // Reached only when all four checks pass, so the number, CVV and expiry are
                    // non-empty and requireNotNull does not throw. The type is stored by enum
                    // name, for example "VISA".
                    val card = NewCreditCard(
                        requireNotNull(it.newCardNumber), requireNotNull(it.newCardCVV), cardType.name,
                        DateFormatter.expandTwoDigitYear(getExpiryYear(requireNotNull(it.newCardExpiry))),
                        getExpiryMonth(requireNotNull(it.newCardExpiry)),
                        it.shouldSaveNewCard
                    )

                    setState {
                        copy(event = CardSelected(card))
                    }
                    }
                }
            }
        }

        private fun getExpiryMonth(expiryDate: String): String
        {
            // The month is the first two characters; for example, "032025" gives "03".
            return if (expiryDate.length < 2) "" else expiryDate.substring(0, 2)
        }

        private fun getExpiryYear(expiryDate: String): String
        {
            // Accepts only MMYY or MMYYYY: "0325" gives "25", "032025" gives "2025", and any other
            // length gives an empty year.
            return if (expiryDate.length != 4 && expiryDate.length != 6) "" else expiryDate.substring(2)
        }

        private fun isCvvValid(cvv: String?, cardType: CardType2): Boolean
        {
            // The CVV length must equal the detected type's, so AMEX needs 4 digits and every
            // other type needs 3.
            return !(cvv == null || cvv.isEmpty()) && cvv.length == cardType.cvvLength
        }

        private fun isCardNumberValid(cardNumber: String?): Boolean
        {
            return if (cardNumber != null && cardNumber.isNotEmpty()) {

                // The number is checked against the type detected from its own prefix. For
                // example, a 15-digit number starting with 37 is held to the AMEX length and then
                // the Luhn check.
                CardType2.detectCardType(cardNumber).run {
                    if (!isValidNumber(cardNumber)) {
                        return false
                    }
                }
                return true
            } else return false
        }

        private fun isCardTypeSupported(cardType: CardType2): Boolean
        {
            // UNKNOWN and EMPTY are rejected, so a number with an unrecognised prefix fails even
            // if it passes the Luhn check.
            return cardType === CardType2.AMEX || cardType === CardType2.VISA || cardType === CardType2.MASTERCARD
        }

        private fun isExpiryValid(expiryDate: String?): Boolean
        {
            return if (expiryDate != null && expiryDate.isNotEmpty()) {

                val expiryMonth = getExpiryMonth(expiryDate)
                val expiryYear = getExpiryYear(expiryDate)
                when {
                    // CardExpiryValidator is asked only when both parts split out. A value such as
                    // "1", or one five characters long, yields an empty part and fails.
                    expiryMonth.isNotEmpty() && expiryYear.isNotEmpty() -> return CardExpiryValidator.isValid(
                        expiryMonth, expiryYear
                    )
                    else -> return false
                }

            } else
                return false
        }

        /**
         * Maps a server card into the saved-card item shown in the list, keeping its code, masked
         * number, expiry flag and type.
         */
        private fun CreditCard.toCardItem() = SavedCreditCard(
            creditCardCode,
            maskedCardNumber,
            isExpired,
            creditCardType
        )
    }
