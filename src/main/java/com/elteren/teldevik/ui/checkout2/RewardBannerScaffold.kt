/*
 * Composable wrapper that draws a RewardBanner inside AppTheme, using the title, description and
 * completion state from a LoyaltyRewardInfo. A click is routed to the fragment's reward banner
 * handler.
 */
package com.elteren.teldevik.ui.checkout2

import androidx.compose.runtime.Composable
import app.cart.ui.RewardBanner
import app.loyalty3.LoyaltyRewardInfo
import theme.AppTheme

internal class RewardBannerScaffold(
  private val rewardInfo: LoyaltyRewardInfo,
  private val fragment: CheckoutFragment,
) {
  @Composable
  fun renderRewardScaffold() {
    AppTheme {
      // Each click calls onBannerClick with true, whatever the banner's completed state.
      RewardBanner(title = rewardInfo.title, description = rewardInfo.description, completed =
          rewardInfo.isComplete, onClick = { fragment.rewardBannerHandler().onBannerClick(true) })
    }
  }

  @Composable
  public operator fun invoke() {
    renderRewardScaffold()
  }
}
