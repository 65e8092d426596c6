package di2

import com.elteren.teldevik.data.product.api.ProductService
import com.elteren.teldevik.data.product.api.WistiaService

import app.product.ProductRepository2
import app.product.ProductRepositoryImpl

import config.AppConstants

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object NetworkModule {

    private val json: ph.b_2 = ph.o_2.b(null, { builder: ph.e_2 -> builder.c(true) }, 1, null)

    /**
     * Both services share this one converter factory.
     */
    private val converterFactory = bi.c_2.a(json, "application/json".toMediaType())

    /**
     * Callers asking for ProductRepository2 receive the given implementation unchanged.
     */
    fun provideProductRepository(productRepositoryImpl: ProductRepositoryImpl): ProductRepository2 = productRepositoryImpl

    fun provideProductService(okHttpClient: OkHttpClient, teldevikConstants: AppConstants): ProductService {

        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(teldevikConstants.baseUrl())
            .addConverterFactory(converterFactory)
            .build()
            .create(ProductService::class.java)

    }

    /**
     * Builds a new client from the given builder on every call. The base URL ends with "/" as
     * Retrofit requires.
     */
    fun provideWistiaService(builder: OkHttpClient.Builder): WistiaService = Retrofit.Builder()
        .client(builder.build())
        .baseUrl("https://fast.wistia.net/")
        .addConverterFactory(converterFactory)
        .build()
        .create(WistiaService::class.java)
}
