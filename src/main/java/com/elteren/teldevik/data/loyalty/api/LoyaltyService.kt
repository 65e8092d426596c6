/*
 * Retrofit suspend GETs for the rewards programme, each decoding into a BaseResponseV2 subclass;
 * the paths have no leading slash, so they resolve under the client's base URL. A non-2xx reply
 * throws HttpException instead of returning an envelope.
 */
package com.elteren.teldevik.data.loyalty.api

import com.elteren.teldevik.data.loyalty.api.response.GetBannersResponse
import com.elteren.teldevik.data.loyalty.api.response.GetMyRewardsResponse
import com.elteren.teldevik.data.loyalty.api.response.GetTeldevikRewardBannersResponse
import com.elteren.teldevik.data.loyalty.api.response.GetTeldevikRewardsDataResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Loyalty calls on the secondary client. Paths follow the other v1 services of that client
 * (service name, area, operation, version) and match the backend stand-in.
 */
interface LoyaltyService {
    /**
     * Decodes the same payload type as getTeldevikRewardBanners.
     */
    @GET("LoyaltyService/loyalty/getBanners/v1")
    suspend fun getBanners(): GetBannersResponse

    @GET("LoyaltyService/loyalty/getMyRewards/v1")
    suspend fun getMyRewards(): GetMyRewardsResponse

    /**
     * The id goes into the query string; rewardId 7 gives ?RewardId=7. The reply reuses the
     * my-rewards type.
     */
    @GET("LoyaltyService/loyalty/getMyRewardDetails/v1")
    suspend fun getMyRewardDetails(@Query("RewardId") rewardId: Int): GetMyRewardsResponse

    @GET("LoyaltyService/loyalty/getTeldevikRewardBanners/v1")
    suspend fun getTeldevikRewardBanners(): GetTeldevikRewardBannersResponse

    @GET("LoyaltyService/loyalty/getTeldevikRewardsData/v1")
    suspend fun getTeldevikRewardsData(): GetTeldevikRewardsDataResponse
}
