/*
 * Renders a white, scrolling list of hub posts, each row showing a cropped thumbnail beside a
 * title, summary and date, and reports taps and reaching the end of the list. HubPostsList owns
 * the scroll state, derives isAtBottom from it and fires the bottom callback from an effect.
 * populateItems turns each post into a HubPostItem wrapped in a clickable modifier.
 */
package hub.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import compose.utils.isAtBottom
import hub.model.HubPost
import com.elteren.teldevik.R
import compose.utils.isAtBottom
import ui.theme.AppTheme
import ui.theme.ThemeDefaults

@Composable
fun HubPostItem(
    hubPost: HubPost,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes before background and padding, so the clickable added in
    // populateItems covers the whole row, padding included.
    Row(
        modifier = modifier
            .background(Color.White)
            .padding(horizontal = 15.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The same placeholder drawable shows while loading and after a failed load. The image is
        // cropped to fill the fixed 107 by 91 dp box.
        AsyncImage(
            model = hubPost.imageUrl,
            contentDescription = hubPost.title,
            modifier = Modifier
                .padding(end = 10.dp)
                .size(107.dp, 91.dp),
            placeholder = painterResource(R.drawable.placeholder),
            error = painterResource(R.drawable.placeholder),
            contentScale = ContentScale.Crop,
        )
        Column(
            modifier = Modifier.align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // Title and summary are each capped at two lines with an ellipsis, while the date
            // below has no line limit.
            Text(
                text = hubPost.title,
                color = AppTheme.primaryText,
                style = ThemeDefaults.typographyLocal.current.subhead,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Text(
                text = hubPost.summary,
                modifier = Modifier.padding(top = 5.dp),
                color = AppTheme.secondaryText,
                style = ThemeDefaults.typographyLocal.current.body,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Text(
                text = hubPost.date,
                modifier = Modifier.padding(top = 7.dp),
                color = AppTheme.tertiaryText,
                style = ThemeDefaults.typographyLocal.current.body,
                textAlign = TextAlign.Start,
            )
        }
    }
}

@Composable
fun HubPostsList(
    hubPosts: List<HubPost>,
    onItemClicked: (HubPost) -> Unit,
    onBottomReached: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    // The running effect reads the latest callback through this state, so a new lambda from the
    // caller does not restart the effect.
    val currentOnBottomReached by rememberUpdatedState(onBottomReached)
    val isAtBottom = listState.isAtBottom()
    // Keyed on isAtBottom, the effect restarts only when the value flips, so the callback runs
    // once per arrival. For example, false to true calls it once, staying true calls nothing more,
    // and leaving then returning calls it again.
    LaunchedEffect(isAtBottom) {
        if (isAtBottom) {
            currentOnBottomReached()
        }
    }
    LazyColumn(
        modifier = modifier
            .background(Color.White),
        state = listState,
    ) {
        populateItems(hubPosts, onItemClicked)
    }
}

/**
 * Each post's hashCode is its item key, so posts in one list must hash differently because
 * LazyColumn needs unique keys.
 */
private fun LazyListScope.populateItems(
    hubPosts: List<HubPost>,
    onItemClicked: (HubPost) -> Unit
) = items(
    hubPosts,
    key = { it.hashCode() },
) { hubPost ->
    HubPostItem(
        hubPost,
        modifier = Modifier
            .clickable { onItemClicked(hubPost) },
    )
}
