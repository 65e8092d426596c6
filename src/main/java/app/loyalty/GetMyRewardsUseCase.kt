/*
 * Loads reward details for one id and maps them to at most one reward item, turning API and other
 * errors into Result2 errors.
 */
package app.loyalty

import app.loyalty2.LoyaltyRepository
import app.result.ApiError
import app.result.DataResult
import app.result.ErrorResult
import app.result2.Result2
import com.elteren.teldevik.data.loyalty.api.response.GetMyRewardsResponse
import app.mappers.RewardMapper
import app.models.RewardItem

class GetMyRewardsUseCase(
    private val loyaltyDataSource: LoyaltyRepository
) {
    /**
     * Success carries null when the response has no data or the mapped list is empty; otherwise
     * only the first mapped item is kept.
     */
    suspend fun getMyRewards(id: Int): Result2<RewardItem?> = when(val result = loyaltyDataSource.getMyRewardDetails(id)) {
        is DataResult<*> -> {
            val response = result.data as GetMyRewardsResponse
            Result2.Success(
                data = response.success?.data
                    ?.let { RewardMapper.mapToRewardItems(it) }
                    ?.takeIf { it.isNotEmpty() }
                    ?.firstOrNull()
            )
        }

        is ApiError -> Result2.Error(
            message = result.message,
            traceId = result.traceId,
            throwable = result.throwable
        )

        is ErrorResult -> Result2.Error(throwable = result.error)
    }
}
