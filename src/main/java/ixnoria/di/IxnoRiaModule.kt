/*
 * Builds the objects the stock-sharing feature needs: a preferences-backed data store, a
 * repository that layers a data source, remote config, that store and a chat cache, and a Retrofit
 * service. One Json instance is configured when the object is first used. It registers every
 * listed BaseResponseV2 subclass for polymorphic decoding and backs the single converter factory
 * given to each service built here. The only state kept is that Json and its converter factory.
 * Each create or provide call builds a new object from the arguments it is given, so sharing is
 * left to the caller.
 */
package ixnoria.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import remoteconfig.RemoteConfigManager
import appconfig.AppConfig as TeldevikConstants
import app.ixnoria.IxnoRiaDataStore
import app.ixnoria.IxnoRiaDataStoreImpl
import app.ixnoria.IxnoRiaRepository
import app.ixnoria.IxnoRiaRepository2
import app.ixnoria.IxnoRiaRepositoryContract
import ixnoria.IxnoRiaCache
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.elteren.teldevik.common.networking.models.response.BaseResponseV2
import com.elteren.teldevik.data.ixnoria.api.IxnoRiaService
import com.elteren.teldevik.common.networking.models.response.CancelPostResponse
import com.elteren.teldevik.common.networking.models.response.CheckCreditResponse
import com.elteren.teldevik.common.networking.models.response.CheckExistingPostResponse
import com.elteren.teldevik.common.networking.models.response.CreatePostResponse
import com.elteren.teldevik.common.networking.models.response.GetChatMessagesResponse
import com.elteren.teldevik.common.networking.models.response.GetFeedbackQuestionsResponse
import com.elteren.teldevik.common.networking.models.response.GetOfferResponse
import com.elteren.teldevik.common.networking.models.response.GetOffersResponse
import com.elteren.teldevik.common.networking.models.response.GetPostResponse
import com.elteren.teldevik.common.networking.models.response.GetPostsResponse
import com.elteren.teldevik.common.networking.models.response.MarkAsCompleteResponse
import com.elteren.teldevik.common.networking.models.response.SearchProductsResponse
import com.elteren.teldevik.common.networking.models.response.SendChatMessageResponse
import com.elteren.teldevik.common.networking.models.response.UpdateSellerOptResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Dependency injection module for stock sharing.
 */
object IxnoRiaModule {

    /**
     * Configure JSON for stock sharing API responses.
     */
    private fun JsonBuilder.configureJson() {
        // Fields in a response body that the model classes do not declare are skipped instead of
        // failing the whole decode.
        ignoreUnknownKeys = true
        // This module lets a value declared as BaseResponseV2 be decoded as one of the subclasses
        // listed below. The subclass is picked by the class discriminator field in the JSON, which
        // kotlinx.serialization names type unless configured otherwise. A subclass left out of
        // this list cannot be chosen when decoding.
        serializersModule = SerializersModule {
            polymorphic(BaseResponseV2::class) {
                // Search products response
                subclass(SearchProductsResponse::class, SearchProductsResponse.serializer())

                // Post management responses
                subclass(CheckCreditResponse::class, CheckCreditResponse.serializer())
                subclass(CreatePostResponse::class, CreatePostResponse.serializer())
                subclass(CheckExistingPostResponse::class, CheckExistingPostResponse.serializer())
                subclass(GetPostsResponse::class, GetPostsResponse.serializer())
                subclass(GetPostResponse::class, GetPostResponse.serializer())

                // Offer management responses
                subclass(GetOffersResponse::class, GetOffersResponse.serializer())

                // Chat responses
                subclass(GetChatMessagesResponse::class, GetChatMessagesResponse.serializer())
                subclass(
                    SendChatMessageResponse::class,
                    SendChatMessageResponse.serializer()
                )
                subclass(GetOfferResponse::class, GetOfferResponse.serializer())

                // Cancel and feedback responses
                subclass(CancelPostResponse::class, CancelPostResponse.serializer())
                subclass(
                    GetFeedbackQuestionsResponse::class,
                    GetFeedbackQuestionsResponse.serializer()
                )

                // Any new response type that is returned through BaseResponseV2 must be registered
                // in this block as well, or decoding it will fail.
                subclass(
                    MarkAsCompleteResponse::class,
                    MarkAsCompleteResponse.serializer()
                )
                subclass(
                    UpdateSellerOptResponse::class,
                    UpdateSellerOptResponse.serializer()
                )
            }
        }
    }

    /**
     * Cached JSON instance with polymorphic configuration.
     */
    private val json = Json { configureJson() }

    /**
     * Json converter factory for Retrofit.
     */
    private val jsonConverterFactory = json.asConverterFactory("application/json".toMediaType())

    /**
     * Creates a IxnoRiaDataStore instance.
     */
    fun createIxnoRiaDataStore(dataStore: DataStore<Preferences>): IxnoRiaDataStore {
        // Returns a new wrapper around the passed preferences store on every call, so the caller
        // decides whether one instance is shared.
        return IxnoRiaDataStoreImpl(dataStore)
    }

    /**
     * Creates a IxnoRiaRepository2 instance.
     */
    fun createIxnoRiaRepository(
        ixnoRiaDataSource: IxnoRiaRepository,
        remoteConfigManager: RemoteConfigManager,
        ixnoRiaDataStore: IxnoRiaDataStore,
        chatMessageCache: IxnoRiaCache
    ): IxnoRiaRepositoryContract {
        // The repository layers the raw data source, remote config, local store and chat message
        // cache behind the contract type. Callers depend only on IxnoRiaRepositoryContract.
        return IxnoRiaRepository2(
            ixnoRiaDataSource = ixnoRiaDataSource,
            remoteConfigManager = remoteConfigManager,
            ixnoRiaDataStore = ixnoRiaDataStore,
            chatMessageCache = chatMessageCache
        )
    }

    /**
     * Provides a configured IxnoRiaService.
     */
    fun provideIxnoRiaService(
        okHttpClient: OkHttpClient,
        teldevikConstants: TeldevikConstants
    ): IxnoRiaService {
        // A new Retrofit is built on every call, using the caller's client. Retrofit rejects a
        // base URL whose path does not end in a slash, so the configured value must end with one
        // when it has path segments.
        val retrofit = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(teldevikConstants.baseUrl)
            .addConverterFactory(jsonConverterFactory)
            .build()

        // The returned proxy turns each IxnoRiaService method call into an HTTP request on the
        // given client. It decodes response bodies with the shared polymorphic Json, so abstract
        // BaseResponseV2 return types resolve to their registered subclasses.
        return retrofit.create(IxnoRiaService::class.java)
    }
}
