/*
 * Draws a rewards section: a title row, a summary line picked from the rewards' unlock state, a
 * row of reward cards that scrolls sideways, an expiry message or a validity note, and a terms
 * link below a divider. myRewardsList makes the decisions for the whole list and passes each
 * reward to rewardItem. rewardItem draws one card with a progress ring and the reward image, faded
 * with a lock until the reward is unlocked, then either a claim button or a status label. Card
 * taps and claim taps go back out through the caller's callbacks. The terms text reports its
 * position in the root through onGloballyPositioned whenever it is placed.
 */
package myrewards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import messages.inline.ImageVectorInlineMessage
import coil3.compose.AsyncImage
import loyalty.ui.common.NewBadge
import app.loyalty3.OfferStatus as RewardStatus
import components.EmptyState
import app.math.CurrencyFormat
import compose.utils.buildLinkedText
import loyalty.R
import app.models.RewardItem as MyReward
import app.ui.progress.GradientProgressIndicator
import resources.R as SharedR
import theme.OutlineColor
import theme.PrimaryColor
import theme.SecondaryTextColor
import ui.theme.AppTheme
import ui.theme.LocalAppColors
import ui.theme.ThemeDefaults

/**
 * A null or empty list shows EmptyState in place of the summary, cards and note. The title,
 * subtitle, divider and terms are drawn in every case.
 */
@Composable
fun myRewardsList(
    rewards: List<MyReward>?,
    termsUrl: String,
    showNew: Boolean,
    onRewardClick: (MyReward) -> Unit,
    onGloballyPositioned: (Offset) -> Unit,
    onClaimRewardClick: (MyReward) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // TITLE
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(SharedR.drawable.ic_rewards),
                contentDescription = stringResource(R.string.my_rewards_title),
                modifier = Modifier.padding(end = 4.dp)
            )

            Text(
                text = stringResource(R.string.my_rewards_title),
                color = AppTheme.textPrimary,
                textAlign = TextAlign.Start,
                style = ThemeDefaults.typographyLocal.current.subhead
            )

            // The badge sits after the title text and appears only when showNew is true.
            if (showNew) {
                NewBadge(modifier = Modifier.padding(start = 13.dp))
            }
        }

        // --- Subtitle
        Text(
            text = stringResource(R.string.my_rewards_subtitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            color = LocalAppColors.current.textAccent,
            style = ThemeDefaults.typographyLocal.current.caption1
        )

        // --- Reward Book Summary
        if (!rewards.isNullOrEmpty()) {
            // --- Get first locked reward
            val nextReward = rewards.firstOrNull { !it.isUnlocked }

            // --- Summary Text
            val summaryBookText = when {
                // The branches are checked in order, so all unlocked wins first. Some unlocked
                // gives the next-reward text, and none unlocked gives the first-reward text. In
                // both later branches at least one reward is locked, so nextReward is never null
                // there and the 0.0 fallback only satisfies the nullable type. Example: [unlocked,
                // locked with spendAmount 50.0] gives the next-reward text with 50.0 formatted.
                // nextReward is the first locked reward in list order, not the one with the lowest
                // spend.
                rewards.all { it.isUnlocked } -> stringResource(R.string.my_rewards_all_unlocked)
                rewards.any { it.isUnlocked } -> stringResource(
                    R.string.my_rewards_next_reward,
                    CurrencyFormat.formatMoney(nextReward?.spendAmount ?: 0.0)
                )
                else -> stringResource(
                    R.string.my_rewards_first_reward,
                    CurrencyFormat.formatMoney(nextReward?.spendAmount ?: 0.0)
                )
            }

            Text(
                text = summaryBookText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                color = PrimaryColor,
                style = ThemeDefaults.typographyLocal.current.body
            )

            // IntrinsicSize.Max makes the row as tall as its tallest card. horizontalScroll lets
            // cards that do not fit be scrolled into view.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // --- Reward List
                rewards.forEach {
                    // The claim lambda forwards the reward that rewardItem hands back, which is
                    // the same reward the card was built for.
                    rewardItem(
                        myReward = it,
                        onClick = {
                            onRewardClick(it)
                        },
                        onClaimRewardClick = {
                            onClaimRewardClick(it)
                        },
                        modifier = Modifier.padding(horizontal = 6.dp)
                    )
                }
            }

            // --- Note
            val hasExpiring = rewards.any { it.isExpiring }
            // This is the daysToExpiry of the first expiring reward in the list. It can still be
            // null when hasExpiring is true, and then the validity note is shown instead.
            val hasEligible = rewards.firstOrNull { it.isExpiring }?.daysToExpiry
            // The expiry message needs three things: an expiring reward, a known day count for the
            // first one, and at least one reward still locked. Otherwise the validity note is
            // shown.
            if (hasExpiring && hasEligible != null && rewards.any { !it.isUnlocked }) {
                // The day count serves both as the plural selector and as the number placed in the
                // string.
                val daysText = pluralStringResource(SharedR.plurals.days, hasEligible, hasEligible)
                // A count of 1 or less, including 0 or negative values, shows the expiring-soon
                // text. Example: 3 puts the plural text for 3 days into the expiring-in string.
                val expiryText = if (hasEligible <= 1) {
                    stringResource(R.string.my_rewards_expiring_soon)
                } else {
                    stringResource(R.string.my_rewards_expiring_in, daysText)
                }
                ImageVectorInlineMessage(
                    expiryText,
                    Icons.Outlined.Info,
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    isEnabled = true
                )
            } else {
                // The period dates come from the first reward only. The list is non-empty in this
                // branch, so first() does not throw.
                Text(
                    text = stringResource(
                        R.string.my_rewards_validity_note,
                        rewards.first().periodStart,
                        rewards.first().periodEnd
                    ),
                    style = ThemeDefaults.typographyLocal.current.caption2,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                )
            }
        } else {
            // --- Empty state
            EmptyState(
                R.drawable.my_rewards_empty,
                R.string.my_rewards_empty_title,
                R.string.my_rewards_empty_message,
                Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
                ThemeDefaults.typographyLocal.current.title3.copy(color = SecondaryTextColor),
                ThemeDefaults.typographyLocal.current.callout.copy(color = AppTheme.tertiaryText)
            )
        }

        // --- Terms
        val links = mapOf(stringResource(R.string.my_rewards_terms_link) to termsUrl)
        // The terms text is given to buildLinkedText together with a map from the link label to
        // termsUrl.
        val termsText = stringResource(R.string.my_rewards_terms_text)
        // The link style is the body style in the accent color at semibold weight. The other text
        // uses the body style in the secondary text color.
        val linkStyle = ThemeDefaults.typographyLocal.current.body.copy(
            color = LocalAppColors.current.textAccent,
            fontWeight = FontWeight.SemiBold
        ).toSpanStyle()
        val termsAnnotated = buildLinkedText(
            links,
            termsText,
            linkStyle,
            ThemeDefaults.typographyLocal.current.body.toSpanStyle().copy(color = SecondaryTextColor)
        )

        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            thickness = 1.dp,
            color = AppTheme.colors.divider
        )

        // positionInRoot gives the top-left corner of this Text in root coordinates. It is
        // reported on each global positioning pass, including after scrolling or layout changes.
        Text(
            text = termsAnnotated,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .onGloballyPositioned { onGloballyPositioned(it.positionInRoot()) }
        )
    }
}

/**
 * Draws one reward card that is clickable as a whole, at most 110dp wide and at least 132dp tall.
 * The status area is chosen from status, while the fading and lock come from isUnlocked. The two
 * fields are read separately, so a card can show a claim button while still faded, or show
 * neither.
 */
@Composable
fun rewardItem(
    myReward: MyReward,
    onClick: () -> Unit,
    onClaimRewardClick: (MyReward) -> Unit,
    modifier: Modifier = Modifier
) {
    OutlinedCard(
        onClick = onClick,
        modifier = modifier.sizeIn(maxWidth = 110.dp, minHeight = 132.dp),
        colors = CardDefaults.outlinedCardColors(containerColor = Color.White),
        elevation = CardDefaults.outlinedCardElevation(defaultElevation = 1.dp),
        border = BorderStroke(0.54.dp, OutlineColor)
    ) {
        // Both strings are computed for every card but only appear in the Locked status text.
        val spendText = CurrencyFormat.formatMoney(myReward.remainingSpend)
        val rewardValueText = CurrencyFormat.formatWhole(myReward.rewardValue)

        // --- Progress
        Box(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.TopCenter
        ) {
            // A null progress draws as 0f. The sixth argument is true only for a Locked reward
            // whose progress is known. The image and lock below are placed inside the 86dp
            // indicator.
            GradientProgressIndicator(
                myReward.progress ?: 0f,
                PrimaryColor.copy(alpha = 0.15f),
                PrimaryColor,
                AppTheme.colors.divider,
                4.67.dp,
                myReward.status == RewardStatus.Locked && myReward.progress != null,
                Modifier
                    .size(86.dp)
                    .align(Alignment.TopCenter)
            ) {
                // Locked rewards are shown faded with a lock on top
                val imageAlpha = if (myReward.isUnlocked) 1f else 0.3f
                // The image is sized to half of the maxWidth exposed to this content. The same
                // placeholder drawable is shown while loading and when loading fails.
                AsyncImage(
                    model = myReward.imageUrl,
                    contentDescription = myReward.title,
                    modifier = Modifier
                        .size(maxWidth * 0.5f)
                        .alpha(imageAlpha),
                    placeholder = painterResource(SharedR.drawable.reward_placeholder),
                    error = painterResource(SharedR.drawable.reward_placeholder),
                    alignment = Alignment.Center
                )

                // The lock is declared after the image, so it draws on top of it for any reward
                // where isUnlocked is false.
                if (!myReward.isUnlocked) {
                    Icon(
                        painter = painterResource(R.drawable.ic_lock),
                        contentDescription = null,
                        tint = AppTheme.colors.divider.copy(alpha = 0.8f)
                    )
                }
            }
        }

        // --- Status
        if (myReward.status == RewardStatus.Unlocked) {
            // Only a status of Unlocked gets the claim button. Every other status falls through to
            // a text label.
            ClaimRewardButton(
                onClick = {
                    onClaimRewardClick(myReward)
                },
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                    .align(Alignment.CenterHorizontally)
            )
        } else {
            // A null progress is checked first and overrides the status. Example: an InCart reward
            // with null progress shows not-available, not the in-cart text. A Locked reward fills
            // in the formatted remaining spend and the whole-number reward value.
            val (statusText, statusColor) = when {
                myReward.progress == null ->
                    stringResource(SharedR.string.not_available) to SecondaryTextColor
                myReward.status == RewardStatus.InCart ->
                    stringResource(R.string.reward_in_cart) to AppTheme.colors.success
                myReward.status == RewardStatus.Claimed ->
                    stringResource(R.string.reward_claimed) to PrimaryColor
                myReward.status == RewardStatus.Locked ->
                    stringResource(R.string.reward_locked_spend, spendText, rewardValueText) to SecondaryTextColor
                else ->
                    stringResource(SharedR.string.not_available) to SecondaryTextColor
            }

            // Only InCart and Claimed labels use the bold footnote style; all others use the
            // regular footnote.
            val statusStyle = if (myReward.status != RewardStatus.InCart && myReward.status != RewardStatus.Claimed) {
                ThemeDefaults.typographyLocal.current.footnote
            } else {
                ThemeDefaults.typographyLocal.current.footnoteBold
            }

            // minLines = 2 reserves two lines of height even for a one-line label. Longer labels
            // end with an ellipsis.
            Text(
                text = statusText,
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                color = statusColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                minLines = 2,
                style = statusStyle
            )
        }
    }
}
