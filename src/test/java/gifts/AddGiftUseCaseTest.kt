/*
 * Runs AddGiftUseCase against a cart service signed in at the url from StandInTest. It checks both
 * the returned Outcome and the cart count the server reports afterwards. setUp builds the service
 * and the use case, and serverCartCount reads the count through a second repository over the same
 * service, with its local store in a temporary folder. A balance of 150 points lets the cap fit
 * and keeps the torch out of reach.
 */
package gifts

import app.cart.CartRepositoryImpl
import app.config2.Outcome
import app.interactors.ItemUnitInteractor
import app.result2.Result2
import appconfig.AppConfig
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import cartdi.CartLocalDataSourceProvider
import cartdi.CartServiceProvider
import com.elteren.teldevik.data.cart.remote.api.CartService
import com.elteren.teldevik.feature.StandInTest
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.invoice_details.standInClient
import com.teldevik.core.entities.AddableGift
import com.teldevik.core.entities.Gift
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** A gift goes into the cart only while the points earned cover it. */
@RunWith(RobolectricTestRunner::class)
class AddGiftUseCaseTest : StandInTest() {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var service: CartService
    private lateinit var useCase: AddGiftUseCase

    /**
     * The fifth argument is the gift's points cost: 100 for the cap and 250 for the torch,
     * matching the points spent and left below.
     */
    private val cap = AddableGift(Gift("GIFT-CAP", "Trade cap", "Branded cap", "", 100, "A", 50, 0, 0, null))
    private val torch = AddableGift(Gift("GIFT-TORCH", "LED torch", "Rechargeable torch", "", 250, "A", 20, 0, 0, null))

    @Before
    fun setUp() {
        val client = standInClient(url, SignedInHome.EMAIL, SignedInHome.PASSWORD)
        service = CartServiceProvider.provide(client, AppConfig(RuntimeEnvironment.getApplication()))
        useCase = AddGiftUseCase(ItemUnitInteractor(app.repository.CartRepositoryImpl(service)))
    }

    private fun serverCartCount(): Result2<Int> = runBlocking {
        // The cart's preferences file lives under the rule's folder.
        val store = CartLocalDataSourceProvider.provide(PreferenceDataStoreFactory.create { File(folder.root, "cart.preferences_pb") })
        CartRepositoryImpl(app.cart2.CartRepository(service), store).getCartCount()
    }

    @Test
    fun aGiftThePointsCoverGoesIntoTheCartAndThePointsAreSpent() {
        // The arguments are the gift, a quantity of 1, a balance of 150, an empty map, and every
        // gift, so all of them are recomputed.
        val outcome = useCase.execute(cap, 1, 150, emptyMap(), listOf(cap, torch)).blockingFirst()

        val result = (outcome as Outcome.Success<*>).value as AddGiftUseCase.AddGiftResult
        // 150 - 100 leaves 50 points.
        assertEquals(50, result.newGiftPoints)
        assertEquals(listOf(1, 0), result.updatedGifts.map { it.quantity })
        // The torch (250) is out of reach of the 50 points left.
        assertEquals(listOf(true, false), result.updatedGifts.map { it.isAddToCartActivated })
        // The server now holds one line.
        assertEquals(Result2.Success(1), serverCartCount())
    }

    @Test
    fun aGiftAboveThePointsIsRefusedAndTheCartStaysEmpty() {
        val outcome = useCase.execute(torch, 1, 150, emptyMap(), listOf(cap, torch)).blockingFirst()

        // 250 is above 150, so the use case fails with NOT_ENOUGH_GIFT_POINTS and the cart count
        // stays 0.
        assertEquals(Outcome.Failure(AddGiftUseCase.AddGiftError.NOT_ENOUGH_GIFT_POINTS), outcome)
        assertEquals(Result2.Success(0), serverCartCount())
    }
}
