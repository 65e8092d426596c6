/*
 * Mavericks view model behind gift selection. It pages addable gifts into state, keeps a map from
 * item code to quantity in the cart, and sends add or update requests through the cart use cases,
 * folding each result into points left, the gift list and that map. A successful request pushes a
 * snackbar onto eventFlow. A failed one sets a one-shot event, and for update failures it may also
 * start a silent retry with a clamped quantity. The fragment must expose pointsEarned and
 * orderTotal, the first page loads on construction, and the UI clears one-shot events through
 * clearError and clearSelection.
 */
package com.elteren.teldevik.ui.gifts

import analytics.Analytics
import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import app.base.BaseMvRxViewModel
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.appendAt
import com.teldevik.core.entities.AddableGift
import com.teldevik.core.entities.GiftItemAttribute
import com.elteren.teldevik.R
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.RequestTransformers
import app.config2.DomainError
import app.config2.Outcome
import app.math.replaceWhere
import gifts.AddGiftUseCase
import gifts.AddableGiftLoader
import gifts.UpdateGiftUseCase
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import navigation.AddRestrictedQuantity
import app.navigation2.EmptyChoice
import app.navigation2.GiftOption
import app.navigation2.NotEnoughGiftPoints
import navigation.GiftsInCart
import navigation.NoGiftsInCart
import navigation.NoPendingAttributeSelection
import navigation.PendingAttributeSelection
import navigation.RevertItem
import navigation.ShowAttributeError
import navigation.ShowGiftOption
import navigation.UpdateRestrictedQuantity
import app.snackbar.SnackbarState
import app.survey.SurveyLauncher
import app.survey.SurveyPresenter

/**
 * All collaborators arrive as constructor parameters; the companion factory builds real ones from
 * the application singleton's repository provider.
 */
class ChooseGiftViewModel(
        initialState: ChooseGiftState,
        private val getGiftsUseCase: AddableGiftLoader,
        private val addGiftToCartUseCase: AddGiftUseCase,
        private val updateGiftInCartUseCase: UpdateGiftUseCase,
        private val analyticsManager: Analytics,
        private val surveyLauncher: SurveyLauncher
) : BaseMvRxViewModel<ChooseGiftState>(initialState) {

    /**
     * Mavericks calls initialState first and then create with the resulting state.
     */
    companion object : MavericksViewModelFactory<ChooseGiftViewModel, ChooseGiftState> {

        override fun create(viewModelContext: ViewModelContext, state: ChooseGiftState): ChooseGiftViewModel {
            val getGiftsUseCase = AddableGiftLoader(
                    TeldevikApp.getInstance()
                            .getRepositoryProvider().itemRepository
            )

            val addGiftToCartUseCase = AddGiftUseCase(
                    TeldevikApp.getInstance()
                            .getRepositoryProvider().cartRepository
            )

            // The add and update use cases are built over the same cartRepository instance from
            // the provider.
            val updateGiftInCartUseCase = UpdateGiftUseCase(
                    TeldevikApp.getInstance()
                            .getRepositoryProvider().cartRepository
            )
            val analyticsManager = TeldevikApp.getInstance().analyticsManager
            val surveyLauncher = SurveyPresenter()

            return ChooseGiftViewModel(
                    state, getGiftsUseCase, addGiftToCartUseCase, updateGiftInCartUseCase, analyticsManager, surveyLauncher
            )
        }

        override fun initialState(viewModelContext: ViewModelContext): ChooseGiftState {
            // The cast throws if this view model is obtained from anything but a fragment context,
            // and fragment<ChooseGiftFragment>() requires that fragment type.
            val fragment = (viewModelContext as FragmentViewModelContext).fragment<ChooseGiftFragment>()
            val pointsEarned: Int = fragment.pointsEarned
            val orderTotal: Double = fragment.orderTotal

            return ChooseGiftState(orderTotal, pointsEarned)
        }
    }

    /**
     * With replay 0 a message reaches only collectors subscribed at emit time. The single extra
     * slot with DROP_OLDEST means tryEmit never fails for lack of room; if a collector is slow, an
     * older pending message is discarded.
     */
    private val eventChannel = MutableSharedFlow<SnackbarState>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val eventFlow = eventChannel.asSharedFlow()

    /**
     * Loads page giftsPageNumber + 1 from the initial state.
     */
    init {
        loadNextGiftPage()
    }

    fun addGiftToCart(giftToAdd: AddableGift) {
        requestAddGift(giftToAdd)
    }

    /**
     * When the gift is not yet in the cart (quantity 0), the add path is used, and it always
     * requests one unit. For example, 0 to 3 sends a one-unit add, not three. An unchanged
     * quantity sends nothing.
     */
    fun setGiftQuantity(gift: AddableGift, newQuantity: Int) {
        if (gift.quantity != newQuantity) {
            if (gift.quantity == 0) {
                requestAddGift(gift)
            } else {
                updateGiftQuantityInCart(gift, newQuantity, true)
            }
        }
    }

    fun refreshCartState() {
        withState {
            // Totals every quantity in the map; an empty map sums to 0 and yields NoGiftsInCart.
            if (it.giftsQuantity.values.sumBy { giftQuantity -> giftQuantity } > 0) {
                setState { copy(event = GiftsInCart) }
            } else {
                setState { copy(event = NoGiftsInCart) }
            }
        }
    }

    fun checkAttributeSelection() {
        setState {
            // A gift counts as pending if an attribute was chosen for it but it has not been
            // added; one such gift is enough for PendingAttributeSelection.
            val gifts = gifts.filter { addableGift -> addableGift.isAttributeSelectedButNotAdded() }
            copy(
                    event = if (gifts.isEmpty()) {
                        NoPendingAttributeSelection
                    } else {
                        PendingAttributeSelection
                    }
            )
        }
    }

    fun onPageScrolled() {
        withState {
            // Skips while a page request is still in flight; loadNextGiftPage stores the Loading
            // value in getGiftsRequest, which prevents duplicate page loads.
            if (it.getGiftsRequest is Loading<*>) {
                return@withState
            }

            // giftsMaxPages of -1 means no known limit. For example, with maxPages 3, page 2 loads
            // page 3, and page 3 stops because 3 < 4.
            if (it.giftsMaxPages != -1 && it.giftsMaxPages < it.giftsPageNumber + 1) {
                return@withState
            }

            loadNextGiftPage()
        }
    }

    fun selectGiftAttribute(attribute: GiftItemAttribute, originalItemCode: String?, shouldAddToCart: Boolean) {
        setState {
            // Gifts are matched by originalItemCode, so the lookup still works after an earlier
            // selection has replaced itemCode. If nothing matches, the state is returned
            // unchanged.
            gifts.firstOrNull { gift -> gift.originalItemCode == originalItemCode }
                    ?.let { gift ->
                        val updatedGift = gift.gift.copy(
                                itemCode = attribute.matrixItemCode,
                                itemName = attribute.matrixItemName,
                                itemDescription = attribute.matrixItemDescription,
                                iconImgUrl = attribute.iconImgURL,
                                points = attribute.giftValue,
                                freeStock = attribute.freeStock,
                                restrictedQuantity = attribute.restrictedQuantity,
                                giftMessage = attribute.giftMessage
                        )

                        // Points are checked against the chosen variant's giftValue. The
                        // restriction is checked against the quantities of the whole attribute
                        // group of the original gift.
                        val canAddMore = hasEnoughGiftPoints(attribute, pointsLeft) &&
                                !isRestrictedQuantityReached(gift, giftsQuantity)

                        val attr1 = attribute.attributeValue1Description
                        // An empty second description becomes null.
                        val attr2 = attribute.attributeValue2Description
                                .let { attr2 ->
                                    if (attr2.isNotEmpty()) {
                                        attr2
                                    } else {
                                        null
                                    }
                                }

                        // Quantity is looked up by the variant's matrix item code, so switching
                        // variants shows how many of that specific variant are already in the
                        // cart, defaulting to 0.
                        val giftQuantity = giftsQuantity[attribute.matrixItemCode] ?: 0

                        // Arguments are positional, so their order must follow AddableGift's
                        // constructor.
                        val newAddableGift = gift.copy(
                                updatedGift,
                                giftQuantity,
                                true,
                                canAddMore,
                                true,
                                attr1,
                                attr2,
                                true
                        ).also {
                            // The add request is started with the new gift object built here,
                            // before this reducer returns the updated list.
                            if (shouldAddToCart) {
                                addGiftToCart(it)
                            }
                        }

                        // Only the entry equal to the matched gift is replaced; the other gifts
                        // keep their position.
                        copy(gifts = gifts.replaceWhere(newAddableGift) { it == gift })
                    }
                    ?: this
        }
    }

    fun setAttributeError(addableGift: AddableGift, attributeCode: String) {
        setState {
            // The event carries the quantity map as it stands when the reducer runs.
            copy(event = ShowAttributeError(addableGift, attributeCode, giftsQuantity))
        }
    }

    fun decreaseGiftQuantity(giftToUpdate: AddableGift) {
        // Quantity is derived from the passed gift object, not from the giftsQuantity map;
        // decreasing from 1 requests 0.
        val newQuantity = giftToUpdate.quantity - 1
        updateGiftQuantityInCart(giftToUpdate, newQuantity, true)
    }

    fun increaseGiftQuantity(giftToUpdate: AddableGift) {
        val newQuantity = giftToUpdate.quantity + 1
        updateGiftQuantityInCart(giftToUpdate, newQuantity, true)
    }

    // Gifts with attributes go back to their original, unselected form
    fun resetGiftAttributes() {
        setState {
            copy(
                    gifts = gifts.map { gift ->
                        if (gift.hasAttributes) {
                            // Positional copy back to originalGift with quantity 0, flags cleared
                            // and both attribute descriptions null; gifts without attributes are
                            // copied unchanged.
                            gift.copy(gift.originalGift, 0, false, false, false, null, null)
                        } else {
                            gift.copy()
                        }
                    }
            )
        }
    }

    fun clearSelection() {
        setState {
            // Clears the one-shot revert event after the UI has handled it.
            copy(revertItemEvent = null)
        }
    }

    fun clearError() {
        setState {
            // Clears the one-shot event field after the UI has shown it.
            copy(event = null)
        }
    }

    fun trackAddGiftScreen() {
        analyticsManager.trackScreen(ScreenName.ADD_GIFT)
    }

    fun launchSurvey(lifecycle: Lifecycle) {
        surveyLauncher.attach(ScreenName.ADD_GIFT, lifecycle)
    }

    private fun requestAddGift(giftToAdd: AddableGift) {
        // The use case gets a snapshot of points left, quantities and gifts taken when the request
        // starts, and always a quantity of 1.
        withState { state ->
            val presentCallData = addGiftToCartUseCase
                    .execute(giftToAdd, 1, state.pointsLeft, state.giftsQuantity, state.gifts)
                    .compose(RequestTransformers.defaultSchedulers())

            presentCallData.execute { async ->
                when {
                    // Mavericks Success only means the stream emitted; the domain Outcome inside
                    // decides between success and failure.
                    async is Success && async() is Outcome.Success<*> -> {
                        val (newGiftPoints, updatedGifts) =
                                (async() as Outcome.Success<AddGiftUseCase.AddGiftResult>).value

                        eventChannel.tryEmit(SnackbarState.successFromRes(R.string.add_to_cart_dialog_message))

                        copy(
                                pointsLeft = newGiftPoints,
                                gifts = updatedGifts,
                                giftsQuantity = giftsQuantity.toMutableMap().also {
                                    // The entry is set to 1 rather than incremented, matching the
                                    // single unit that was requested.
                                    it[giftToAdd.gift.itemCode] = 1
                                }
                        )
                    }
                    async is Success && async() is Outcome.Failure -> {
                        copy(
                                event = ShowGiftOption(
                                        mapAddGiftError((async() as Outcome.Failure<DomainError>).error, giftToAdd)
                                )
                        )
                    }
                    else -> {
                        // Loading and Fail leave state untouched, so there is no loading or
                        // network-error UI for adds.
                        this
                    }
                }
            }
        }
    }

    /**
     * showCartUpdateMessage is true for user actions and false for the corrective retries below,
     * so a retry does not show a second snackbar.
     */
    private fun updateGiftQuantityInCart(
            giftToUpdate: AddableGift,
            newQuantity: Int,
            showCartUpdateMessage: Boolean
    ) {
        withState { state ->
            val presentCallData = updateGiftInCartUseCase
                    .execute(giftToUpdate, newQuantity, state.pointsLeft, state.giftsQuantity, state.gifts)
                    .compose(RequestTransformers.defaultSchedulers())

            presentCallData.execute { async ->
                when {
                    async is Success && async() is Outcome.Success<*> -> {
                        val (newGiftPoints, updatedGifts) =
                                (async() as Outcome.Success<UpdateGiftUseCase.UpdateGiftResult>).value

                        if (showCartUpdateMessage) {
                            eventChannel.tryEmit(SnackbarState.successFromRes(R.string.add_to_cart_dialog_message))
                        }

                        copy(
                                pointsLeft = newGiftPoints,
                                gifts = updatedGifts,
                                giftsQuantity = giftsQuantity.toMutableMap().also {
                                    // Records the requested quantity under the gift's current item
                                    // code, so the map holds the chosen variant's count.
                                    it[giftToUpdate.gift.itemCode] = newQuantity
                                }
                        )
                    }
                    async is Success && async() is Outcome.Failure -> {
                        when (val error = (async() as Outcome.Failure<DomainError>).error) {
                            UpdateGiftUseCase.UpdateGiftError.GIFT_OUT_OF_STOCK -> {
                                // Silently retries with the available freeStock. Meanwhile the
                                // revert event shows the limit, and the retry's own result updates
                                // the state later.
                                updateGiftQuantityInCart(giftToUpdate, giftToUpdate.gift.freeStock, false)

                                copy(
                                        event = ShowGiftOption(
                                                mapUpdateGiftError(error, giftToUpdate)
                                        ),
                                        revertItemEvent = RevertItem(giftToUpdate)
                                )
                            }
                            UpdateGiftUseCase.UpdateGiftError.NOT_ENOUGH_GIFT_POINTS -> {
                                // The maximum is computed from pointsLeft in the snapshot taken
                                // when this request started, not from the state being reduced.
                                updateGiftQuantityInCart(giftToUpdate, calculateMaxQuantityByPoints(giftToUpdate, state.pointsLeft), false)

                                copy(
                                        event = ShowGiftOption(
                                                mapUpdateGiftError(error, giftToUpdate)
                                        ),
                                        revertItemEvent = RevertItem(giftToUpdate)
                                )
                            }
                            UpdateGiftUseCase.UpdateGiftError.GROUP_RESTRICTED_QUANTITY_EXCEEDED -> {
                                // Collects the sibling variant codes, meaning every attribute code
                                // except this gift's own; a gift without attributes gives an empty
                                // list.
                                val giftAttributeCodes = giftToUpdate.gift.itemAttributes?.map { it.matrixItemCode }
                                        ?.filter { it != giftToUpdate.gift.itemCode } ?: emptyList()

                                val selectedGiftAttributeQuantities = giftsQuantity.filter { giftAttributeCodes.contains(it.key) }
                                val selectedGiftQuantity = selectedGiftAttributeQuantities.map { it.value }.sum()
                                // For example, with a group limit of 5 and siblings holding 2 and
                                // 1, the count left is 2, and the gift is retried with quantity 2.
                                // At 5 or more already held, no retry is made.
                                val quantityLeftToAdd = giftToUpdate.originalGift.restrictedQuantity - selectedGiftQuantity

                                if (quantityLeftToAdd > 0 && selectedGiftQuantity < giftToUpdate.originalGift.restrictedQuantity) {
                                    updateGiftQuantityInCart(giftToUpdate, quantityLeftToAdd, false)
                                }

                                copy(
                                        event = ShowGiftOption(
                                                mapUpdateGiftError(error, giftToUpdate)
                                        ),
                                        revertItemEvent = RevertItem(giftToUpdate)
                                )
                            }
                            UpdateGiftUseCase.UpdateGiftError.ITEM_RESTRICTED_QUANTITY_EXCEEDED -> {
                                // Retries at the variant's own limit only when the current
                                // quantity is still below it; otherwise only the event and revert
                                // are emitted.
                                if (giftToUpdate.quantity < giftToUpdate.gift.restrictedQuantity) {
                                    updateGiftQuantityInCart(giftToUpdate, giftToUpdate.gift.restrictedQuantity, false)
                                }

                                copy(
                                        event = ShowGiftOption(
                                                mapUpdateGiftError(error, giftToUpdate)
                                        ),
                                        revertItemEvent = RevertItem(giftToUpdate)
                                )
                            }
                            else -> {
                                // Any other error code leaves the state unchanged.
                                this
                            }
                        }

                    }
                    else -> {
                        this
                    }
                }
            }
        }
    }

    /**
     * A null attribute yields false. With 10 points left, a giftValue of 10 passes, since exactly
     * zero remaining is allowed.
     */
    private fun hasEnoughGiftPoints(
            giftToAdd: GiftItemAttribute?,
            currentGiftPoints: Int
    ) = giftToAdd?.let { gift ->
        currentGiftPoints - gift.giftValue >= 0
    } ?: false

    /**
     * Adds as many units as the points cover on top of the current quantity. For example, quantity
     * 2, 25 points and a price of 10 gives 4, leaving 5 points.
     */
    private fun calculateMaxQuantityByPoints(gift: AddableGift, currentPoints: Int): Int {
        var quantity = gift.quantity
        var points = currentPoints

        while (points >= gift.gift.points) {
            quantity++
            points -= gift.gift.points
        }

        return quantity
    }

    private fun isRestrictedQuantityReached(
            addableGift: AddableGift,
            giftsQuantity: Map<String, Int>
    ) =
            if (addableGift.originalGift.restrictedQuantity > 0) {
                val groupGiftAttributeCodes = addableGift.originalGift.itemAttributes?.map { it.matrixItemCode }

                val selectedGiftAttributeQuantities = giftsQuantity.filter { groupGiftAttributeCodes?.contains(it.key) ?: false }

                val selectedGiftQuantity =
                        selectedGiftAttributeQuantities.map { it.value }.sum()
                selectedGiftQuantity >= addableGift.originalGift.restrictedQuantity
            } else {
                false
            }

    private fun loadNextGiftPage() {
        withState {
            // Requests the page after the last loaded one and passes the current points left to
            // the loader.
            val currentPage = it.giftsPageNumber + 1

            val loadGifts = getGiftsUseCase
                    .loadAddableGifts(currentPage, it.pointsLeft)
                    .compose(RequestTransformers.defaultSingleSchedulers())

            loadGifts.execute { async ->
                if (async is Success) {
                    val page = async()
                    copy(
                            gifts = gifts.appendAt(page?.list?.filterIsInstance<AddableGift>(), gifts.size),
                            giftsPageNumber = page?.pageNumber ?: giftsPageNumber,
                            giftsMaxPages = page?.maxPages ?: -1,
                            getGiftsRequest = async
                    )
                } else {
                    // The Loading or Fail value is still stored, so onPageScrolled can see an
                    // in-flight request.
                    copy(getGiftsRequest = async)
                }
            }
        }
    }

    /**
     * The cast throws if the error is not an AddGiftError. Group limits report the original gift's
     * restrictedQuantity, and item limits report the selected variant's.
     */
    private fun mapAddGiftError(errorStrain: DomainError, gift: AddableGift): GiftOption =
            when (errorStrain as AddGiftUseCase.AddGiftError) {
                AddGiftUseCase.AddGiftError.GIFT_OUT_OF_STOCK -> EmptyChoice.INSTANCE
                AddGiftUseCase.AddGiftError.NOT_ENOUGH_GIFT_POINTS -> NotEnoughGiftPoints(true)
                AddGiftUseCase.AddGiftError.GROUP_RESTRICTED_QUANTITY_EXCEEDED -> AddRestrictedQuantity(
                        gift.originalGift.restrictedQuantity
                )
                AddGiftUseCase.AddGiftError.ITEM_RESTRICTED_QUANTITY_EXCEEDED -> AddRestrictedQuantity(
                        gift.gift.restrictedQuantity
                )
            }

    /**
     * Mirrors mapAddGiftError for update errors, using UpdateRestrictedQuantity and
     * NotEnoughGiftPoints without the true argument that the add path passes. The cast throws if
     * the error is not an UpdateGiftError.
     */
    private fun mapUpdateGiftError(errorStrain: DomainError, gift: AddableGift): GiftOption =
            when (errorStrain as UpdateGiftUseCase.UpdateGiftError) {
                UpdateGiftUseCase.UpdateGiftError.GIFT_OUT_OF_STOCK -> EmptyChoice.INSTANCE
                UpdateGiftUseCase.UpdateGiftError.NOT_ENOUGH_GIFT_POINTS -> NotEnoughGiftPoints()
                UpdateGiftUseCase.UpdateGiftError.GROUP_RESTRICTED_QUANTITY_EXCEEDED -> UpdateRestrictedQuantity(
                        gift.originalGift.restrictedQuantity
                )
                UpdateGiftUseCase.UpdateGiftError.ITEM_RESTRICTED_QUANTITY_EXCEEDED -> UpdateRestrictedQuantity(
                        gift.gift.restrictedQuantity
                )
            }
}
