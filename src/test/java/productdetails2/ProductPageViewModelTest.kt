/*
 * Builds ProductPageViewModel on real ProductRepositoryImpl and CartRepositoryImpl, wired with
 * Retrofit to BackendStandIn. DataStore files live in a per-test temporary folder, and an
 * Analytics fake keeps only the logged events. Tests call the view model's entry points, then poll
 * uiState while idling the main looper until the asynchronous work settles. One test loads a
 * product and adds it to the cart; the other loads an unknown code.
 */
package productdetails2

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.ScreenName
import android.os.Bundle
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.cart.CartRepositoryImpl
import app.featureflag.FeatureFlagAggregator
import app.featureflag.FeatureGate
import app.product.ProductRepositoryImpl
import app.product3.ProductFlowProvider
import appconfig.AppConfig
import backend.BackendStandIn
import baseurl.BaseUrlProvider
import cartdi.CartLocalDataSourceProvider
import cartdi.CartServiceProvider
import com.elteren.teldevik.common.preferences.CommonDataStoreImpl
import com.elteren.teldevik.data.product.api.ProductService
import com.elteren.teldevik.data.product.api.WistiaService
import com.elteren.teldevik.feature.NoSurveys
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.invoice_details.standInClient
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import products.ProductRemoteDataSource
import retrofit2.Retrofit
import java.io.File

/** The product page's view model on the product and cart repositories, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProductPageViewModelTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Started when the test instance is built, and stopped after each test by tearDown; the
     * returned URL is the Retrofit base for the product calls.
     */
    private val url = BackendStandIn.start()
    private val events = mutableListOf<AnalyticsEvent>()

    /**
     * Only logEvent has an effect: it appends the event, so a test can check which analytics
     * events fired.
     */
    private val analytics = object : Analytics {
        override fun logError(throwable: Throwable) {}
        override fun trackScreen(screen: ScreenName, params: Bundle?) {}
        override fun logEvent(event: AnalyticsEvent, params: Bundle?) { events += event }
        override fun logEventWithCallback(event: AnalyticsEvent, onSuccess: (analytics.EventMapper) -> Bundle) {}
        override fun setUserId(userId: String?) {}
        override fun setUserProperties(key: String?, value: String?) {}
        override fun setUserProperty(key: String?, value: String?) {}
        override fun flush() {}
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun viewModel(cart: CartRepositoryImpl): ProductPageViewModel {
        // Unknown JSON keys are ignored, so responses may carry fields the data classes lack.
        val retrofit = Retrofit.Builder().baseUrl(url)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
        val products = ProductRepositoryImpl(
            ProductRemoteDataSource(retrofit.create(ProductService::class.java), retrofit.create(WistiaService::class.java)),
            FeatureGate(FeatureFlagAggregator()),
        )
        // PreferenceDataStoreFactory requires the file name to end in .preferences_pb; this one
        // store backs both BaseUrlProvider and the view model.
        val common = CommonDataStoreImpl(PreferenceDataStoreFactory.create { File(folder.root, "common.preferences_pb") })
        val app = RuntimeEnvironment.getApplication()
        return ProductPageViewModel(analytics, BaseUrlProvider(common, AppConfig(app)), NoSurveys, cart, ProductFlowProvider(products), common)
    }

    private fun cart(): CartRepositoryImpl {
        // The cart uses an HTTP client signed in with SignedInHome's credentials, while the
        // product calls go through a Retrofit with the default client.
        val client = standInClient(url, SignedInHome.EMAIL, SignedInHome.PASSWORD)
        val service = CartServiceProvider.provide(client, AppConfig(RuntimeEnvironment.getApplication()))
        val store = CartLocalDataSourceProvider.provide(PreferenceDataStoreFactory.create { File(folder.root, "cart.preferences_pb") })
        return CartRepositoryImpl(app.cart2.CartRepository(service), store)
    }

    /**
     * Polls for up to ten seconds. Each pass idles the main looper so posted state updates run,
     * then sleeps 10 ms so background threads can progress; the assertion fails the test on
     * timeout.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun openedProductLoadsAndGoesIntoTheCart() {
        val cart = cart()
        val viewModel = viewModel(cart)

        viewModel.loadProduct("GPO-DBL-WH", "search", null)
        waitFor { viewModel.uiState.value.productDetails != null && !viewModel.uiState.value.loading }
        assertEquals("GPO-DBL-WH", viewModel.uiState.value.productDetails!!.itemCode)
        assertTrue(AnalyticsEvent.VIEW_PRODUCT_PAGE in events)

        // Adds the product the view model currently holds to the cart.
        viewModel.retryAddCurrentItem()
        // The badge count comes from the cart repository's cache, filled from the server's cart.
        waitFor { viewModel.uiState.value.cartCount == 1 && !viewModel.uiState.value.loading }
    }

    @Test
    fun unknownProductStopsLoadingAndLeavesThePageEmpty() {
        val viewModel = viewModel(cart())

        viewModel.loadProduct("NO-SUCH-ITEM", null, null)
        // Waits for the request to end; when the code is unknown there are no details to wait for.
        waitFor { viewModel.uiState.value.itemCode != null && !viewModel.uiState.value.loading }
        // A further pause and idle give any late update a chance to land before the page is
        // checked to be empty.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(null, viewModel.uiState.value.productDetails)
        assertEquals(false, viewModel.uiState.value.loading)
    }
}
