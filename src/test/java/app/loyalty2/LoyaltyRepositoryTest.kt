/*
 * Tests LoyaltyRepository over an in-memory LoyaltyService whose methods decode fixed JSON strings
 * with kotlinx.serialization. repositoryAnswering takes one string for the reward calls and one
 * for the banner calls, so one test covers the data path and the error path at once. A reply
 * carrying data is expected back as a DataResult. A reply with an errors list is expected back as
 * an ApiError built from the first error only.
 */
package app.loyalty2

import app.result.ApiError
import app.result.DataResult
import com.elteren.teldevik.data.loyalty.api.LoyaltyService
import com.elteren.teldevik.data.loyalty.api.response.GetBannersResponse
import com.elteren.teldevik.data.loyalty.api.response.GetMyRewardsResponse
import com.elteren.teldevik.data.loyalty.api.response.GetTeldevikRewardBannersResponse
import com.elteren.teldevik.data.loyalty.api.response.GetTeldevikRewardsDataResponse
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Loyalty replies, decoded as the converter does, turned into the data layer's results. */
class LoyaltyRepositoryTest {

    /**
     * Without ignoreUnknownKeys, decoding throws on any key a response class does not declare.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private fun repositoryAnswering(rewards: String, banners: String) = LoyaltyRepository(object : LoyaltyService {
        override suspend fun getBanners() = json.decodeFromString(GetBannersResponse.serializer(), banners)
        override suspend fun getMyRewards() = json.decodeFromString(GetMyRewardsResponse.serializer(), rewards)
        // rewardId is ignored and the rewards reply is returned, since no test here asks for a
        // single reward.
        override suspend fun getMyRewardDetails(rewardId: Int) = getMyRewards()
        override suspend fun getTeldevikRewardBanners() =
            json.decodeFromString(GetTeldevikRewardBannersResponse.serializer(), banners)
        override suspend fun getTeldevikRewardsData() =
            json.decodeFromString(GetTeldevikRewardsDataResponse.serializer(), rewards)
    })

    @Test
    fun aReplyWithDataIsDataAndAnErrorReplyKeepsTheFirstError() = runBlocking {
        val repository = repositoryAnswering(
            rewards = """{"data":{"currentAmount":120.0},"success":{"data":{"currentAmount":120.0,
                "rewards":[{"id":7001,"itemCode":"GIFT-TORCH","spendAmount":1000.0,"status":"Locked"}]}}}""",
            banners = """{"errors":[{"code":"NotEnrolled","diagnostics":"Customer is not enrolled","traceId":"t-1"},
                {"code":"Other"}]}""",
        )

        val rewards = repository.getMyRewards()
        assertTrue(rewards is DataResult<*>)
        val reward = ((rewards as DataResult<*>).data as GetMyRewardsResponse).data?.rewards?.single()
        assertEquals("GIFT-TORCH", reward?.itemCode)

        // The first error's code, diagnostics and traceId must come back as the ApiError's code,
        // message and traceId; the "Other" error is dropped.
        val banners = repository.getBanners() as ApiError
        assertEquals("NotEnrolled", banners.code)
        assertEquals("Customer is not enrolled", banners.message)
        assertEquals("t-1", banners.traceId)
    }
}
