/*
 * Renders a scrollable list of notification cards and asks for more data when the user reaches the
 * end. NotificationsList owns the lazy list state and calls onBottomReached when the list reaches
 * its bottom. buildItems lays out one padded NotificationItem per entry, keyed by
 * notificationCode. Each card stacks a header row (the category tag from NotificationTag, the
 * relative time from TimeAgo and an unread dot), an optional image, the title and the message, and
 * may add an action button. The tag text, the tag colours and the action label and icon all come
 * from NotificationCategory lookups on notificationType.
 */
package app.notifications.ui

import icons.Icons
import app.notification.pages.Notification
import com.elteren.teldevik.feature.notifications.model.NotificationCategory
import app.notification.pages.NotificationColor
import androidx.compose.foundation.Image
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import app.math.DateTimeUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import compose.components.BlueButtonWithIcon
import compose.utils.isAtBottom
import drawables.DrawableRes
import ui.theme.AppTheme
import ui.theme.ThemeDefaults
import java.time.format.DateTimeFormatter

/**
 * Only the action button invokes onClick, because the card's column has no click handler. A
 * notification whose category shows no action therefore cannot be clicked from here. The clip
 * comes before the background so the white fill takes the rounded corners, and the padding comes
 * last so the content is inset inside the fill.
 */
@Composable
fun NotificationItem(
    notification: Notification,
    modifier: Modifier = Modifier,
    onClick: (Notification) -> Unit,
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(5.dp))
            .background(Color.White)
            .padding(vertical = 10.dp, horizontal = 15.dp),
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            NotificationTag(notification)
            // The weighted spacer takes up all the free width, pushing the time and the unread dot
            // to the row's end.
            Spacer(Modifier.weight(1f))
            TimeAgo(notification)
            // The dot shows only when hasRead equals false; any other value leaves the row without
            // it.
            if (notification.hasRead == false)
                Image(
                    painter = painterResource(Icons.unreadIndicator),
                    null,
                    Modifier
                        .padding(start = 10.dp)
                        .size(10.dp)
                )
        }


        // A null or empty URL skips the image entirely. While loading or after a failure, the same
        // placeholder is drawn. The height is capped at 320dp, and Crop fills the full width,
        // trimming whatever overflows.
        if (!notification.imageURL.isNullOrEmpty())
            AsyncImage(
                model = notification.imageURL,
                contentDescription = notification.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 13.dp)
                    .heightIn(min = 0.dp, max = 320.dp)
                    .clip(RoundedCornerShape(5.dp)),
                placeholder = painterResource(DrawableRes.imagePlaceholder),
                error = painterResource(DrawableRes.imagePlaceholder),
                contentScale = ContentScale.Crop
            )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 13.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null or empty title draws nothing, so its 17dp of vertical padding disappears too.
            // After this check the empty-string fallback never applies.
            if (!notification.title.isNullOrEmpty())
                Text(
                    text = notification.title ?: "",
                    modifier = Modifier.padding(top = 2.dp,bottom = 15.dp),
                    color = AppTheme.primaryTextColor(),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = ThemeDefaults.lightScheme,
                        lineHeight = 22.sp,
                    )
                )

            // The message is always drawn, as an empty line when null, in the body style provided
            // by the theme's typography.
            ProvideTextStyle(value = ThemeDefaults.typographyLocal.current.body) {
                Text(
                    text = notification.notificationMsg ?: "",
                    color = AppTheme.primaryTextColor(),
                    textAlign = TextAlign.Start
                )
            }

            if (NotificationCategory.showsAction(notification)) {
                // A category with no label resource still gets a button, only with empty text.
                val actionText = NotificationCategory.actionLabelRes(notification.notificationType)?.let { stringResource(it) } ?: ""
                val actionIcon = NotificationCategory.actionIconRes(notification.notificationType)
                BlueButtonWithIcon(
                    text = actionText,
                    iconId = actionIcon,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp),
                    onClick = { onClick.invoke(notification) },
                )
            }
        }
    }
}

@Composable
fun NotificationTag(
    notification: Notification,
    modifier: Modifier = Modifier
) {
    // labelRes may be null; see the fallback further down.
    val labelRes = NotificationCategory.tagLabelRes(notification.notificationType)
    val textColorToken =
        when (NotificationCategory.tagColor(notification.notificationType)) {
            NotificationColor.Green -> tagColor(NotificationColors.getGreenText()) to tagColor(NotificationColors.getGreenBackground())
            NotificationColor.Blue -> tagColor(NotificationColors.getBlueText()) to tagColor(NotificationColors.getBlueBackground())
            NotificationColor.Cyan -> tagColor(NotificationColors.getCyanText()) to tagColor(NotificationColors.getCyanBackground())
            NotificationColor.Gray -> tagColor(NotificationColors.getGrayText()) to tagColor(NotificationColors.getGrayBackground())
            NotificationColor.Yellow -> tagColor(NotificationColors.getYellowText()) to tagColor(NotificationColors.getYellowBackground())
        }

    val textColor = textColorToken.first
    val bgColor = textColorToken.second


    // A missing label resource gives an empty string, yet the clipped, coloured and padded box is
    // still drawn.
    val tagText = labelRes?.let { stringResource(it) } ?: ""

    Text(
        text = tagText,
        modifier = modifier
            .clip(RoundedCornerShape(2.dp))
            .background(bgColor)
            .padding(horizontal = 16.dp, vertical = 4.dp),
        color = textColor,
        style = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = ThemeDefaults.lightScheme,
            lineHeight = 16.39.sp,
        ),
    )
}

@Composable
fun NotificationsList(
    notifications: List<Notification>,
    onItemClicked: (Notification) -> Unit,
    onBottomReached: () -> Unit,
    modifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()
    // Read on every recomposition, so it follows scrolling as the list state changes.
    val isAtBottom = listState.isAtBottom()
    // Keeps the latest callback for the effect below without restarting it
    val currentOnBottomReached by rememberUpdatedState(onBottomReached)

    // Keyed on isAtBottom, the effect restarts each time the flag flips, but it calls back only
    // when the new value is true. A list already at its bottom on first composition, such as one
    // too short to scroll, triggers the callback at once. Staying at the bottom does not repeat
    // the call: the flag must go false and then true again.
    LaunchedEffect(isAtBottom) {
        if (isAtBottom) {
            currentOnBottomReached()
        }
    }

    LazyColumn(modifier = modifier, state = listState) {
        buildItems(notifications, onItemClicked)
    }

}

private fun LazyListScope.buildItems(
    notifications: List<Notification>,
    onItemClicked: (Notification) -> Unit
) {
    // Lazy list keys must be unique, so two notifications sharing a notificationCode cannot be
    // shown together. The keys let Compose keep each item's state when entries are inserted or
    // reordered.
    items(
        count = notifications.size,
        key = { index ->
            notifications[index].notificationCode.toString()
        }
    ) { index ->
        Box(
            modifier = Modifier.padding(
                top = if (index == 0) 20.dp else 0.dp,
                bottom = 20.dp,
                start = 16.dp, end = 16.dp
            ),
            contentAlignment = Alignment.Center
        ) {
            NotificationItem(
                notification = notifications[index],
                onClick = onItemClicked
            )
        }
    }
}

@Composable
fun TimeAgo(
    notification: Notification,
    modifier: Modifier = Modifier
) {
    Text(
        text = notification.dateCreated?.let {
            DateTimeUtils.timeAgo(it, dateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        } ?: "",
        modifier = modifier,
        color = AppTheme.secondaryTextColor(),
        style = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = ThemeDefaults.lightScheme,
            lineHeight = 22.sp,
        )
    )
}

/** The tag colours are kept packed (NotificationColors); this unpacks one. */
private fun tagColor(packed: Long): Color = Color(packed.toULong())
