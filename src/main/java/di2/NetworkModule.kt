/*
 * Supplies the product repository and two Retrofit service clients, and both clients decode JSON
 * through one converter that is built once when the object is first used.
 */
package di2

import com.elteren.teldevik.data.product.api.ProductService
import com.elteren.teldevik.data.product.api.WistiaService

import app.product.ProductRepository
import app.product.ProductRepositoryImpl

import appconfig.AppConfig as AppConstants
import com.elteren.teldevik.TeldevikApp
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object NetworkModule {

    /**
     * Unknown JSON keys are skipped rather than failing decoding, so responses carrying extra
     * fields still parse.
     */
    private val json: Json = Json { ignoreUnknownKeys = true }

    private val converterFactory = json.asConverterFactory("application/json".toMediaType())

    /**
     * Callers asking for ProductRepository receive the given implementation unchanged.
     */
    fun provideProductRepository(productRepositoryImpl: ProductRepositoryImpl): ProductRepository = productRepositoryImpl

    /**
     * Uses the injected client as given and takes the base URL from the injected config instance.
     */
    fun provideProductService(okHttpClient: OkHttpClient, teldevikConstants: AppConstants): ProductService {

        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(teldevikConstants.baseUrl())
            .addConverterFactory(converterFactory)
            .build()
            .create(ProductService::class.java)

    }

    /**
     * Builds a new client from the given builder on each call and reads the base URL from the
     * application instance rather than an injected config.
     */
    fun provideWistiaService(builder: OkHttpClient.Builder): WistiaService = Retrofit.Builder()
        .client(builder.build())
        .baseUrl(AppConstants.backendUrl(TeldevikApp.getInstance()))
        .addConverterFactory(converterFactory)
        .build()
        .create(WistiaService::class.java)
}
