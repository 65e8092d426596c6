/*
 * Checks loyalty rules against the StandInTest backend, where the customer has spent 1240.50 this
 * period and rewards sit at 1000 and 2500. loyalty() builds a LoyaltyRepository over the service
 * wired to standInClient. Every higher layer in these tests is built on that repository:
 * RewardsRepository, GetMyRewardsUseCase and LoyaltyRepositoryImpl. gate() builds a FeatureGate
 * whose filter matches just the flags passed in and whose rejects answers true for every key. This
 * lets the banner test compare all flags on against all but MY_OFFERS.
 */
package app.loyalty

import app.featureflag.FeatureFlag
import app.featureflag.FeatureFlagAggregator
import app.featureflag.FeatureGate
import app.featureflag.KeyFilter
import app.featureflag.Keyed
import app.loyalty2.LoyaltyRepository
import app.loyalty2.LoyaltyRepositoryImpl
import app.loyalty3.OfferStatus
import app.models.RewardItem2
import app.result2.Result2
import appconfig.AppConfig
import com.elteren.teldevik.feature.StandInTest
import com.elteren.teldevik.ui.invoice_details.standInClient
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import loyaltydi.LoyaltyRepositoryProvider
import loyaltydi.LoyaltyServiceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RewardsRulesTest : StandInTest() {

    /** The loyalty calls of a customer who has spent 1240.50 this period (rewards at 1000 and 2500). */
    private fun loyalty(): LoyaltyRepository {
        val client = standInClient(url)
        return LoyaltyRepository(LoyaltyServiceProvider.provide(client, AppConfig(RuntimeEnvironment.getApplication())))
    }

    private fun gate(vararg on: FeatureFlag) = FeatureGate(FeatureFlagAggregator(object : KeyFilter {
        override fun matches(key: Keyed) = key in on
        override fun rejects(key: Keyed) = true
    }))

    @Test
    fun myRewardsAreUnlockedOnceThePeriodsSpendReachesThem() = runBlocking {
        // Flow.single requires exactly one emission, and the test expects it to be a Success.
        val result = RewardsRepository(loyalty()).fetchRewards(false).single() as Result2.Success

        val rewards = (result.data as RewardItem2).myRewards!!
        // A spend of 1240.50 reaches the 1000 reward but not the 2500 one, giving Unlocked for
        // GIFT-TORCH and Locked for GIFT-CAP, in that order.
        assertEquals(listOf("GIFT-TORCH" to OfferStatus.Unlocked, "GIFT-CAP" to OfferStatus.Locked), rewards.map { it.productCode to it.status })
        // The period's spend is carried on each reward as currentAmount; the 0.0 delta demands the
        // exact value.
        assertEquals(1240.5, rewards[0].currentAmount, 0.0)
    }

    @Test
    fun oneRewardIsFoundByIdAndAnUnknownIdIsAnError() = runBlocking {
        val useCase = GetMyRewardsUseCase(loyalty())

        // Id 7002 must resolve to GIFT-CAP, while 9999 matches no reward and must give an Error
        // rather than an empty Success.
        assertEquals("GIFT-CAP", (useCase.getMyRewards(7002) as Result2.Success).data?.productCode)
        assertTrue(useCase.getMyRewards(9999) is Result2.Error)
    }

    @Test
    fun theCartBannerShowsOnlyWhatTheFeatureFlagsAllow() = runBlocking {
        val remote = loyalty()
        val all = FeatureFlag.entries.toTypedArray()
        // Every flag except MY_OFFERS, so only the offer part of the banner should be missing.
        val withRewardsOnly = all.filter { it != FeatureFlag.MY_OFFERS }.toTypedArray()

        // The full case goes through LoyaltyRepositoryProvider.provide and the reduced one uses
        // LoyaltyRepositoryImpl directly; both share the same remote.
        val full = (LoyaltyRepositoryProvider.provide(LoyaltyRepositoryImpl(remote, gate(*all))).getOffers() as Result2.Success).data
        val rewardsOnly = (LoyaltyRepositoryImpl(remote, gate(*withRewardsOnly)).getOffers() as Result2.Success).data

        assertEquals("TPS 2.5mm 2C+E 100m", full.offerInfo?.itemName)
        assertEquals("GIFT-CAP", full.rewardInfo?.itemName)
        // GIFT-CAP needs 2500 and 1240.50 has been spent, so isComplete is false.
        assertEquals(false, full.rewardInfo?.isComplete())
        // With MY_OFFERS off the offer part is null, while the reward part remains and keeps its
        // 2500 spend target.
        assertNull(rewardsOnly.offerInfo)
        assertEquals(2500.0, rewardsOnly.rewardInfo!!.spendAmount, 0.0)
    }
}
