/*
 * Checks which catalogue products ProductRepositoryImpl.getProducts marks as featured. It uses a
 * local backend from BackendStandIn and the same Retrofit and repository wiring as the other
 * product tests, with no signed-in client and no feature-flag filter. The server starts in a field
 * initializer and is stopped after each test.
 */
package app.product

import app.featureflag.FeatureFlagAggregator
import app.featureflag.FeatureGate
import app.result2.Result2
import backend.BackendStandIn
import com.elteren.teldevik.data.product.api.ProductService
import com.elteren.teldevik.data.product.api.WistiaService
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import products.ProductRemoteDataSource
import retrofit2.Retrofit

/** The catalogue's product list that the home screen picks its featured top products from. */
class TopProductsTest {

    private val url = BackendStandIn.start()

    private val repository = Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .let { ProductRepositoryImpl(ProductRemoteDataSource(it.create(ProductService::class.java), it.create(WistiaService::class.java)), FeatureGate(FeatureFlagAggregator())) }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun onlyProductsOnPromotionAreFeatured() = runBlocking {
        // A non-success result fails the cast instead of an assertion.
        val products = (repository.getProducts(true, "3.59.1", "Trade") as Result2.Success).data!!
        assertEquals(12, products.size)
        // Of the twelve products, only the one on promotion is flagged as featured.
        assertEquals(listOf("CAB-TPS-25-100"), products.filter { it.isFeatured }.map { it.itemCode })
    }
}
