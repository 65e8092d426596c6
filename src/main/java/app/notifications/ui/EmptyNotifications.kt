/*
 * Shows a centered empty-state message for a notification category: a title, then a description
 * below it, each with its own theme text style and color. Two private helpers choose the string
 * resources from the category and the selected flag. The flag changes the description only for
 * Account, Order and other categories, and changes the title only for categories other than News
 * and Product.
 */
package app.notifications.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.notification.pages.NotificationCategory
import app.notifications.R
import ui.theme.AppTheme
import ui.theme.ThemeDefaults

@Composable
fun EmptyNotifications(
  category: NotificationCategory,
  selected: Boolean,
  modifier: Modifier = Modifier
) {
  Box(
    modifier = modifier.fillMaxSize(),
    contentAlignment = Alignment.Center
  ) {
    Column(
      modifier = Modifier.padding(horizontal = 16.dp),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // The resource is chosen inside each style block, so the title and description lookups stay
      // independent.
      ProvideTextStyle(ThemeDefaults.typographyLocal.current.title1) {
        val titleResId = selectTitleRes(category, selected)
        val title = stringResource(titleResId)
        Text(
          title,
          color = AppTheme.textPrimary,
          textAlign = TextAlign.Center
        )
      }
      ProvideTextStyle(ThemeDefaults.typographyLocal.current.body) {
        val descriptionResId = selectDescriptionRes(category, selected)
        val description = stringResource(descriptionResId)
        // The 10dp top padding separates the description from the title.
        Text(
          description,
          modifier = Modifier.padding(top = 10.dp),
          color = AppTheme.textSecondary,
          textAlign = TextAlign.Center
        )
      }
    }
  }
}

/**
 * News and Product return the same resource whatever the flag, while Account, Order and the
 * fallback branch each have a selected variant, for example Account with selected true gives
 * notifications_empty_account_selected_description, and with false gives
 * notifications_empty_account_description.
 */
private fun selectDescriptionRes(category: NotificationCategory, selected: Boolean): Int = when {
  selected -> {
    when (category) {
      NotificationCategory.News -> R.string.notifications_empty_news_description
      NotificationCategory.Account -> R.string.notifications_empty_account_selected_description
      NotificationCategory.Order -> R.string.notifications_empty_order_selected_description
      NotificationCategory.Product -> R.string.notifications_empty_product_description
      else -> R.string.notifications_empty_selected_description
    }
  }
  else -> {
    when (category) {
      NotificationCategory.News -> R.string.notifications_empty_news_description
      NotificationCategory.Account -> R.string.notifications_empty_account_description
      NotificationCategory.Order -> R.string.notifications_empty_order_description
      NotificationCategory.Product -> R.string.notifications_empty_product_description
      else -> R.string.notifications_empty_description
    }
  }
}

/**
 * When the flag is false, every category gets the generic title. When it is true, News and Product
 * keep it and any other category, such as Order, gets notifications_empty_selected_title.
 */
private fun selectTitleRes(
  category: NotificationCategory,
  selected: Boolean
): Int = if (selected) {
  when (category) {
    NotificationCategory.News -> R.string.notifications_empty_title
    NotificationCategory.Product -> R.string.notifications_empty_title
    else -> R.string.notifications_empty_selected_title
  }
} else {
  R.string.notifications_empty_title
}
