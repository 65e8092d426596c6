package com.elteren.teldevik.ui.gifts

import app.navigation2.NotEnoughGiftPoints
import app.result2.Result2
import app.survey.SurveyPresenter
import com.airbnb.mvrx.withState
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.invoice_details.SignedInAtStandIn
import com.elteren.teldevik.ui.invoice_details.waitFor
import gifts.AddGiftUseCase
import gifts.AddableGiftLoader
import gifts.UpdateGiftUseCase
import kotlinx.coroutines.runBlocking
import navigation.ShowGiftOption
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Gifts are chosen with the points earned, and a gift above the points left is refused. */
@RunWith(RobolectricTestRunner::class)
class ChooseGiftViewModelTest : SignedInAtStandIn(SignedInHome.EMAIL, SignedInHome.PASSWORD) {

    private val app get() = TeldevikApp.getInstance()

    @Test
    fun aGiftThePointsCoverIsAddedAndOneAboveThePointsLeftIsRefused() {
        val repositories = app.getRepositoryProvider()
        // Built as ChooseGiftViewModel's factory builds it, for 150 points earned on a 150.00 order.
        val viewModel = ChooseGiftViewModel(
            ChooseGiftState(150.0, 150), AddableGiftLoader(repositories.itemRepository),
            AddGiftUseCase(repositories.cartRepository), UpdateGiftUseCase(repositories.cartRepository),
            app.analyticsManager, SurveyPresenter()
        )
        // The stand-in's gifts: a cap for 100 points and a torch for 250.
        val gifts = waitFor { withState(viewModel) { it.gifts.takeIf { g -> g.size == 2 } } }
        val cap = gifts.first { it.gift.itemCode == "GIFT-CAP" }
        val torch = gifts.first { it.gift.itemCode == "GIFT-TORCH" }

        viewModel.addGiftToCart(cap)
        // 150 points less the cap's 100 leaves 50. waitFor keeps polling until state reaches that
        // value, because Mavericks reduces state off the main thread.
        assertEquals(50, waitFor { withState(viewModel) { it.pointsLeft.takeIf { p -> p == 50 } } })
        assertEquals(Result2.Success(1), runBlocking { app.cartRepository.getCartCount() })

        viewModel.addGiftToCart(torch)
        // The torch's 250 is above the 50 left, so the view model posts this event instead of
        // adding the torch.
        assertEquals(ShowGiftOption(NotEnoughGiftPoints(true)), waitFor { withState(viewModel) { it.event } })
        // This is read once without waiting, because the refusal must not have changed the points.
        assertEquals(50, withState(viewModel) { it.pointsLeft })
        // The cart still holds only the cap.
        assertEquals(Result2.Success(1), runBlocking { app.cartRepository.getCartCount() })
    }
}
