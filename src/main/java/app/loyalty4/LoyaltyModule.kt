/*
 * Builds the loyalty network service and exposes the repository binding. A serializers module
 * registers three response classes as polymorphic subtypes of BaseResponseV2. A Json instance that
 * uses this module and ignores unknown keys backs one Retrofit converter factory, which every
 * service built here shares. provideLoyaltyService combines that converter with the caller's
 * OkHttpClient and the configured API URL.
 */
package app.loyalty4

import appconfig.AppConfig as TeldevikConstants
import app.loyalty2.LoyaltyRepository2
import app.loyalty2.LoyaltyRepositoryImpl
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.elteren.teldevik.common.networking.models.response.BaseResponseV2
import com.elteren.teldevik.data.loyalty.api.LoyaltyService
import com.elteren.teldevik.data.loyalty.api.response.GetBannersResponse
import com.elteren.teldevik.data.loyalty.api.response.GetMyRewardsResponse
import com.elteren.teldevik.data.loyalty.api.response.GetTeldevikRewardsDataResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object LoyaltyModule {

    /**
     * Polymorphic registration lets a value declared as BaseResponseV2 decode into one of these
     * three classes. A subtype that is not listed here cannot be deserialized polymorphically.
     */
    private val serializersModule = SerializersModule {
        polymorphic(
            BaseResponseV2::class
        ) {
            subclass(
                GetMyRewardsResponse::class,
                GetMyRewardsResponse.serializer()
            )
            subclass(
                GetBannersResponse::class,
                GetBannersResponse.serializer()
            )
            subclass(
                GetTeldevikRewardsDataResponse::class,
                GetTeldevikRewardsDataResponse.serializer()
            )
        }
    }

    private val json = Json {
        configureJson()
    }

    /**
     * Created once when the object initializes and reused on every call, so all services share the
     * same parser settings.
     */
    private val retrofitConverterFactory = json.asConverterFactory("application/json".toMediaType())

    private fun JsonBuilder.configureJson() {
        ignoreUnknownKeys = true
        // The this@LoyaltyModule qualifier is required because, inside the builder, the bare name
        // would refer to JsonBuilder's own serializersModule property.
        serializersModule = this@LoyaltyModule.serializersModule
    }

    fun provideLoyaltyService(okHttpClient: OkHttpClient, teldevikConstants: TeldevikConstants): LoyaltyService {

        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(teldevikConstants.apiUrl)
            .addConverterFactory(retrofitConverterFactory)
            .build()
            .create(LoyaltyService::class.java)
    }

    /**
     * Hands back the given implementation typed as the LoyaltyRepository2 interface, without
     * wrapping it.
     */
    fun provideLoyaltyRepository(loyaltyRepositoryImpl: LoyaltyRepositoryImpl): LoyaltyRepository2 =
        loyaltyRepositoryImpl
}
