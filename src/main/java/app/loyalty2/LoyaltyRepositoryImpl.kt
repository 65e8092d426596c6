/*
 * Turns the remote banners response into the offer and reward banner data the app shows, hiding
 * each banner whose feature flag is off. A data result becomes Result2.Success, and both error
 * kinds become Result2.Error; only an ApiError carries its trace id, identifier and message
 * across.
 */
package app.loyalty2

import app.featureflag.FeatureGate
import app.loyalty3.LoyaltyBannerInfo
import app.loyalty3.LoyaltyOfferInfo
import app.loyalty3.LoyaltyRewardInfo
import app.result.ApiError
import app.result.DataResult
import app.result.ErrorResult
import app.result2.Result2
import com.elteren.teldevik.data.loyalty.api.response.GetBannersResponse
import loyalty.LoyaltyRepository as BannerRepository

/**
 * The loyalty repository the DI graph builds from the remote data source (the loyalty calls in
 * [LoyaltyRepository]) and the feature gate.
 */
class LoyaltyRepositoryImpl(
    private val remoteDataSource: LoyaltyRepository,
    private val featureGate: FeatureGate
) : LoyaltyRepository2, BannerRepository {

    /**
     * The first offer banner (when my offers is on) and the reward banner (when my rewards is
     * on) of the banners call; amounts the service leaves out count as 0.
     */
    override suspend fun getOffers(): Result2<LoyaltyBannerInfo> =
        when (val result = remoteDataSource.getBanners()) {
            is DataResult<*> -> {
                // The payload is read as GetBannersResponse. Its data may be null, which leaves
                // both banners null.
                val data = (result.data as GetBannersResponse).data
                // Only the first offer banner is used. The gate is asked only when a banner
                // exists, and a disabled gate gives null even when the service sent one.
                val offer = data?.offerBanners?.firstOrNull()
                    ?.takeIf { featureGate.isMyOffersEnabled() }
                    ?.let {
                        LoyaltyOfferInfo(
                            description = it.description.orEmpty(),
                            currentAmount = it.currentAmount ?: 0.0,
                            spendAmount = it.spendAmount ?: 0.0,
                            itemName = it.itemName.orEmpty(),
                            itemDescription = it.itemDescription.orEmpty(),
                        )
                    }
                // Follows the same rule as the offer, under the rewards gate.
                val reward = data?.rewardBanner
                    ?.takeIf { featureGate.isMyRewardsEnabled() }
                    ?.let {
                        LoyaltyRewardInfo(
                            title = it.title.orEmpty(),
                            description = it.description.orEmpty(),
                            currentAmount = it.currentAmount ?: 0.0,
                            spendAmount = it.spendAmount ?: 0.0,
                            itemName = it.itemName.orEmpty(),
                            itemDescription = it.itemDescription.orEmpty(),
                        )
                    }
                // This is Success even when both parts are null, so callers must handle a result
                // with no banners rather than expect an error.
                Result2.Success(LoyaltyBannerInfo(offerInfo = offer, rewardInfo = reward))
            }
            is ApiError -> Result2.Error(result.throwable, result.traceId, result.identifier, result.message)
            is ErrorResult -> Result2.Error(throwable = result.error)
        }
}
