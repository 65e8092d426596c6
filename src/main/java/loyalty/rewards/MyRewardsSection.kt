package loyalty.rewards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.loyalty3.OfferStatus
import app.models.RewardItem
import loyalty.R
import ui.theme.AppTheme
import ui.theme.ThemeDefaults

/**
 * The rewards landing's "My rewards" part: each reward with its spend so far against its target, a
 * claim button on the unlocked ones (a tap gives the reward to claim), a tap on a row gives the
 * reward's id, and a link to the rewards terms. The section reports its top edge within the
 * scrolling column through [onPositioned], so the screen can scroll to it.
 */
@Composable
fun MyRewardsSection(
    myRewards: List<RewardItem>?,
    termsUrl: String,
    showNewBadge: Boolean,
    onRewardClick: (String) -> Unit,
    onPositioned: (Float) -> Unit,
    onClaimClick: (RewardItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    val uriHandler = LocalUriHandler.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .onGloballyPositioned { onPositioned(it.positionInParent().y) }
            .padding(16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                text = stringResource(R.string.my_rewards),
                color = AppTheme.textPrimary,
                style = ThemeDefaults.typographyLocal.current.loyaltyHeader,
            )
            if (showNewBadge) {
                Text(text = stringResource(R.string.new_badge), color = AppTheme.highlight,
                    style = ThemeDefaults.typographyLocal.current.caption1)
            }
        }
        myRewards.orEmpty().forEach { reward ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onRewardClick(reward.id.toString()) }
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = reward.title.ifEmpty { reward.productCode }, color = AppTheme.textPrimary,
                        style = ThemeDefaults.typographyLocal.current.subhead)
                    Text(
                        text = stringResource(R.string.reward_progress, reward.currentAmount, reward.spendAmount),
                        color = AppTheme.textSecondary,
                        style = ThemeDefaults.typographyLocal.current.footnote,
                    )
                }
                if (reward.status == OfferStatus.Unlocked) {
                    Button(onClick = { onClaimClick(reward) }) {
                        Text(stringResource(R.string.claim_reward))
                    }
                }
            }
        }
        if (termsUrl.isNotEmpty()) {
            TextButton(onClick = { uriHandler.openUri(termsUrl) }) {
                Text(stringResource(R.string.rewards_terms))
            }
        }
    }
}
