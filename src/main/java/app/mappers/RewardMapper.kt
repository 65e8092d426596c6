/*
 * Maps one loyalty period's rewards into RewardItems, copying the period's spend so far and its
 * dates onto each.
 */
package app.mappers

import app.loyalty3.OfferStatus
import app.models.RewardItem
import com.elteren.teldevik.data.loyalty.api.response.MyRewardsData
import com.elteren.teldevik.data.loyalty.api.response.Reward

/**
 * Turns the loyalty service's reward payloads into [RewardItem]s. A reward without an id or item
 * code cannot be shown or claimed and is left out; missing amounts and values count as 0.
 */
object RewardMapper {

    /** The rewards of one period, each with the period's spend so far and dates. */
    fun mapToRewardItems(data: MyRewardsData): List<RewardItem> =
        data.rewards.orEmpty().mapNotNull { toRewardItem(it, data) }

    /** The period's rewards shown under the rewards programme. */
    fun mapToTeldevikRewards(data: MyRewardsData): List<RewardItem> = mapToRewardItems(data)

    /**
     * period is nullable; when it is null, every period field falls back to 0 or null.
     */
    private fun toRewardItem(reward: Reward, period: MyRewardsData?): RewardItem? {
        // A reward with no id is dropped.
        val id = reward.id ?: return null
        // A null, empty or blank item code drops the reward too; a code of two spaces is dropped,
        // for example.
        val code = reward.itemCode?.takeIf { it.isNotBlank() } ?: return null
        // All rewards of one period share its currentAmount, so their progress differs only by
        // spendAmount. Status comes from OfferStatus.fromLabel, given an empty label when the
        // status is missing.
        return RewardItem(
            id = id,
            productCode = code,
            imageUrl = reward.imageUrl,
            spendAmount = reward.spendAmount ?: 0.0,
            currentAmount = period?.currentAmount ?: 0.0,
            status = OfferStatus.fromLabel(reward.status.orEmpty()),
            startDate = period?.startDate,
            endDate = period?.endDate,
            title = reward.title.orEmpty(),
            message = reward.message.orEmpty(),
            linkUrl = reward.linkUrl.orEmpty(),
            label = reward.label.orEmpty(),
            shopUrl = reward.shopUrl,
            rewardValue = reward.rewardValue ?: 0.0,
        )
    }
}
