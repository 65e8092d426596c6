package gifts

import app.cart.CartRepositoryImpl
import app.config2.Outcome
import app.interactors.ItemUnitInteractor
import app.result2.Result2
import appconfig.AppConfig
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import backend.BackendStandIn
import cartdi.CartLocalDataSourceProvider
import cartdi.CartServiceProvider
import com.elteren.teldevik.data.cart.remote.api.CartService
import com.fasterxml.jackson.databind.ObjectMapper
import com.teldevik.core.entities.AddableGift
import com.teldevik.core.entities.Gift
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** SHOP-22: a gift goes into the cart only while the points earned cover it. */
@RunWith(RobolectricTestRunner::class)
class AddGiftUseCaseTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var service: CartService
    private lateinit var useCase: AddGiftUseCase

    private val cap = AddableGift(Gift("GIFT-CAP", "Trade cap", "Branded cap", "", 100, "A", 50, 0, 0, null))
    private val torch = AddableGift(Gift("GIFT-TORCH", "LED torch", "Rechargeable torch", "", 250, "A", 20, 0, 0, null))

    @Before
    fun setUp() {
        val url = BackendStandIn.start()
        val login = URL(url + "AuthenticationService/voltexmobileapi/authentication/loginv2" +
                "?UserName=nina%40kiwi-sparks.example&Password=Wiring%232026").openConnection() as HttpURLConnection
        login.requestMethod = "POST"
        val token = ObjectMapper().readTree(login.inputStream).path("Result").path("access_token").asText()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        service = CartServiceProvider.provide(client, AppConfig(RuntimeEnvironment.getApplication()))
        useCase = AddGiftUseCase(ItemUnitInteractor(app.repository.CartRepositoryImpl(service)))
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
    }

    private fun serverCartCount(): Result2<Int> = runBlocking {
        val store = CartLocalDataSourceProvider.provide(PreferenceDataStoreFactory.create { File(folder.root, "cart.preferences_pb") })
        CartRepositoryImpl(app.cart2.CartRepository(service), store).getCartCount()
    }

    @Test
    fun aGiftThePointsCoverGoesIntoTheCartAndThePointsAreSpent() {
        val outcome = useCase.execute(cap, 1, 150, emptyMap(), listOf(cap, torch)).blockingFirst()

        val result = (outcome as Outcome.Success<*>).value as AddGiftUseCase.AddGiftResult
        assertEquals(50, result.newGiftPoints)
        assertEquals(listOf(1, 0), result.updatedGifts.map { it.quantity })
        // The torch (250) is out of reach of the 50 points left.
        assertEquals(listOf(true, false), result.updatedGifts.map { it.isAddToCartActivated })
        assertEquals(Result2.Success(1), serverCartCount())
    }

    @Test
    fun aGiftAboveThePointsIsRefusedAndTheCartStaysEmpty() {
        val outcome = useCase.execute(torch, 1, 150, emptyMap(), listOf(cap, torch)).blockingFirst()

        assertEquals(Outcome.Failure(AddGiftUseCase.AddGiftError.NOT_ENOUGH_GIFT_POINTS), outcome)
        assertEquals(Result2.Success(0), serverCartCount())
    }
}
