/*
 * Fetches rewards from the loyalty data source as a one-value Flow, using a flag to choose between
 * the user's own rewards and the rewards data endpoint. Data results are mapped into a RewardItem2
 * holding one or two reward lists. API errors keep their message, trace id and throwable, while
 * other errors keep only the throwable.
 */
package app.loyalty

import app.loyalty2.LoyaltyRepository
import app.result.ApiError
import app.result.DataResult
import app.result.ErrorResult
import app.result2.Result2
import com.elteren.teldevik.data.loyalty.api.response.GetMyRewardsResponse
import com.elteren.teldevik.data.loyalty.api.response.GetTeldevikRewardsDataResponse
import app.mappers.RewardMapper
import app.models.RewardItem2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RewardsRepository(
    private val loyaltyDataSource: LoyaltyRepository
) {
    /**
     * Shared by both branches of fetchRewards, so both endpoints report API failures the same way.
     */
    private fun toFailureState(apiError: ApiError): Result2.Error {
        return Result2.Error(
            message = apiError.message,
            traceId = apiError.traceId,
            throwable = apiError.throwable
        )
    }

    /**
     * Only the error is carried over; no message or trace id is set here.
     */
    private fun toMessageState(errorResult: ErrorResult): Result2.Error {
        return Result2.Error(
            throwable = errorResult.error
        )
    }

    // Emits a single result, loaded from the rewards data endpoint or the user's own rewards.
    fun fetchRewards(isTeldevikRewards: Boolean): Flow<Result2<RewardItem2>> = flow {
        // The flow is cold, so the data source call runs only when a collector starts, and runs
        // again for each new collector.
        if (!isTeldevikRewards) {
            emit(
                when (val result = loyaltyDataSource.getMyRewards()) {
                    is DataResult<*> -> {
                        // A response with no success data, or with a rewards list that is null or
                        // empty, yields myRewards = null rather than an empty list.
                        val response = result.data as GetMyRewardsResponse
                        // teldevikRewards is always null on this branch; only myRewards can be
                        // filled.
                        Result2.Success(
                            data = RewardItem2(
                                myRewards = response.success?.data
                                    ?.takeIf { !it.rewards.isNullOrEmpty() }
                                    ?.let { RewardMapper.mapToRewardItems(it) },
                                teldevikRewards = null
                            )
                        )
                    }

                    is ApiError -> toFailureState(result)

                    is ErrorResult -> toMessageState(result)
                }
            )

        } else {
            emit(
                when (val result = loyaltyDataSource.getTeldevikRewardsData()) {
                    is DataResult<*> -> {
                        val response = result.data as GetTeldevikRewardsDataResponse
                        // Both lists come from the same myRewards section, so a null success or
                        // data makes both of them null.
                        val rewards = response.success?.data
                        // The period's rewards (with the spend so far) fill both lists: myRewards
                        // is null when the period has no rewards, teldevikRewards is mapped even
                        // when empty.
                        Result2.Success(
                            data = RewardItem2(
                                myRewards = rewards?.myRewards
                                    ?.takeIf { !it.rewards.isNullOrEmpty() }
                                    ?.let { RewardMapper.mapToRewardItems(it) },
                                teldevikRewards = rewards?.myRewards?.let { RewardMapper.mapToTeldevikRewards(it) }
                            )
                        )
                    }

                    is ApiError -> toFailureState(result)

                    is ErrorResult -> toMessageState(result)
                }
            )
        }
    }
}
