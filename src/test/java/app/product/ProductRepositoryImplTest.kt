/*
 * Exercises ProductRepositoryImpl and its real ProductRemoteDataSource against a local backend
 * from BackendStandIn. JUnit builds a new instance per test, so each test starts its own server,
 * and tearDown stops it. Requests go through Retrofit with a kotlinx.serialization converter that
 * skips unknown JSON keys. Some tests call the repository directly. Others go through
 * ProductFlowProvider, whose flow emits a single Result2. signedInRepository swaps in the client
 * from standInClient and a remote-config key filter, so feature flags decide whether reward
 * details come back.
 */
package app.product

import app.featureflag.FeatureFlagAggregator
import app.featureflag.FeatureFlag
import app.featureflag.FeatureGate
import app.featureflag.KeyFilter
import app.featureflag.Keyed
import app.product3.ProductFlowProvider
import app.resource.Resource
import app.result2.Result2
import backend.BackendStandIn
import com.elteren.teldevik.data.product.api.ProductService
import com.elteren.teldevik.data.product.api.WistiaService
import com.elteren.teldevik.ui.invoice_details.standInClient
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import products.ProductRemoteDataSource
import retrofit2.Retrofit
import java.net.URL

/** Product data from the backend stand-in, through the remote data source and the repository. */
class ProductRepositoryImplTest {

    /**
     * Field initializers run top to bottom, so the server is up and its URL is known before the
     * Retrofit builder below reads it.
     */
    private val url = BackendStandIn.start()

    // Built as di2.NetworkModule builds both services (one root URL, unknown keys skipped).
    private val retrofit = Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()

    /**
     * A feature gate built without a key filter, used by the first three tests.
     */
    private val repository = ProductRepositoryImpl(
        ProductRemoteDataSource(retrofit.create(ProductService::class.java), retrofit.create(WistiaService::class.java)),
        FeatureGate(FeatureFlagAggregator()),
    )

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun productPageDataComesWithItsImagesAndStock() = runBlocking {
        // A non-success Resource fails the cast with a ClassCastException rather than an assertion
        // message.
        val details = (repository.getProductDetails("CAB-TPS-25-100", "", false, true) as Resource.Success).data!!

        assertEquals("TPS 2.5mm 2C+E 100m", details.itemName)
        assertEquals(140, details.stockCount)
        assertEquals(2, details.productImages.size)
        // single() requires exactly one quantity price tier. A second tier would throw.
        assertEquals(189.0, details.quantityPrice.single()!!.salesPrice, 0.0)
    }

    @Test
    fun unknownItemIsAnErrorWithTheHttpStatus() = runBlocking {
        // The flow must emit exactly once. single() fails on no emission or on several.
        val flow = ProductFlowProvider(repository).loadProducts("NO-SUCH-ITEM", null, false)

        val error = flow.single() as Result2.Error
        // The error identifier carries the HTTP status as text, 404 for an unknown item code.
        assertEquals("404", error.identifier)
    }

    @Test
    fun categoryVideosAutoPlayAndCarryTheirThumbnails() = runBlocking {
        val video = repository.getCategoryVideos("LGT-DWN", "en", "AU").single()

        // The autoplay query is appended to the video id, and the thumbnail path is built from the
        // same id.
        assertEquals("vd11aa22bb?autoPlay=true", video.videoUrl)
        assertEquals("img/video-vd11aa22bb.jpg", video.videoThumbnailUrl)
        // A category without videos gives an empty list, not an error.
        assertTrue(repository.getCategoryVideos("NONE", "en", "AU").isEmpty())
    }

    /** The repository as the signed-in app builds it, with remote config turning loyalty and my rewards [on] or off. */
    private fun signedInRepository(on: Boolean): ProductRepositoryImpl {
        val client = standInClient(url)
        // newBuilder keeps the base URL and converter and only replaces the HTTP client.
        val signedIn = retrofit.newBuilder().client(client).build()
        // matches answers with the on flag for every key, while rejects singles out LOYALTY and
        // MY_REWARDS. How FeatureFlagAggregator combines the two answers decides which flags end
        // up enabled.
        val remoteConfig = object : KeyFilter {
            override fun matches(key: Keyed) = on
            override fun rejects(key: Keyed) = key == FeatureFlag.LOYALTY || key == FeatureFlag.MY_REWARDS
        }
        return ProductRepositoryImpl(
            ProductRemoteDataSource(signedIn.create(ProductService::class.java), signedIn.create(WistiaService::class.java)),
            FeatureGate(FeatureFlagAggregator(remoteConfig)),
        )
    }

    @Test
    fun withRewardsOnARewardItemComesFromDetailsV4WithItsRewardDetails() = runBlocking {
        val reward = ProductFlowProvider(signedInRepository(on = true)).loadProducts("TL-TESTER", null, true).single()
        // The amount is compared exactly (delta 0.0). rewardDetails must be present when the flags
        // are on.
        assertEquals(1240.5, (reward as Result2.Success).data!!.rewardDetails!!.currentAmount, 0.0)

        // With the flags off, the same item still loads successfully but carries no reward
        // details.
        val plain = ProductFlowProvider(signedInRepository(on = false)).loadProducts("TL-TESTER", null, true).single()
        assertNull((plain as Result2.Success).data!!.rewardDetails)
    }
}
